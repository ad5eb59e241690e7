/*
 * Retrofit interface for the registration endpoints; both POST a BURequest body and return an Rx
 * Observable of a BUResponse wrapping the typed result.
 */
package com.drarivia.chartmer.bundles.login.register;

import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.drarivia.chartmer.bundles.login.module.UserInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface RegisterService {

    @POST("merchantAppUser/registerMerchant")
    Observable<BUResponse<UserInfo>> register(@Body BURequest request);



    @POST("merchantAppUser/findCityList")
    Observable<BUResponse<CityList>> getCithList(@Body BURequest request);
}
