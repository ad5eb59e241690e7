/*
 * Presenter for the coupons screen, bound to a MyCouponsContract.View through BasePresenter; it
 * holds a LoginCodeService client built with RxRetrofit against the shared service base address.
 */
package com.drarivia.chartmer.bundles.coupon.mycoupons;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.login.login_code.LoginCodeService;

public class MyCouponsPresenter extends BasePresenter<MyCouponsContract.View> implements MyCouponsContract.Presenter{
    private LoginCodeService service= new RxRetrofit.Builder("https://api.example:90/tms-service/").build().create(LoginCodeService.class);

}
