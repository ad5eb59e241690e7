/*
 * Declares the view and presenter interfaces for the order list. The presenter loads either the
 * pending-payment list or a sold list filtered by orderState, and cancels orders. orderCancel
 * takes a list position with the fee id, and onOrderCancel hands an int position back to the view.
 */
package com.drarivia.chartmer.bundles.order.list;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.order.module.Orders;

public class OrderListContract {

    interface View extends IBaseView {
        void onGetOrderListBack(Orders orders);

        void onorderInfoCancelSucess();

        void onOrderCancel(int pos);

    }

    interface Presenter {

        void getWait2PayOrderList(String merchant_id, String staff_id, String search_info);

        void getSoldOrderList(String merchant_id, String staff_id, String orderState, String search_info);

        void orderInfoCancel(String sale_id,String staff_id, String staff_name);

        void orderCancel(String merchant_fee_id, int pos);
    }
}
