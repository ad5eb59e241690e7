/*
 * Handles code login for the screen. getVerifyCode is handed to a VerifyCodePresenter attached to
 * this presenter's view, while loginCode posts the phone number and code through LoginCodeService.
 * A successful reply is stored with LoginUtil.saveUserInfo, which is what makes
 * LoginUtil.isLogined true, and the view is then told through onLogined.
 */
package com.drarivia.chartmer.bundles.login.login_code;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.drarivia.chartmer.bundles.login.verify.VerifyCodePresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;

public class LoginCodePresenter extends BasePresenter<LoginCodeContract.View> implements LoginCodeContract.Presenter {
    private LoginCodeService service;
    private VerifyCodePresenter verifyCodePresenter;

    public LoginCodePresenter(){
        // The service is built once per presenter against a fixed base URL, and the relative path
        // declared in LoginCodeService is appended to it.
        service = new RxRetrofit.Builder("https://merchant-api.example:90/tms-service/").build().create(LoginCodeService.class);
        verifyCodePresenter = new VerifyCodePresenter();
    }

    @Override
    public void getVerifyCode(String phone) {
        // The helper is attached on the first code request, so getView must already return the
        // view when getVerifyCode is first called.
        if(!verifyCodePresenter.isViewAttached()){
            verifyCodePresenter.attachView(getView());
        }
        verifyCodePresenter.getVerifyCode(phone);
    }


    @Override
    public void loginCode(String phone, String verifyCode) {
        Map<String,String> param = new HashMap<>();
        param.put("phone_no",phone);
        param.put("verify_code",verifyCode);
        // The transformer turns BUResponse<UserInfo> into UserInfo and is bound to the DESTROY
        // event of lifecycleSubject.
        Observable.Transformer<BUResponse<UserInfo>, UserInfo> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY,lifecycleSubject);
               service.loginCode(new BURequest().put(param)).compose(transformer)
               .subscribe(new Observer<UserInfo>() {
                   @Override
                   public void onCompleted() {

                   }

                   @Override
                   public void onError(Throwable e) {
                       onErrors(null,e);
                   }

                   @Override
                   public void onNext(UserInfo data) {
                       // The user is saved even if the view is gone; only the onLogined callback
                       // is skipped when getView is null.
                       LoginUtil.saveUserInfo(data);
                       if(getView()!=null){
                           getView().onLogined();
                       }
                   }
               });
    }
}
