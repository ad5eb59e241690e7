/*
 * Pairs the batch-pay screen with its presenter: the presenter loads a combined fee bill and pays
 * it by balance, and the view receives each result through the matching callback.
 */
package com.drarivia.chartmer.bundles.order.batchpay;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.order.module.BalancePay;
import com.drarivia.chartmer.bundles.order.module.BalancePayRes;
import com.drarivia.chartmer.bundles.order.module.OrderFeeBillInfo;

public interface OrderBatchPayContract {

    interface Presenter {
        void getBatchFeeBillInfo(String merchant_fee_id, String gen_new_fee);

        void balancePay(BalancePay balancePay);
    }

    interface View extends IBaseView {
        void onGetBatchFeeBillInfo(OrderFeeBillInfo feeBillInfo);

        void onBalancePayRes(BalancePayRes balancePayRes);
    }

}
