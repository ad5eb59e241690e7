package com.drarivia.chartmer.bundles.coupon.mycoupons;

import com.garrinex.commonlib.base.BaseMvpActivity;

public class MyCouponsActivity extends BaseMvpActivity<MyCouponsContract.View, MyCouponsPresenter> implements MyCouponsContract.View{
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    protected MyCouponsPresenter createPresenter() {
        return null;
    }
}
