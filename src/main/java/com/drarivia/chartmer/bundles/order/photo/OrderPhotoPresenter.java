/*
 * Loads the photo list for a sale by sending its sale_id to the order service. The response is
 * unwrapped through RxHelper.handleResult, tied to the DESTROY lifecycle event, and the PhotoBean
 * is handed to the view. Errors are only logged and are not passed to the view.
 */
package com.drarivia.chartmer.bundles.order.photo;

import android.util.Log;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.order.OrderService;
import com.drarivia.chartmer.bundles.order.module.PhotoBean;

import rx.Observable;
import rx.Subscriber;

public class OrderPhotoPresenter extends BasePresenter<OrderPhotoContract.View> implements OrderPhotoContract.Presenter {
    /**
     * A service is built once per presenter against a fixed base URL.
     */
    private OrderService service = new RxRetrofit.Builder("https://merchant.example:90/tms-service/").build().create(OrderService.class);

    @Override
    public void getOrderPictureList(String sale_id) {

        Observable.Transformer<BUResponse<PhotoBean>, PhotoBean> result = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);

        // The request carries only sale_id; the caller passes an empty string when no id was
        // supplied.
        service.getOrderPictureList(new BURequest().put("sale_id", sale_id)).compose(result).subscribe(new Subscriber<PhotoBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                // The error is only logged, so on failure the view gets no callback and its grids
                // keep whatever they showed before.
                Log.d("xmx", "onError");
            }

            @Override
            public void onNext(PhotoBean data) {

                // Once no view is attached, the result is dropped.
                if (getView() != null) {
                    getView().onOrderPictureListBack(data);
                }

            }
        });
    }
}
