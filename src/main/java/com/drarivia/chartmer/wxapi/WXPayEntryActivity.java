/*
 * Receives the WeChat SDK's callbacks after a payment attempt and turns them into EventBus
 * messages for the rest of the app. Each launching intent, whether from onCreate or onNewIntent,
 * goes to the SDK, which calls back onResp. onResp first posts the idle message. For pay responses
 * it then posts a success, cancel or failure message and shows toasts, and it finishes the
 * activity in every case.
 */
package com.drarivia.chartmer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.garrinex.commonlib.utils.DialogUtil;
import com.drarivia.chartmer.config.DatasConfig;
import com.drarivia.chartmer.wxapi.wxserver.WebJsInterface;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	private static final String TAG = "HeHeWan.WXPayEntryActivity";
	private IWXAPI api;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	api = WXAPIFactory.createWXAPI(this, DatasConfig.WX_APP_ID);
        api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent returning the newest callback rather than
		// the one that first created the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		// Posted before any type check, so a waiting WebJsInterface clears its busy flag even for
		// a non-pay response.
		EventBus.getDefault().post(WebJsInterface.MSG_PAY_IDLE);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
        	int errCode = resp.errCode;
        	if(errCode==BaseResp.ErrCode.ERR_OK){
                EventBus.getDefault().post(WebJsInterface.MSG_PAY_SUCCEED);
                // A separate object event reaches subscribers that listen by type rather than by
                // message string.
                EventBus.getDefault().post(new WebJsInterface.EventOrderPaySucess());
                DialogUtil.makeToast(getApplicationContext(), "支付成功");
        	}
        	if (errCode==BaseResp.ErrCode.ERR_COMM) {
        		Toast.makeText(getApplicationContext(), "签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、您的微信账号异常等。", Toast.LENGTH_SHORT).show();
			}
        	if (errCode==BaseResp.ErrCode.ERR_USER_CANCEL) {
        		EventBus.getDefault().post(WebJsInterface.MSG_PAY_CANCELED);
        	} else if (errCode!=BaseResp.ErrCode.ERR_OK) {
        		EventBus.getDefault().post(WebJsInterface.MSG_PAY_FAILD);
        	}
        }
        finish();
	}
}
