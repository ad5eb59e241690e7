/*
 * Drives merchant registration and the city list lookup through RegisterService, and hands
 * verification-code requests to an inner VerifyCodePresenter. Each request is built as a map,
 * wrapped in a BURequest, and passed through RxHelper.handleResult bound to the DESTROY lifecycle
 * event. Its result reaches the view only if one is still attached. Errors go to the inherited
 * onErrors handler.
 */
package com.drarivia.chartmer.bundles.login.register;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.garrinex.commonlib.utils.Md5Util;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.drarivia.chartmer.bundles.login.verify.VerifyCodePresenter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.Observer;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    private RegisterService service;
    /**
     * A separate presenter used for code requests; it shares this presenter's view once
     * getVerifyCode attaches it.
     */
    private VerifyCodePresenter verifyCodePresenter;

    public RegisterPresenter(){
        service = new RxRetrofit.Builder("https://merchant.example:90/tms-service/").build().create(RegisterService.class);
        verifyCodePresenter =  new VerifyCodePresenter();
    }


    @Override
    public void register(String name, String phoneString, String codeString, String cityString) {
        // login_account is filled with the same phone number as tele_phone, so the account name
        // and contact phone always match; tele_person is sent empty.
        Map map = new HashMap();
        map.put("merchant_name",name);
        map.put("tele_phone",phoneString);
        map.put("login_account",phoneString);
        map.put("tele_person","");
        map.put("verify_code",codeString);
        map.put("city",cityString);
        map.put("login_password", Md5Util.getMd5(UUID.randomUUID().toString()).toUpperCase());//每个账号一个随机初始密码
        register(map);
    }

    private void register(Map param) {
        Observable.Transformer<BUResponse<UserInfo>, UserInfo> transformer = RxHelper.<UserInfo>handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.register(new BURequest().put(param))
                .compose(transformer)
                .subscribe(new Observer<UserInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are passed to the inherited onErrors with no message, and
                        // onRegistered is not called.
                        onErrors(null, e);
                    }

                    @Override
                    public void onNext(UserInfo data) {
                        // User info is saved before the view is told, so the stored account is
                        // already in place when onRegistered runs; it is saved even when no view
                        // is attached.
                        LoginUtil.saveUserInfo(data);
                        if (getView() != null) {
                            getView().onRegistered();
                        }
                    }
                });
    }





    @Override
    public void getVerifyCode(String phone) {
        // The inner presenter is attached on the first call only, so its onSentMessageSuccesss
        // goes to the same view as this presenter's own callbacks.
        if(!verifyCodePresenter.isViewAttached()){
            verifyCodePresenter.attachView(getView());
        }
        verifyCodePresenter.getVerifyCode(phone);
    }




    @Override
    public void getCithList() {
        // The city list request carries an empty parameter map.
        Map map = new HashMap();
        Observable.Transformer<BUResponse<CityList>, CityList> transformer = RxHelper.<CityList>handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.getCithList(new BURequest().put(map))
                .compose(transformer)
                .subscribe(new Observer<CityList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrors(null, e);
                    }

                    @Override
                    public void onNext(CityList data) {
                        if (getView() != null) {
                            getView().ongetCithListBack(data);
                        }
                    }
                });

    }
}
