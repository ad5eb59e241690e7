/*
 * Declares the two Retrofit POST endpoints used by BIPresenter; each takes a BURequest body and
 * returns an RxJava Observable of a BUResponse wrapper.
 */
package com.drarivia.chartmer.bundles.market.bi;

import com.garrinex.commonlib.base.BaseDto;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.drarivia.chartmer.bundles.market.bi.model.BIInfoRes;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface BIService {

    /**
     * Paged report list; the body carries page, limit, group, company, the three status filters
     * and the date window.
     */
    @POST("app/tms/way/bill/info/own/list/page/report")
    Observable<BUResponse<BIInfoRes>> getBIInfo(@Body BURequest body);

    @POST("app/tms/way/bill/info/own/check/bill")
    Observable<BUResponse<BaseDto>> checkBill(@Body BURequest body);


}
