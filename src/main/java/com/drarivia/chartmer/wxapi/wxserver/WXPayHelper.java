/*
 * Posts an order to the backend's unified-order endpoint and parses the JSON envelope it returns.
 * On success it builds a PayReq from res_data and hands it to the WeChat SDK. One lazily created
 * instance holds the IWXAPI registered with WX_APP_ID and the Retrofit service. placeOrder starts
 * the request, and onOrderResult handles the reply on the main thread.
 */
package com.drarivia.chartmer.wxapi.wxserver;

import android.app.Activity;
import android.content.Context;

import com.drarivia.chartmer.config.DatasConfig;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.garrinex.commonlib.http.exception.ErrorCode;
import com.garrinex.commonlib.utils.DialogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 微信支付：先向后台统一下单拿到预支付参数，再通过微信 SDK 调起微信付款；
 * 付款结果由 WXPayEntryActivity 收到后用 EventBus 发出
 */
public class WXPayHelper {

    /**
     * Retrofit requires a base URL that ends in a slash, and service paths resolve relative to it.
     */
    private static final String BASE_URL = "https://pay.example:90/tms-service/";

    private static WXPayHelper mInstance;

    private IWXAPI api;
    private WXPayService service;

    /**
     * registerApp binds the app ID to the SDK before any request is sent.
     */
    private WXPayHelper(Context context) {
        api = WXAPIFactory.createWXAPI(context, DatasConfig.WX_APP_ID);
        api.registerApp(DatasConfig.WX_APP_ID);
        service = new RxRetrofit.Builder(BASE_URL).build().create(WXPayService.class);
    }

    public static WXPayHelper getInstance(Activity activity) {
        if (mInstance == null) {
            // The application context is kept, so the shared instance does not hold on to the
            // calling activity.
            mInstance = new WXPayHelper(activity.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * 统一下单并调起微信支付
     *
     * @param mchId       微信支付商户号
     * @param body        商品描述
     * @param outTradeNo  商户订单号
     * @param totalFeeFen 金额，单位分
     * @param attach      附加数据，付款成功后后台按它入账
     */
    public void placeOrder(final Activity activity, String mchId, String body, String outTradeNo,
                           String totalFeeFen, String attach) {
        // Parameters go into the JSON body under the backend's field names; total_fee stays a
        // string counted in fen, e.g. "150" for 1.50 yuan.
        BURequest request = new BURequest()
                .put("mch_id", mchId)
                .put("body", body)
                .put("out_trade_no", outTradeNo)
                .put("total_fee", totalFeeFen)
                .put("attach", attach);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));
        service.getWxOrderInfo(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonObject result = null;
                // A non-2xx status, an empty body, unparsable text or non-object JSON all leave
                // result null. getAsJsonObject throws on non-objects, and that exception is caught
                // below.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        result = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                final JsonObject finalResult = result;
                // Posting to the UI thread lets onOrderResult show toasts and call the SDK on the
                // main thread, whichever thread delivered the callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onOrderResult(activity, finalResult);
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.makeToast(activity, "网络异常，微信下单失败");
                    }
                });
            }
        });
    }

    /**
     * 在主线程处理下单结果：失败提示原因，成功则用预支付参数调起微信
     */
    private void onOrderResult(Activity activity, JsonObject result) {
        // A missing envelope and a business error are reported separately: the first with a
        // generic message, the second with the backend's emsg.
        if (result == null || !result.has("ecode")) {
            DialogUtil.makeToast(activity, "微信下单失败，请稍后重试");
            return;
        }
        if (!ErrorCode.err_0x0000.equals(result.get("ecode").getAsString())) {
            DialogUtil.makeToast(activity, result.get("emsg").getAsString());
            return;
        }
        JsonObject data = result.getAsJsonObject("res_data");
        if (!api.isWXAppInstalled()) {
            DialogUtil.makeToast(activity, "您还没有安装微信，无法使用微信支付");
            return;
        }
        // Fields are read from res_data by the backend's names (mchId becomes partnerId, signNew
        // becomes sign), and packageValue is a fixed string.
        PayReq req = new PayReq();
        req.appId = data.get("appId").getAsString();
        req.partnerId = data.get("mchId").getAsString();
        req.prepayId = data.get("prepayId").getAsString();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.get("nonceStr").getAsString();
        req.timeStamp = data.get("timeStamp").getAsString();
        req.sign = data.get("signNew").getAsString();
        // A true return from sendReq only means WeChat was launched with the request; the payment
        // outcome arrives later through WeChat's callback.
        if (!api.sendReq(req)) {
            DialogUtil.makeToast(activity, "调起微信支付失败");
        }
    }
}
