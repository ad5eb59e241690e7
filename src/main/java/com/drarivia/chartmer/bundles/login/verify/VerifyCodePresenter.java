/*
 * Requests a verification code for a phone number and reports the outcome to its attached view.
 * The register and reset presenters each create one and attach their own view to it before calling
 * getVerifyCode.
 */
package com.drarivia.chartmer.bundles.login.verify;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;

public class VerifyCodePresenter extends BasePresenter<VerifyCodeContract.View> implements VerifyCodeContract.Presenter {

    private VerifyCodeService service;

    public VerifyCodePresenter() {
        service = new RxRetrofit.Builder("https://merchant.example:90/tms-service/").build().create(VerifyCodeService.class);
    }


    @Override
    public void getVerifyCode(String phone) {

        // The phone is sent under the single key phone_no, and the JSON payload of the reply is
        // ignored.
        Observable.Transformer<BUResponse<JSONObject>, JSONObject> transformer = RxHelper.<JSONObject>handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.getVerifyCode(new BURequest().put("phone_no", phone))
                .compose(transformer)
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to onErrors, so onSentMessageSuccesss is not called.
                        onErrors(null, e);
                    }

                    @Override
                    public void onNext(JSONObject data) {
                        if (getView() != null) {
                            // The view always receives the fixed text ok rather than anything
                            // taken from the server response.
                            getView().onSentMessageSuccesss("ok");
                        }
                    }
                });

    }
}
