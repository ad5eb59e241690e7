/*
 * Loads one delivery for the activity. The constructor builds an OrderService on a fixed base
 * address. getDeliveries posts a request holding the delivery id and passes the response through
 * RxHelper.handleResult, which yields the bare payload. The payload goes to the view's
 * onGetDeliveriesBack; errors go to onErrors.
 */
package com.drarivia.chartmer.bundles.order.deliveries;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.order.OrderService;
import com.drarivia.chartmer.bundles.order.module.OrderDeliveries;

import rx.Observable;
import rx.Subscriber;

public class OrderDeliveriesPresenter extends BasePresenter<OrderDeliveriesContract.View> implements OrderDeliveriesContract.Presenter {
    private OrderService service;

    public OrderDeliveriesPresenter() {
        service=new RxRetrofit.Builder("https://tms.example:90/tms-service/")
                .build().create(OrderService.class);
    }

    @Override
    public void getDeliveries(String delivery_id) {
        // By its type, the transformer turns a BUResponse<OrderDeliveries> into the bare
        // OrderDeliveries. It is built with lifecycleSubject and the DESTROY event.
        Observable.Transformer<BUResponse<OrderDeliveries>, OrderDeliveries> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY,lifecycleSubject);
        // The request body carries the single key "delivery_id", which may be null.
        service.getOrderDeliveries(new BURequest().put("delivery_id",delivery_id)).compose(transformer)
                .subscribe(new Subscriber<OrderDeliveries>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The Throwable is forwarded with a null first argument.
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(OrderDeliveries data) {
                        // The view may be detached when the response arrives; the result is then
                        // dropped.
                        if (getView() != null){
                            getView().onGetDeliveriesBack(data);
                        }
                    }
                });
    }
}
