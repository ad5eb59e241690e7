/*
 * Declares the two account endpoints for Retrofit. Each posts a BURequest body and emits the
 * BUResponse wrapper as an RxJava Observable.
 */
package com.drarivia.chartmer.bundles.account;

import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.drarivia.chartmer.bundles.account.module.MerchantInfo;
import com.drarivia.chartmer.bundles.home.MerchantDriver;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AccountService {

    @POST("merchantAppUser/getMerchantInfo")
    Observable<BUResponse<MerchantInfo>> getMerchantInfo(@Body BURequest request);

    /**
     * AccountPresenter.getMerchantDriverInfo calls this with only merchant_id in the body.
     */
    @POST("merchantAppUser/getMerDriverList")
    Observable<BUResponse<MerchantDriver>> getMerDriverInfo(@Body BURequest request);
}
