/*
 * Pairs the transport screen's callbacks with the presenter requests behind them:
 * getMerchantDriverInfo answers in onLoadMerchantDriverInfo, and saveOrder, which takes every
 * value as a string, answers in onSaveOrder.
 */
package com.drarivia.chartmer.bundles.market.transport;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.home.MerchantDriver;

public class TransportContract {

    public interface View extends IBaseView {
        void onLoadMerchantDriverInfo(MerchantDriver merchantDriver);

        void onSaveOrder(SaveOrderBean saveOrderBean);
    }

    public interface Presenter {
        void getMerchantDriverInfo();
        void  saveOrder(String wayBillId, String driverId, String saleIds, String totalFee, String staff_id, String staff_name, String groupId, String companyId);
    }
}
