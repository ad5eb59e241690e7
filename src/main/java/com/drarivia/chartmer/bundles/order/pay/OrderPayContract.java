/*
 * Declares the order-pay MVP contract. Both sides extend the coupon contract, so the same view and
 * presenter also load coupons and receive onGetCouponsListBack.
 */
package com.drarivia.chartmer.bundles.order.pay;

import com.drarivia.chartmer.bundles.coupon.available.CouponsContract;
import com.drarivia.chartmer.bundles.order.module.BalancePay;
import com.drarivia.chartmer.bundles.order.module.BalancePayRes;
import com.drarivia.chartmer.bundles.order.module.OrderFeeBillInfo;

public interface OrderPayContract {

    interface Presenter extends CouponsContract.Presenter{
        void getFeeBillInfo(String merchant_fee_id, String sale_id);
        void balancePay(BalancePay balancePay);
    }

    interface View extends CouponsContract.View {
        void onGetFeeBillInfo(OrderFeeBillInfo feeBillInfo);
        void onBalancePayRes(BalancePayRes balancePayRes);
    }

}
