/*
 * Runs the order screen's network calls. Each method wraps its request in a BURequest1, sends it
 * through an OrderService built by RxRetrofit, and forwards the reply to the attached view's
 * matching callback, skipping it when no view is attached. The two fee estimates share one
 * subscription, so a new estimate cancels the pending one, while order placement and distance
 * calls are never cancelled by later calls. Account calls are handed to an inner AccountPresenter
 * that receives this presenter's view on first use.
 */
package com.drarivia.chartmer.bundles.order.placeorder;

import android.util.Log;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest1;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.account.AccountPresenter;
import com.drarivia.chartmer.bundles.order.OrderService;
import com.drarivia.chartmer.bundles.order.module.OrderFeeReq;
import com.drarivia.chartmer.bundles.order.module.OrderFeeRes;
import com.drarivia.chartmer.bundles.order.module.OrderSaleFeeRes;
import com.drarivia.chartmer.bundles.order.module.PlaceOrder;
import com.drarivia.chartmer.bundles.order.module.PlaceOrderRes;

import rx.Subscriber;
import rx.Subscription;

public class PlaceOrderPresenter extends BasePresenter<PlaceOrderContract.View> implements PlaceOrderContract.Presenter {
    private OrderService service;
    private AccountPresenter accountPresenter;
    // The fee request still on its way; a newer fee request cancels it, so only the latest reply is shown.
    private Subscription feeSubscription;

    /**
     * The base URL is fixed here, so every order request goes to the same host. The
     * AccountPresenter starts unattached and gets its view later.
     */
    public PlaceOrderPresenter() {
        this.service = new RxRetrofit.Builder("https://tms.example:90/tms-service/")
                .build().create(OrderService.class);
        accountPresenter = new AccountPresenter();
    }


    @Override
    public void getOrderFee(OrderFeeReq orderFeeReq) {
        // getSaleOrderFee writes the same field, so either fee method cancels a pending request
        // from the other: after getOrderFee and then getSaleOrderFee, only the sale estimate
        // reaches the view.
        if (feeSubscription != null) {
            feeSubscription.unsubscribe();
        }
        feeSubscription = service.getOrderFee(new BURequest1<>(orderFeeReq))
                .compose(RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .subscribe(new Subscriber<OrderFeeRes>() {
                    @Override
                    public void onCompleted() {
                        Log.d("xmx","getOrderFee onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("xmx","getOrderFee onError");
                        // The view may detach while the request is in flight, so each callback
                        // checks getView first. The message passed on can be null when the
                        // Throwable carries none.
                        if (getView() != null){
                            getView().onOrderFeeCallBackError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(OrderFeeRes orderInfo) {
                        // onNext delivers the estimate; onCompleted only logs.
                        if (getView() != null){
                            getView().onOrderFeeCallBack(orderInfo);
                        }
                    }
                });

    }

    @Override
    public void getSaleOrderFee(OrderFeeReq orderFeeReq) {
        if (feeSubscription != null) {
            feeSubscription.unsubscribe();
        }
        // The sale estimate answers through its own success callback but reports failure through
        // the same onOrderFeeCallBackError as the normal estimate.
        feeSubscription = service.getSaleOrderFee(new BURequest1<>(orderFeeReq))
                .compose(RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .subscribe(new Subscriber<OrderSaleFeeRes>() {
                    @Override
                    public void onCompleted() {
                        Log.d("xmx","getOrderFee onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("xmx","getOrderFee onError");
                        if (getView() != null){
                            getView().onOrderFeeCallBackError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(OrderSaleFeeRes orderFeeRes) {
                        if (getView() != null){
                            getView().onSaleOrderFeeCallBack(orderFeeRes);
                        }
                    }
                });

    }

    @Override
    public void placeOrder(PlaceOrder placeOrder) {
        // The subscription is not stored in any field, so repeated calls each send their own order
        // and none cancels another.
        service.placeOrder(new BURequest1<>(placeOrder))
                .compose(RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .subscribe(new Subscriber<PlaceOrderRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base class's onErrors sees the error first. The view is then told
                        // placement failed, without being given the cause.
                        onErrors(null, e);
                        if (getView() != null){
                            getView().onPlaceOrderCallBackError();
                        }
                    }

                    @Override
                    public void onNext(PlaceOrderRes orderRes) {
                        if (getView() != null){
                            getView().onPlaceOrderCallBack(orderRes);
                        }
                    }
                });
    }

    @Override
    public void saleOrder(PlaceOrder placeOrder) {
        service.saleOrder(new BURequest1<>(placeOrder))
                .compose(RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .subscribe(new Subscriber<PlaceOrderRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrors(null, e);
                        if (getView() != null){
                            getView().onPlaceOrderCallBackError();
                        }
                    }

                    @Override
                    public void onNext(PlaceOrderRes orderRes) {
                        if (getView() != null){
                            // Sale orders share placeOrder's error path but report success through
                            // a separate callback.
                            getView().onSalePlaceOrderCallBack(orderRes);
                        }
                    }
                });
    }

    @Override
    public void getOrderDistance(OrderFeeReq feeReq) {
        service.getOrderDistance(new BURequest1<>(feeReq))
                .compose(RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .subscribe(new Subscriber<OrderFeeRes>() {
                    @Override
                    public void onCompleted() {
                        Log.d("xmx","getOrderFee onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("xmx","getOrderFee onError");
                        // A failed distance lookup goes only to onErrors; the view gets no
                        // callback for it.
                        onErrors(null, e);
                    }

                    @Override
                    public void onNext(OrderFeeRes orderInfo) {
                        if (getView() != null){
                            getView().onOrderDistanceCallBack(orderInfo);
                        }
                    }
                });
    }


    @Override
    public void getAccountBasicInfo() {
        // Attaches the inner presenter to this presenter's view only when it has none, then lets
        // it run the request and call back to that view.
        if(!accountPresenter.isViewAttached()){
            accountPresenter.attachView(getView());
        }
        accountPresenter.getAccountBasicInfo();
    }

    @Override
    public void getMerchantDriverInfo() {
        // Uses the same one-time attachment as getAccountBasicInfo before delegating.
        if(!accountPresenter.isViewAttached()){
            accountPresenter.attachView(getView());
        }
        accountPresenter.getMerchantDriverInfo();
    }
}
