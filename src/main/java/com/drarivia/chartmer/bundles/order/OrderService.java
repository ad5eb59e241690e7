/*
 * Retrofit declarations for the order backend: listing, detail, appraisal, delivery, cancellation,
 * fee, billing and payment calls. Each method POSTs its argument as the request body to a path
 * relative to the base address of the RxRetrofit builder that creates it, and returns a cold
 * Observable of BUResponse<T>. Plain calls take a key-value BURequest, while place-order, fee,
 * distance and balance-pay calls take a BURequest1 wrapping a typed model. In the shown code only
 * OrderAppraisePresenter uses it, for getOrderAppraise and insertAppraise.
 */
package com.drarivia.chartmer.bundles.order;

import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BURequest1;
import com.garrinex.commonlib.http.BUResponse;
import com.drarivia.chartmer.bundles.order.module.BalancePay;
import com.drarivia.chartmer.bundles.order.module.BalancePayRes;
import com.drarivia.chartmer.bundles.order.module.OrderAppraise;
import com.drarivia.chartmer.bundles.order.module.OrderBilles;
import com.drarivia.chartmer.bundles.order.module.OrderCancel;
import com.drarivia.chartmer.bundles.order.module.OrderDeliveries;
import com.drarivia.chartmer.bundles.order.module.OrderDetail;
import com.drarivia.chartmer.bundles.order.module.OrderFeeBillInfo;
import com.drarivia.chartmer.bundles.order.module.OrderFeeReq;
import com.drarivia.chartmer.bundles.order.module.OrderFeeRes;
import com.drarivia.chartmer.bundles.order.module.OrderSaleFeeRes;
import com.drarivia.chartmer.bundles.order.module.Orders;
import com.drarivia.chartmer.bundles.order.module.PayUserBean;
import com.drarivia.chartmer.bundles.order.module.PhotoBean;
import com.drarivia.chartmer.bundles.order.module.PlaceOrder;
import com.drarivia.chartmer.bundles.order.module.PlaceOrderRes;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface OrderService {
    /**
     * getSoldOrders and getWait2PayOrders both return Orders from a plain BURequest; only the path
     * differs.
     */
    @POST("merchantAppCoupon/findAllSoleOrderList")
    Observable<BUResponse<Orders>> getSoldOrders(@Body BURequest param);

    @POST("merchantAppCoupon/waitingOrderList")
    Observable<BUResponse<Orders>> getWait2PayOrders(@Body BURequest param);

    @POST("merchantAppCoupon/findNoSoleOrderInfo")
    Observable<BUResponse<OrderDetail>> getOrderDetail(@Body BURequest param);

    @POST("merchantAppUser/findAllAppraiseInfoList")
    Observable<BUResponse<OrderAppraise>> getOrderAppraise(@Body BURequest param);

    /**
     * The payload is an untyped org.json JSONObject, so callers treat any successful emission as
     * success rather than reading fields.
     */
    @POST("merchantAppUser/insertAppraise")
    Observable<BUResponse<JSONObject>> insertAppraise(@Body BURequest param);

    @POST("merchantAppCoupon/find_deliveryOrderInfo")
    Observable<BUResponse<OrderDeliveries>> getOrderDeliveries(@Body BURequest param);

    @POST("merchantAppUser/dealMerchantUnusualApp")
    Observable<BUResponse<JSONObject>> doUnusual(@Body BURequest param);

    @POST("merchantAppCoupon/findAllMerchant_fee_payList")
    Observable<BUResponse<OrderBilles>> getOrderBilles(@Body BURequest param);

    /**
     * placeOrder and saleOrder take the same PlaceOrder wrapper and return PlaceOrderRes but post
     * to different endpoints, so the method the caller picks decides which backend flow runs.
     */
    @POST("merchantAppOrderGen/saveOrderNew")
    Observable<BUResponse<PlaceOrderRes>> placeOrder(@Body BURequest1<PlaceOrder> param);

    @POST("app/tms/sale/order/info/own/save")
    Observable<BUResponse<PlaceOrderRes>> saleOrder(@Body BURequest1<PlaceOrder> param);

    /**
     * getOrderFee and getOrderDistance share request and response types and differ only in path;
     * getSaleOrderFee takes the same request but returns OrderSaleFeeRes.
     */
    @POST("merchantAppOrderGen/getOrderFeeByCategoryDistance")
    Observable<BUResponse<OrderFeeRes>> getOrderFee(@Body BURequest1<OrderFeeReq> param);

    @POST("app/tms/sale/order/info/own/fee")
    Observable<BUResponse<OrderSaleFeeRes>> getSaleOrderFee(@Body BURequest1<OrderFeeReq> param);

    @POST("merchantAppOrderGen/getOrderDistance")
    Observable<BUResponse<OrderFeeRes>> getOrderDistance(@Body BURequest1<OrderFeeReq> param);

    /**
     * cancelOrder and cancelOrderInfo both return OrderCancel from a plain BURequest but call
     * different endpoints.
     */
    @POST("merchantAppCoupon/findMerchantAllSale_cancel")
    Observable<BUResponse<OrderCancel>> cancelOrder(@Body BURequest param);

    @POST("merchantAppOrderGen/cancelOrder")
    Observable<BUResponse<OrderCancel>> cancelOrderInfo(@Body BURequest param);
    @POST("merchantAppUser/orderPictureList")
    Observable<BUResponse<PhotoBean>> getOrderPictureList(@Body BURequest param);

    /**
     * The batch and single fee-bill calls share the OrderFeeBillInfo response type.
     */
    @POST("merchantAppUser/getPayBatchInfo")
    Observable<BUResponse<OrderFeeBillInfo>> getBatchFeeBillInfo(@Body BURequest param);

    @POST("merchantAppCoupon/findMerchant_fee_bill_info")
    Observable<BUResponse<OrderFeeBillInfo>> getFeeBillInfo(@Body BURequest param);

    @POST("merchantAppCoupon/findMerchant_balancePay")
    Observable<BUResponse<BalancePayRes>> balancePay(@Body BURequest1<BalancePay> param);

    /**
     * The QR-code request and the pay-status query share the PayUserBean response type.
     */
    @POST("merchantAppUser/getWeChatPayQrCode")
    Observable<BUResponse<PayUserBean>> getPayQrCodeInfo(@Body BURequest param);

    @POST("merchantAppUser/getWeChatPayStatus")
    Observable<BUResponse<PayUserBean>> getWeChatPayStatus(@Body BURequest param);

}
