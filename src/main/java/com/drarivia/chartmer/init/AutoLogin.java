/*
 * The constructor takes an activity and discards it; nothing else is defined.
 */
package com.drarivia.chartmer.init;

import android.app.Activity;

/**
 * 自动登录（启动页持有）
 */
public class AutoLogin {

    public AutoLogin(Activity activity) {
    }
}
