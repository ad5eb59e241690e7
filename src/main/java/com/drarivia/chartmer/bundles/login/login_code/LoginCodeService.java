/*
 * Declares the Retrofit call for code login: a POST of a BURequest body to
 * merchantAppUser/loginByVerify, returning an Observable of BUResponse<UserInfo>.
 */
package com.drarivia.chartmer.bundles.login.login_code;

import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.drarivia.chartmer.bundles.login.module.UserInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginCodeService {
    @POST("merchantAppUser/loginByVerify")
    Observable<BUResponse<UserInfo>> loginCode(@Body BURequest bu);
}
