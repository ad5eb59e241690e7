/*
 * Sends the account cancellation request through a Retrofit service and, on a response, tells the
 * attached settings view that it succeeded.
 */
package com.drarivia.chartmer.bundles.setting;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;

import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;

public class SettingPresenter extends BasePresenter<SettingContract.View>
        implements SettingContract.Presenter {

    /**
     * Built once per presenter instance from a fixed base address.
     */
    private SettingService service = new RxRetrofit.Builder("https://app.example:90/tms-service/")
            .build().create(SettingService.class);

    @Override
    public void cancellation(Map param) {

        // The transformer from RxHelper unwraps the BUResponse into its JSONObject payload and is
        // tied to the DESTROY lifecycle event.
        Observable.Transformer<BUResponse<JSONObject>, JSONObject> transformer =
                RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);

        service.cancellation(new BURequest().put(param))
                .compose(transformer)
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to the base class's onErrors with no error message object.
                        onErrors(null, e);
                    }

                    @Override
                    public void onNext(JSONObject data) {
                        // The view may have detached before the response arrives, so the callback
                        // runs only while a view is attached.
                        if (SettingPresenter.this.getView() != null) {
                            SettingPresenter.this.getView().onCancellationSuccess();
                        }
                    }
                });
    }
}
