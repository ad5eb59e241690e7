/*
 * Empty View and Presenter contracts that pair the coupons screen with its presenter.
 */
package com.drarivia.chartmer.bundles.coupon.mycoupons;

import com.garrinex.commonlib.base.IBaseView;

public class MyCouponsContract {
   interface  View extends IBaseView {

    }
    interface Presenter {

    }
}
