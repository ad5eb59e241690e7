/*
 * Retrofit interface for the password change endpoint, posting a BURequest body and returning an
 * Observable of the wrapped JSON result.
 */
package com.drarivia.chartmer.bundles.login.resetpwd;

import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ResetService {

    @POST("merchantAppUser/chgPassword")
    Observable<BUResponse<JSONObject>> forgetPassword(@Body BURequest request);

}
