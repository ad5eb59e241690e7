/*
 * Performs the password login request for LoginPwdActivity. loginPwd builds a parameter map with
 * the account and the MD5 hash of the password and wraps it in a BURequest. It posts that through
 * the Retrofit service and passes the result through RxHelper's transformer bound to the DESTROY
 * lifecycle event. On the result it saves the UserInfo and tells the view, stores the phone once
 * the stream completes, and hands errors to the base class.
 */
package com.drarivia.chartmer.bundles.login.login_pwd;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.basecontext.BaseContext;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.garrinex.commonlib.utils.Md5Util;
import com.garrinex.commonlib.utils.PrefUtils;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;

/**
 * 密码登录
 */
public class LoginPwdPresenter extends BasePresenter<LoginPwdContract.View> implements LoginPwdContract.Presenter {

    /**
     * The Retrofit service is built once per presenter, when the field is initialized, against a
     * fixed base URL.
     */
    private LoginPwdService service =
            new RxRetrofit.Builder("https://service.example:90/tms-service/").build().create(LoginPwdService.class);

    @Override
    public void loginPwd(final String phone, final String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("login_account", phone);
        // Only the MD5 digest of the password goes into the request, never the plain text.
        params.put("login_password", Md5Util.getMd5(pwd));
        // The transformer turns the BUResponse<UserInfo> stream into a UserInfo stream and ties it
        // to the DESTROY event on lifecycleSubject.
        Observable.Transformer<BUResponse<UserInfo>, UserInfo> transformer =
                RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.loginPwd(new BURequest().put(params))
                .compose(transformer)
                .subscribe(new Observer<UserInfo>() {
                    @Override
                    public void onCompleted() {
                        // In RxJava onCompleted follows onNext, so the phone is saved only after
                        // the user info has been stored; it is not saved on error.
                        PrefUtils.setSettingString(BaseContext.getApplication(), PrefUtils.SettingsField.PHONE,phone);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to the base class's onErrors with no request tag.
                        onErrors(null, e);
                    }

                    @Override
                    public void onNext(UserInfo data) {
                        LoginUtil.saveUserInfo(data);
                        // The view may have been detached by the time the response arrives, so it
                        // is checked before onLogined is called.
                        if (getView() != null) {
                            getView().onLogined();
                        }
                    }
                });
    }
}
