/*
 * Runs the two network calls of the batch-pay screen and passes each result to the attached view.
 * getBatchFeeBillInfo sends the ids and the merge flag as keys of a BURequest, while balancePay
 * sends the BalancePay object whole inside a BURequest1. Both responses go through
 * RxHelper.handleResult with the DESTROY event and lifecycleSubject, and both hand failures to
 * onErrors.
 */
package com.drarivia.chartmer.bundles.order.batchpay;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BURequest1;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.order.OrderService;
import com.drarivia.chartmer.bundles.order.module.BalancePay;
import com.drarivia.chartmer.bundles.order.module.BalancePayRes;
import com.drarivia.chartmer.bundles.order.module.OrderFeeBillInfo;

import rx.Observable;
import rx.Subscriber;

public class OrderBatchPayPresenter extends BasePresenter<OrderBatchPayContract.View> implements OrderBatchPayContract.Presenter {
    /**
     * One service per presenter, built on a fixed base address.
     */
    private OrderService service = new RxRetrofit.Builder("https://tms.example:90/tms-service/").build().create(OrderService.class);

    /**
     * 合并计费(gen_new_fee = "Y") 或 批量支付(gen_new_fee = "N") 的费用单
     *
     * @param merchant_fee_id 选中的费用单id, 以逗号分隔
     */
    @Override
    public void getBatchFeeBillInfo(String merchant_fee_id, String gen_new_fee) {
        // Typed to turn a BUResponse<OrderFeeBillInfo> into its OrderFeeBillInfo, so onNext
        // receives the bill itself.
        Observable.Transformer<BUResponse<OrderFeeBillInfo>, OrderFeeBillInfo> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.getBatchFeeBillInfo(new BURequest()
                .put("merchant_fee_id", merchant_fee_id)
                .put("gen_new_fee", gen_new_fee)
        ).compose(transformer)
                .subscribe(new Subscriber<OrderFeeBillInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures go to onErrors with null as its first argument.
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(OrderFeeBillInfo data) {
                        // The view may already be detached when the answer arrives, so it is
                        // checked before the callback.
                        if (getView() != null) getView().onGetBatchFeeBillInfo(data);
                    }
                });
    }

    @Override
    public void balancePay(BalancePay balancePay) {
        // Unlike the bill request, the body here is the BalancePay object itself, wrapped in a
        // BURequest1.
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
