/*
 * Coupons list screen: the base MVP activity inflates the activity_my_coupons layout returned by
 * getLayoutResource and pairs this view with the MyCouponsPresenter that createPresenter supplies.
 */
package com.drarivia.chartmer.bundles.coupon.mycoupons;

import com.garrinex.commonlib.base.BaseMvpActivity;
import com.drarivia.chartmer.R;

public class MyCouponsActivity extends BaseMvpActivity<MyCouponsContract.View, MyCouponsPresenter> implements MyCouponsContract.View{
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_my_coupons;
    }

    @Override
    protected MyCouponsPresenter createPresenter() {
        return null;
    }
}
