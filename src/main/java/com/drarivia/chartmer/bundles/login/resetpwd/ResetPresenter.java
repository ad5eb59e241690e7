/*
 * Sends the password change request through ResetService and hands verification-code requests to
 * an inner VerifyCodePresenter. The response is unwrapped by RxHelper.handleResult, which is tied
 * to the DESTROY event. Success only notifies an attached view, and failures go to the inherited
 * onErrors.
 */
package com.drarivia.chartmer.bundles.login.resetpwd;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.garrinex.commonlib.utils.Md5Util;
import com.drarivia.chartmer.bundles.login.verify.VerifyCodePresenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;

public class ResetPresenter extends BasePresenter<ResetContract.View> implements ResetContract.Presenter {

    private ResetService service;


    private VerifyCodePresenter verifyCodePresenter;

    public ResetPresenter(){
        service = new RxRetrofit.Builder("https://merchant.example:90/tms-service/").build().create(ResetService.class);


        verifyCodePresenter =  new VerifyCodePresenter();


    }


    @Override
    public void resetPassword(String phone, String password, String code) {
        Map map = new HashMap();
        map.put("login_account",phone);
        // The password is sent as its MD5 hash from Md5Util, without the upper-casing used in
        // registration; the code field is sent as an empty string.
        map.put("login_password", Md5Util.getMd5(password));
        map.put("code","");
        resetPassword(map);
    }

    private void resetPassword(Map param) {
        Observable.Transformer<BUResponse<JSONObject>, JSONObject> transformer = RxHelper.<JSONObject>handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.forgetPassword(new BURequest().put(param))
                .compose(transformer)
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are reported through onErrors with no message, and the view is
                        // not told of success.
                        onErrors(null, e);
                    }

                    @Override
                    public void onNext(JSONObject data) {
                        if (getView() != null) {
                            getView().onResetPasswordSuccesss();
                        }
                    }
                });

    }





    @Override
    public void getVerifyCode(String phone) {
        // Attaches the current view on the first call only, so the code-sent callback reaches the
        // same view.
        if(!verifyCodePresenter.isViewAttached()){
            verifyCodePresenter.attachView(getView());
        }
        verifyCodePresenter.getVerifyCode(phone);
    }




}
