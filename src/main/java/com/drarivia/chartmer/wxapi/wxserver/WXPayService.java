/*
 * Retrofit service that POSTs a caller-built body to pay/unifiedorder, returning the raw response.
 */
package com.drarivia.chartmer.wxapi.wxserver;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WXPayService {
	@POST("pay/unifiedorder")
    Call<ResponseBody> getWxOrderInfo(@Body RequestBody body);
}
