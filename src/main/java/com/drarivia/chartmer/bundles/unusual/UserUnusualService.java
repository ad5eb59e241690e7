/*
 * Describes the Retrofit endpoint that posts a BURequest body and returns an observable of one
 * page of abnormal records.
 */
package com.drarivia.chartmer.bundles.unusual;

import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.drarivia.chartmer.bundles.unusual.module.UnusualList;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UserUnusualService {

    /**
     * 获取异常列表
     */
    @POST("merchantAppUser/getUnusualList")
    Observable<BUResponse<UnusualList>> findUnusualListInfo(@Body BURequest request);
}
