/*
 * Declares the Retrofit endpoints used by BillDetailPresenter. Each one is a POST whose body is a
 * BURequest and whose reply is a BUResponse wrapping the typed result, returned as an RxJava
 * Observable.
 */
package com.drarivia.chartmer.bundles.market.bill;

import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.drarivia.chartmer.bundles.home.MerchantDriver;
import com.drarivia.chartmer.bundles.market.transport.SaveOrderBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface BillDetailService {

    @POST("app/tms/way/bill/info/own/detail")
    Observable<BUResponse<BillDetailInfo>> getDetail(@Body BURequest request);

    @POST("merchantAppUser/getMerDriverList")
    Observable<BUResponse<MerchantDriver>> getMerDriverInfo(@Body BURequest request);

    @POST("app/tms/way/bill/info/own/save")
    Observable<BUResponse<SaveOrderBean>> saveOrder(@Body BURequest request);
}
