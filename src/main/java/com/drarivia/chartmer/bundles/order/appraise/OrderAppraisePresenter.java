/*
 * Presenter that reads and writes the appraisal of one sale order through OrderService and reports
 * each outcome to the attached view. Both methods wrap their string arguments in a BURequest,
 * compose with a transformer built from lifecycleSubject with the DESTROY event that unwraps
 * BUResponse<T>, and subscribe. Errors are logged and passed to the inherited onErrors, and a
 * result is delivered only while a view is attached.
 */
package com.drarivia.chartmer.bundles.order.appraise;

import android.util.Log;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.order.OrderService;
import com.drarivia.chartmer.bundles.order.module.OrderAppraise;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class OrderAppraisePresenter extends BasePresenter<OrderAppraiseContract.View> implements OrderAppraiseContract.Presenter {
    /**
     * Each presenter instance builds its own Retrofit proxy on construction, using the same base
     * address as TransportPresenter.
     */
    private OrderService service =
            new RxRetrofit.Builder("https://api.example:90/tms-service/")
                    .build().create(OrderService.class);

    @Override
    public void insertAppraise(String inSaleId, String inMechantId, String inAppraise_start, String inAppraise_content, String inCreate_id, String inCreate_account) {
        Observable.Transformer<BUResponse<JSONObject>, JSONObject> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        // Every value is prefixed with an empty string, so a null argument is sent as the text
        // null instead of being left out.
        service.insertAppraise(new BURequest()
                .put("sale_id","" + inSaleId)
                .put("merchant_id","" + inMechantId)
                .put("appraise_start","" + inAppraise_start)
                .put("appraise_content","" + inAppraise_content)
                .put("create_id","" + inCreate_id)
                .put("create_account","" + inCreate_account))
                .compose(transformer)
                .subscribe(new Subscriber<JSONObject>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    Log.d("xmx","onError");
                    onErrors(null, throwable);
                }

                @Override
                public void onNext(JSONObject inData) {
                    // The JSONObject body is ignored; any successful emission counts as a finished
                    // insert, and the activity then closes itself.
                    if (getView() != null) getView().onInsertAppraiseBack();
                }
            });
    }

    @Override
    public void getAppraiseInfo(String inSaleId) {
        Observable.Transformer<BUResponse<OrderAppraise>, OrderAppraise> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        // Only sale_id is sent, so the lookup returns at most the one appraisal tied to that sale.
        service.getOrderAppraise(new BURequest()
                .put("sale_id","" + inSaleId))
                .compose(transformer)
                .subscribe(new Subscriber<OrderAppraise>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onErrors(null, throwable);
                        Log.d("xmx","onError");
                    }

                    @Override
                    public void onNext(OrderAppraise inData) {
                        // An unrated order can arrive with appraise_start 0, which the activity
                        // uses to keep the form editable.
                        if (getView() != null) getView().onGetAppraiseInfoBack(inData);
                    }
                });

    }
}
