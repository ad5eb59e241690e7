/*
 * Sends the order-detail and exception-handling requests through an OrderService built with
 * RxRetrofit and passes each result back to the attached view. Each call wraps its parameters in a
 * BURequest, then applies the RxHelper.handleResult transformer tied to the DESTROY event of
 * lifecycleSubject, turning a BUResponse into its payload. Successful values reach the view only
 * while getView returns non-null, and failures go to the base class's onErrors with a null first
 * argument.
 */
package com.drarivia.chartmer.bundles.order.detail;

import android.util.Log;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.order.OrderService;
import com.drarivia.chartmer.bundles.order.module.OrderDetail;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {
    /**
     * The service is created once per presenter from a fixed base address and shared by both
     * requests.
     */
    private OrderService service = new RxRetrofit.Builder("https://tms.example:90/tms-service/").build().create(OrderService.class);

    public OrderDetailPresenter() {
    }

    public void getDetail(String sale_no) {
        // The transformer's types show it turns the BUResponse<OrderDetail> stream into plain
        // OrderDetail values.
        Observable.Transformer<BUResponse<OrderDetail>, OrderDetail> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, this.lifecycleSubject);
        this.service.getOrderDetail((new BURequest()).put("sale_no", sale_no)).compose(transformer).subscribe(new Subscriber<OrderDetail>() {
            public void onCompleted() {
            }

            public void onError(Throwable throwable) {
                Log.d("xmx", "onError");
                OrderDetailPresenter.this.onErrors(null, throwable);
            }

            public void onNext(OrderDetail data) {
                // When getView returns null the detail is dropped without any other handling.
                if(OrderDetailPresenter.this.getView() != null) {
                    OrderDetailPresenter.this.getView().onGetDetailBack(data);
                }

            }
        });
    }

    public void doUnusual(String merchant_id, String unusual_id, String staff_id, String staff_name, String deal_type) {
        Observable.Transformer<BUResponse<JSONObject>, JSONObject> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, this.lifecycleSubject);
        // deal_type carries the "Y" or "N" chosen by the activity's accept or reject button.
        this.service.doUnusual((new BURequest()).put("merchant_id", merchant_id + "").put("unusual_id", unusual_id + "").put("staff_id", staff_id + "").put("staff_name", staff_name + "").put("deal_type", deal_type + "")).compose(transformer).subscribe(new Subscriber<JSONObject>() {
            public void onCompleted() {
            }

            public void onError(Throwable throwable) {
                Log.d("xmx", "onError");
                OrderDetailPresenter.this.onErrors(null, throwable);
            }

            // The returned JSONObject is not read; only the arrival of a success value matters,
            // and it triggers onDoUnusualBack.
            public void onNext(JSONObject data) {
                if(OrderDetailPresenter.this.getView() != null) {
                    OrderDetailPresenter.this.getView().onDoUnusualBack();
                }

            }
        });
    }
}
