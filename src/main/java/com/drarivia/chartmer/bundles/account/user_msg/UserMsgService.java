/*
 * Declares the staff message endpoint for Retrofit: a POST with a BURequest body whose BUResponse
 * wrapper carries one UserMsgList page, emitted as an RxJava Observable.
 */
package com.drarivia.chartmer.bundles.account.user_msg;

import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.drarivia.chartmer.bundles.account.module.UserMsgList;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UserMsgService {

    @POST("merchantAppUser/getMerchantStaffMessageList")
    Observable<BUResponse<UserMsgList>> findMegInfoList(@Body BURequest request);

}
