/*
 * Bridge called from WebView JavaScript. back posts a navigation event, exit finishes the host
 * activity, and wxPay starts one payment at a time. A static flag, shared by all instances, marks
 * a payment as in progress. wxPay registers the instance with EventBus and clears the flag, and
 * the next String event it receives resets the flag and unregisters it.
 */
package com.drarivia.chartmer.wxapi.wxserver;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebJsInterface {
	public static String MSG_GOTO_GAME   = "msg_goto_game";
	public static String MSG_PAY_SUCCEED = "msg_pay_secceed";
	public static String MSG_PAY_FAILD   = "msg_pay_faild";
	public static String MSG_PAY_CANCELED= "msg_pay_canceled";
	public static String MSG_PAY_IDLE    = "msg_pay_idle";
	private static boolean isIdle = true; //是否空闲，避免重复点击发起多笔支付订单
    private Activity mContext;
    public WebJsInterface(Activity context) {
        this.mContext = context;
    }
    @JavascriptInterface
    public void back(){
    	EventBus.getDefault().post(MSG_GOTO_GAME);
    }
    @JavascriptInterface
    public void exit(){
    	mContext.finish();
    }
    @JavascriptInterface
    public void wxPay(String appId,String partnerId,String prepayId,String packageValue,String nonceStr,String sign,String timeStamp){
    	if (!isIdle) {
			Toast.makeText(mContext.getApplication(), "您当前已有一笔支付交易在进行...", Toast.LENGTH_SHORT).show();
		}else{
			EventBus.getDefault().register(this);
			isIdle=false;
			WXPayHelper.getInstance(mContext);
		}
	}
    /**
     * 订阅方法，当接收到事件的时候，会调用该方法
     */
    @Subscribe
    public void onEventMainThread(String str) {
        // Any String event ends the busy state, for example MSG_PAY_IDLE from the pay callback.
        isIdle=true;
        EventBus.getDefault().unregister(this);
    }
    
    
    public static class EventOrderPaySucess{
    }
}
