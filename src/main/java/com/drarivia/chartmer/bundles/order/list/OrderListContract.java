package com.drarivia.chartmer.bundles.order.list;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.order.module.Orders;

/**
 * MVP contract between the order list view and its presenter.
 */
public class OrderListContract {

    interface View extends IBaseView {
        void onGetOrderListBack(Orders orders);

        void onorderInfoCancelSucess();

        /**
         * pos is the list position of the cancelled order, passed through from orderCancel.
         */
        void onOrderCancel(int pos);

    }

    interface Presenter {

        /**
         * Times are strings; the format is whatever the presenter and server agree on.
         */
        void getWait2PayOrderList(String merchant_id, String begin_time, String end_time);

        void getSoldOrderList(String merchant_id, String order_status, String begin_time, String end_time);

        void orderInfoCancel(String merchantId,String orderId, String reason);

        void orderCancel(String orderId, int pos);
    }
}
