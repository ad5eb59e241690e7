/*
 * Loads coupon lists for CouponsActivity through CouponService. Each loader builds a BURequest and
 * converts the BUResponse into Coupons with a transformer from RxHelper, tied to lifecycleSubject
 * and the DESTROY event. It then hands the result to the view's onGetCouponsListBack. Errors go to
 * the inherited onErrors.
 */
package com.drarivia.chartmer.bundles.coupon.available;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.coupon.CouponService;
import com.drarivia.chartmer.bundles.coupon.module.Coupons;

import rx.Observable;
import rx.Subscriber;

public class CouponsPresenter extends BasePresenter<CouponsContract.View> implements CouponsContract.Presenter {
    private CouponService service;

    public CouponsPresenter() {
        // Each presenter builds its own Retrofit client and service from a fixed base address.
        service = new RxRetrofit.Builder("https://merchant-api.example:90/tms-service/").build()
                .create(CouponService.class);
    }

    @Override
    public void getMyCoupons(String merchant_id, String amount) {
        // The transformer must be applied before subscribing so the subscriber receives Coupons
        // instead of the wrapped BUResponse.
        Observable.Transformer<BUResponse<Coupons>, Coupons> transformer =
                RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        // Sends merchant_id and the order amount as request fields; the amount stays a string as
        // passed in.
        service.getAvailableCoupons(new BURequest()
                .put("merchant_id", merchant_id).put("amount", amount))
                .compose(transformer).subscribe(new Subscriber<Coupons>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                onErrors(null, throwable);
            }

            @Override
            public void onNext(Coupons data) {
                // The view may already be detached when the response arrives, in which case the
                // callback is skipped.
                if (getView() != null) {
                    getView().onGetCouponsListBack(data);
                }
            }
        });
    }

    //获取所有的优惠券信息
    @Override
    public void getMyAllCoupons(String merchant_id) {
        Observable.Transformer<BUResponse<Coupons>, Coupons> transformer =
                RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        // Same flow as getMyCoupons, but the request carries only merchant_id and uses the
        // all-coupons endpoint.
        service.getAllCoupons(new BURequest()
                .put("merchant_id", merchant_id))
                .compose(transformer).subscribe(new Subscriber<Coupons>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                onErrors(null, throwable);
            }

            @Override
            public void onNext(Coupons data) {
                if (getView() != null) {
                    getView().onGetCouponsListBack(data);
                }
            }
        });

    }

}
