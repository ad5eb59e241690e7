/*
 * Retrofit declaration of the login endpoint: it posts a BURequest body to merchantAppUser/login
 * and returns an Observable of BUResponse wrapping UserInfo.
 */
package com.drarivia.chartmer.bundles.login.login_pwd;

import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.drarivia.chartmer.bundles.login.module.UserInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 密码登录
 */
public interface LoginPwdService {

    @POST("merchantAppUser/login")
    Observable<BUResponse<UserInfo>> loginPwd(@Body BURequest request);
}
