/*
 * Retrofit declarations for the home screen's calls, resolved against the base address given where
 * the client is built. Every method posts a BURequest body and returns an Observable of BUResponse
 * wrapping its payload type; the dictionary endpoint serves both carry lists, picked by the code
 * in the request.
 */
package com.drarivia.chartmer.bundles.home;

import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.drarivia.chartmer.bundles.order.module.OrderDetail;

import java.util.List;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface HomeService {
    @POST("merchantAppCoupon/findNoSoleOrderInfo")
    Observable<BUResponse<OrderDetail>> getOrderDetail(@Body BURequest req);

    @POST("merchantAppUser/getCarTypeList")
    Observable<BUResponse<CarTypeList>> getCarTypeList(@Body BURequest request);

    @POST("driverAppPictureUpload/pictureUpload")
    Observable<BUResponse<PicUploadBean>> pictureUpload(@Body BURequest request);

    @POST("system/dictionary/info/list/all")
    Observable<BUResponse<List<DictionaryBean>>> getCarryType(@Body BURequest request);

    @POST("merchantAppUser/insertUserDeviceInfo")
    Observable<BUResponse<JSONObject>> insertUserDeviceInfo(@Body BURequest request);
}
