/*
 * Pairs the view callback that receives a loaded coupon list with the presenter's two loaders:
 * order-time coupons by merchant and amount, or all coupons by merchant.
 */
package com.drarivia.chartmer.bundles.coupon.available;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.coupon.module.Coupons;

public class CouponsContract {
    public interface View extends IBaseView {
        void onGetCouponsListBack(Coupons vCouponsList);
    }

    public interface Presenter{
        void getMyCoupons(String merchant_id, String amount);
        void getMyAllCoupons(String merchant_id);
    }
}
