/*
 * Pairs the screen's callbacks with the presenter's requests: getDetail answers through
 * onGetDetailBack, and a successful doUnusual answers through onDoUnusualBack.
 */
package com.drarivia.chartmer.bundles.order.detail;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.order.module.OrderDetail;

public class OrderDetailContract {
    interface View extends IBaseView {
        void onGetDetailBack(OrderDetail vOrderDetail);

        void onDoUnusualBack();
    }

    interface Presenter {
        void getDetail(String sale_no);

        void doUnusual(String merchant_id, String unusual_id, String staff_id, String staff_name, String deal_type);
    }
}
