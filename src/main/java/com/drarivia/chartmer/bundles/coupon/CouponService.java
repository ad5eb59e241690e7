/*
 * Declares the two Retrofit POST calls for coupons. Each takes a BURequest body and emits a
 * BUResponse wrapping Coupons: one call returns all coupons, the other those usable when ordering.
 */
package com.drarivia.chartmer.bundles.coupon;

import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.drarivia.chartmer.bundles.coupon.module.Coupons;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface CouponService {

    //优惠券列表
    @POST("merchantAppCoupon/couponList")
    Observable<BUResponse<Coupons>> getAllCoupons(@Body BURequest request);

    //下单时，可用优惠券列表
    @POST("merchantAppCoupon/availableCouponList")
    Observable<BUResponse<Coupons>> getAvailableCoupons(@Body BURequest request);
}
