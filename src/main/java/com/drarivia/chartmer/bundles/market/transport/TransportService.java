/*
 * Retrofit declarations for the transport backend; each method POSTs a BURequest as the body to a
 * path relative to the builder's base address and returns an Observable of the wrapped response,
 * which sends no request until subscribed.
 */
package com.drarivia.chartmer.bundles.market.transport;

import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.drarivia.chartmer.bundles.home.MerchantDriver;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface TransportService {
    @POST("merchantAppUser/getMerDriverList")
    Observable<BUResponse<MerchantDriver>> getMerDriverInfo(@Body BURequest param);

    @POST("app/tms/way/bill/info/own/save")
    Observable<BUResponse<SaveOrderBean>> saveOrder(@Body BURequest param);
}
