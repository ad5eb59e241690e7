/*
 * Retrofit interface for sending a verification code, posting a BURequest body and returning an
 * Observable of the wrapped JSON reply.
 */
package com.drarivia.chartmer.bundles.login.verify;

import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface VerifyCodeService {

    @POST("merchantAppUser/sendVerify")
    Observable<BUResponse<JSONObject>> getVerifyCode(@Body BURequest request);
}
