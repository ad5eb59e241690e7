/*
 * Retrofit interface that POSTs the wrapped request body to the cancellation endpoint and returns
 * the wrapped response as an Rx Observable.
 */
package com.drarivia.chartmer.bundles.setting;

import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SettingService {

    @POST("merchantAppUser/cancellation")
    Observable<BUResponse<JSONObject>> cancellation(@Body BURequest param);
}
