/*
 * Carries the order list screen's server calls: fetching unpaid or sold orders, and cancelling
 * either one fee record or a whole sale. Each method builds a BURequest of key/value pairs and
 * composes the call with a transformer from RxHelper.handleResult, bound to the DESTROY event and
 * lifecycleSubject, which turns the BUResponse wrapper into its payload type. Failures go to
 * onErrors with a null first argument. Results reach the fragment only through the view callbacks,
 * and only while a view is attached.
 */
package com.drarivia.chartmer.bundles.order.list;

import android.util.Log;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.order.OrderService;
import com.drarivia.chartmer.bundles.order.module.OrderCancel;
import com.drarivia.chartmer.bundles.order.module.Orders;

import rx.Observable;
import rx.Subscriber;

public class OrderListPresenter extends BasePresenter<OrderListContract.View> implements OrderListContract.Presenter {

    private OrderService service;

    public OrderListPresenter() {
        // One service instance is built per presenter from a fixed base address, and all four
        // calls share it.
        service = new RxRetrofit.Builder("https://orders.example:90/tms-service/").build().create(OrderService.class);
    }

    @Override
    public void getWait2PayOrderList(String merchant_id, String staff_id, String search_info) {
        Observable.Transformer<BUResponse<Orders>, Orders> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, this.lifecycleSubject);
        // Sends merchant_id, staff_id and search_info; search_info is an empty string when the
        // search box is blank.
        service.getWait2PayOrders(new BURequest().put("merchant_id", merchant_id)
                .put("staff_id", staff_id).put("search_info", search_info))
                .compose(transformer)
                .subscribe(new Subscriber<Orders>() {
                    @Override
                    public void onCompleted() {
                        Log.d("OrderListPresenter", "getWait2PayOrderList  onCompleted");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.d("OrderListPresenter", "getWait2PayOrderList  onError");
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(Orders data) {
                        // The view may have been detached before the response arrives; in that
                        // case the result is dropped.
                        if (getView() != null) {
                            getView().onGetOrderListBack(data);
                        }
                    }
                });
    }

    @Override
    public void getSoldOrderList(String merchant_id, String staff_id, String orderState, String search_info) {
        Observable.Transformer<BUResponse<Orders>, Orders> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, this.lifecycleSubject);
        // Sends the same keys as the unpaid call plus ostate, the fragment's orderState, which
        // separates paying orders from finished ones.
        service.getSoldOrders(new BURequest().put("merchant_id", merchant_id)
                .put("staff_id", staff_id).put("search_info", search_info)
                .put("ostate", orderState))
                .compose(transformer)
                .subscribe(new Subscriber<Orders>() {
                    @Override
                    public void onCompleted() {
                        Log.d("OrderListPresenter", "getSoldOrderList  onCompleted");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.d("OrderListPresenter", "getSoldOrderList  onError");
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(Orders data) {
                        if (getView() != null) {
                            getView().onGetOrderListBack(data);
                        }
                    }
                });
    }

    @Override
    public void orderInfoCancel(String sale_id,String staff_id,String staff_name) {
        Observable.Transformer<BUResponse<OrderCancel>, OrderCancel> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, this.lifecycleSubject);
        // Cancels a whole sale by sale_id along with the acting staff's id and name; on success
        // the view reloads its list.
        service.cancelOrderInfo(new BURequest().put("sale_id", sale_id).put("staff_id", staff_id)
                .put("staff_name", staff_name))
                .compose(transformer)
                .subscribe(new Subscriber<OrderCancel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(OrderCancel data) {
                        if (getView() != null) {
                            getView().onorderInfoCancelSucess();
                        }
                    }
                });
    }

    @Override
    public void orderCancel(String merchant_fee_id, int position) {
        Observable.Transformer<BUResponse<OrderCancel>, OrderCancel> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, this.lifecycleSubject);
        // Only merchant_fee_id goes to the server. The position is captured by the subscriber and
        // handed back unchanged to onOrderCancel.
        service.cancelOrder(new BURequest().put("merchant_fee_id", merchant_fee_id))
                .compose(transformer)
                .subscribe(new Subscriber<OrderCancel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(OrderCancel data) {
                        if (getView() != null) {
                            getView().onOrderCancel(position);
                        }
                    }
                });
    }
}
