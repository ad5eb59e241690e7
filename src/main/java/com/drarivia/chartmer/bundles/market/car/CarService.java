/*
 * Declares the Retrofit endpoints for waybill lists, cancellation, forwarding and WeChat
 * prepayment. Every method POSTs a BURequest as the JSON body and returns an rx Observable of a
 * BUResponse that wraps the typed payload. Presenters compose each Observable with a
 * result-unwrapping transformer before subscribing.
 */
package com.drarivia.chartmer.bundles.market.car;

import com.garrinex.commonlib.base.BaseDto;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.drarivia.chartmer.bundles.market.car.model.EndCarInfo;
import com.drarivia.chartmer.bundles.market.car.model.PrePayBean;
import com.drarivia.chartmer.bundles.market.car.model.WaitCarInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface CarService {

    /**
     * 查询运单分页
     */
    @POST("app/tms/way/bill/info/own/list/page")
    Observable<BUResponse<EndCarInfo>> getEndSaleOrderInfo(@Body BURequest request);

    /**
     * 查询未下运单分页
     */
    @POST("app/tms/sale/order/info/own/list/page")
    Observable<BUResponse<WaitCarInfo>> getSaleOrderInfo(@Body BURequest request);


    /**
     * 微信统一下单
     */
    @POST("rest/pay/weChat/prepay/waybill")
    Observable<BUResponse<PrePayBean>> prePay(@Body BURequest request);

    /**
     * 未发运单 推送司机
     */
    @POST("app/tms/sale/order/info/own/forward")
    Observable<BUResponse<BaseDto>> orderForward(@Body BURequest request);

    /**
     * 未发运单 划派
     */
    @POST("app/tms/sale/order/info/own/cancel")
    Observable<BUResponse<BaseDto>> cancelSale(@Body BURequest request);

    /**
     *  运单 撤销
     */
    @POST("app/tms/way/bill/info/own/cancel")
    Observable<BUResponse<BaseDto>> cancelBill(@Body BURequest request);

}
