/*
 * Backs the pay-by-other screen with two OrderService calls: one fetches QR code data for the
 * payment and one checks payment status by out_trade_no. Both build a key/value BURequest and
 * unwrap the BUResponse with RxHelper.handleResult. The PayUserBean goes to the view only if it is
 * still attached. Errors are logged and then forwarded to onErrors.
 */
package com.drarivia.chartmer.bundles.order.pay;

import android.util.Log;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.order.OrderService;
import com.drarivia.chartmer.bundles.order.module.PayUserBean;

import rx.Observable;
import rx.Subscriber;

public class OrderPayUserPresenter extends BasePresenter<OrderPayUserContract.View> implements OrderPayUserContract.Presenter {
    private OrderService service = new RxRetrofit.Builder("https://tms.example:90/tms-service/").build().create(OrderService.class);

    @Override
    public void getPayQrCodeInfo(String sale_nos, String pay_attach, String pay_order_ids, String pay_fee) {
        Observable.Transformer<BUResponse<PayUserBean>, PayUserBean> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        // pay_fee is passed as given; OrderPayActivity sends it as whole hundredths in text.
        service.getPayQrCodeInfo(new BURequest()
                .put("sale_nos", sale_nos)
                .put("pay_attach", pay_attach)
                .put("pay_order_ids", pay_order_ids)
                .put("pay_fee", pay_fee)
        ).compose(transformer)
                .subscribe(new Subscriber<PayUserBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Both calls log the same message, so the log does not show which request
                        // failed.
                        Log.d("OrderPay", "onError");
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(PayUserBean data) {
                        if (getView() != null) {
                            getView().onGetPayQrCodeInfoBack(data);
                        }
                    }
                });
    }

    @Override
    public void getWeChatPayStatus(String out_trade_no) {
        Observable.Transformer<BUResponse<PayUserBean>, PayUserBean> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        // One request per call; checking the status again needs another call.
        service.getWeChatPayStatus(new BURequest()
                .put("out_trade_no", out_trade_no)
        ).compose(transformer)
                .subscribe(new Subscriber<PayUserBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.d("OrderPay", "onError");
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(PayUserBean data) {
                        if (getView() != null) {
                            // Status and QR replies share PayUserBean but reach separate
                            // callbacks.
                            getView().onGetWeChatPayStatusBack(data);
                        }
                    }
                });
    }
}
