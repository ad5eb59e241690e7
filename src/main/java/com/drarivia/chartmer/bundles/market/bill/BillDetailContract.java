/*
 * Pairs the bill detail screen with its presenter. Each Presenter request answers through the
 * matching View callback: getDetail through onDetail, getMerchantDriverInfo through
 * onLoadMerchantDriverInfo, and saveOrder through onSaveOrder.
 */
package com.drarivia.chartmer.bundles.market.bill;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.home.MerchantDriver;
import com.drarivia.chartmer.bundles.market.transport.SaveOrderBean;

public class BillDetailContract {

    public interface View extends IBaseView {

        void onDetail(BillDetailInfo detailInfo);

        void onLoadMerchantDriverInfo(MerchantDriver merchantDriver);
        void onSaveOrder(SaveOrderBean bean);
    }

    public interface Presenter {
        //查询
        void getDetail(int wayBillId);

        void getMerchantDriverInfo();

        /**
         * 保存订单
         */
        void saveOrder(String wayBillId, String driverId, String saleIds, String totalFee, String staff_id, String staff_name, String groupId, String companyId);
    }
}
