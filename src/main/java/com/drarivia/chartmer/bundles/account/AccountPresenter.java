/*
 * Loads the logged-in merchant's account data over HTTP and passes the results to the attached
 * view. Each call builds a request from the stored login info, sends it through
 * RxHelper.handleResult with the DESTROY lifecycle event, and subscribes. Basic info is cached
 * through AccountProvider before the view sees it, while driver info goes straight to the view.
 * Failures go to the inherited onErrors handler.
 */
package com.drarivia.chartmer.bundles.account;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.account.module.MerchantInfo;
import com.drarivia.chartmer.bundles.home.MerchantDriver;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;

import rx.Subscriber;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {

    private AccountService service = null;

    public AccountPresenter() {
        // The Retrofit service is built once per presenter against a fixed base URL, and the
        // endpoint paths in AccountService are resolved relative to it.
        service = new RxRetrofit.Builder("https://api.example:90/tms-service/").build().create(AccountService.class);
    }


    @Override
    public void getAccountBasicInfo() {
        UserInfo vUserInfo = LoginUtil.getUserInfo();
        // A logged-in user must exist here or the call throws before any request is sent; staff_id
        // is sent as text, so 42 becomes "42".
        final long staff_id = vUserInfo.getStaff_id();

        service.getMerchantInfo(new BURequest()
                .put("merchant_id",LoginUtil.getUserInfo().getMerchant_id())
                .put("staff_id",""+staff_id)
        ).compose(RxHelper.<MerchantInfo>handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .subscribe(new Subscriber<MerchantInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrors(null, e);
                        // The view may have detached while the request ran, so each callback
                        // checks getView before using it.
                        if (getView() != null) {
                            getView().onLoadBasicInfoError();
                        }
                    }

                    @Override
                    public void onNext(MerchantInfo o) {
                        // The cache is written before the view check, so the account is saved even
                        // if the screen is already gone.
                        AccountProvider.saveAccount(o);
                        if (getView() != null) {
                            getView().onLoadBasicInfo(o);
                        }
                    }
                });
    }

    @Override
    public void getMerchantDriverInfo() {
        service.getMerDriverInfo(new BURequest()
                .put("merchant_id", LoginUtil.getUserInfo().getMerchant_id())

        ).compose(RxHelper.<MerchantDriver>handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .subscribe(new Subscriber<MerchantDriver>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A driver-info failure only reaches onErrors; unlike basic info, the view
                        // gets no error callback.
                        onErrors(null, e);
                    }

                    @Override
                    public void onNext(MerchantDriver o) {
                        if (getView() != null) {
                            getView().onLoadMerchantDriverInfo(o);
                        }
                    }
                });
    }

}
