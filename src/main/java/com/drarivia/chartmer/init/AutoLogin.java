package com.drarivia.chartmer.init;

import android.app.Activity;

/**
 * 自动登录（启动页持有，当前只保存所在页面）
 */
public class AutoLogin {

    private Activity mActivity;

    public AutoLogin(Activity activity) {
        mActivity = activity;
    }
}
