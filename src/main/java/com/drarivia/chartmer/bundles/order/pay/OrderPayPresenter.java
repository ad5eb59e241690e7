/*
 * Loads the fee bill and submits balance payments through OrderService, and hands coupon lookups
 * to a separate CouponsPresenter. Each request is composed with RxHelper.handleResult, whose types
 * show it unwraps BUResponse to its payload. The payload then goes to the attached view, or the
 * error goes to onErrors.
 */
package com.drarivia.chartmer.bundles.order.pay;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BURequest1;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.coupon.available.CouponsPresenter;
import com.drarivia.chartmer.bundles.order.OrderService;
import com.drarivia.chartmer.bundles.order.module.BalancePay;
import com.drarivia.chartmer.bundles.order.module.BalancePayRes;
import com.drarivia.chartmer.bundles.order.module.OrderFeeBillInfo;

import rx.Observable;
import rx.Subscriber;

public class OrderPayPresenter extends BasePresenter<OrderPayContract.View> implements OrderPayContract.Presenter {
    /**
     * Each presenter instance builds its own service.
     */
    private OrderService service = new RxRetrofit.Builder("https://tms.example:90/tms-service/").build().create(OrderService.class);

    /**
     * Created without a view; getMyCoupons attaches this presenter's view on first use.
     */
    private CouponsPresenter couponsPresenter = new CouponsPresenter();

    @Override
    public void getFeeBillInfo(String merchant_fee_id, String sale_id) {
        Observable.Transformer<BUResponse<OrderFeeBillInfo>, OrderFeeBillInfo> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.getFeeBillInfo(new BURequest()
                .put("merchant_fee_id", merchant_fee_id)
                .put("sale_id", sale_id)
        ).compose(transformer)
                .subscribe(new Subscriber<OrderFeeBillInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors go to the base onErrors with no tag; the activity's onError only
                        // calls super.
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(OrderFeeBillInfo data) {
                        // The view may already be detached when the reply arrives, and the result
                        // is then dropped.
                        if (getView() != null) getView().onGetFeeBillInfo(data);
                    }
                });
    }

    @Override
    public void getMyCoupons(String merchant_id, String amount) {
        // Attaching once lets coupon results reach onGetCouponsListBack on the same activity;
        // later calls reuse that view.
        if (!couponsPresenter.isViewAttached()) {
            couponsPresenter.attachView(getView());
        }
        couponsPresenter.getMyCoupons(merchant_id, amount);
    }

    @Override
    public void getMyAllCoupons(String merchant_id) {

    }

    @Override
    public void balancePay(BalancePay balancePay) {
        // Sends the BalancePay bean itself through BURequest1, not as the key/value BURequest used
        // for the bill.
        service.balancePay(new BURequest1<>(balancePay)).compose(RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .subscribe(new Subscriber<BalancePayRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(BalancePayRes data) {
                        if (getView() != null) getView().onBalancePayRes(data);
                    }
                });
    }
}
