/*
 * Pairs the presenter calls for loading pending-dispatch orders page by page, forwarding a batch
 * of orders to a staff member and cancelling one order with the view callbacks that receive each
 * result.
 */
package com.drarivia.chartmer.bundles.market.car;

import com.garrinex.commonlib.base.BaseDto;
import com.garrinex.commonlib.base.IBaseView;
import com.garrinex.commonlib.widget.MyPtr;
import com.drarivia.chartmer.bundles.market.car.model.WaitCarInfo;

public class WaitSendCarContract {
    interface Presenter{
        //待发车订单列表
        void getListInfo(MyPtr vMyPtr, String company_id, int page_num, int page_size, String order);

        //订单批量转单
        void orderForward(String order_ids, long staff_id, String staff_name);

        //取消订单
        void cancelSale(long saleId, long staffId, String staffName);
    }

    /**
     * Implementations reload or update their list from these callbacks.
     */
    interface View extends IBaseView {
        //待发车订单列表
        void onListInfoCallBack(WaitCarInfo waitCarInfo);

        //订单批量转单
        void onOrderForward(BaseDto info);

        //取消订单
        void onCancelBack(BaseDto info);
    }
}
