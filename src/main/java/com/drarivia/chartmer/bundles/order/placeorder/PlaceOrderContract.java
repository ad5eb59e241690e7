/*
 * Pairs the order-placing screen with its presenter: each Presenter request is answered through
 * the View callbacks. Both sides extend the account contract, so account-info requests share the
 * same view.
 */
package com.drarivia.chartmer.bundles.order.placeorder;

import com.drarivia.chartmer.bundles.account.AccountContract;
import com.drarivia.chartmer.bundles.order.module.OrderFeeReq;
import com.drarivia.chartmer.bundles.order.module.OrderFeeRes;
import com.drarivia.chartmer.bundles.order.module.OrderSaleFeeRes;
import com.drarivia.chartmer.bundles.order.module.PlaceOrder;
import com.drarivia.chartmer.bundles.order.module.PlaceOrderRes;

/**
 * 下单协议
 */

public interface PlaceOrderContract {

    interface View extends AccountContract.View {

        void onOrderFeeCallBack(OrderFeeRes orderInfo);

        void onSaleOrderFeeCallBack(OrderSaleFeeRes orderFeeRes);

        void onPlaceOrderCallBack(PlaceOrderRes orderRes);

        void onSalePlaceOrderCallBack(PlaceOrderRes orderRes);

        void onPlaceOrderCallBackError();

        void onOrderDistanceCallBack(OrderFeeRes feeRes);

        //预估费用错误
        void onOrderFeeCallBackError(String msg);
    }

    interface Presenter extends AccountContract.Presenter {

        /**
         * Answered by onOrderFeeCallBack or, on failure, onOrderFeeCallBackError; getSaleOrderFee
         * answers by onSaleOrderFeeCallBack and shares that error callback.
         */
        void getOrderFee(OrderFeeReq orderFeeReq);

        void getSaleOrderFee(OrderFeeReq orderFeeReq);

        void getOrderDistance(OrderFeeReq feeReq);

        /**
         * placeOrder and saleOrder both report failure through onPlaceOrderCallBackError, while
         * success goes to onPlaceOrderCallBack or onSalePlaceOrderCallBack.
         */
        void placeOrder(PlaceOrder placeOrder);

        void saleOrder(PlaceOrder placeOrder);
    }
}
