/*
 * Starts an update check with the updatefun library, then continues startup through the callback.
 */
package com.drarivia.chartmer.init;

import android.app.Activity;

import com.drarivia.chartmer.config.DatasConfig;
import com.garrinex.commonlib.tbs.CallBack;

import cn.hugeterry.updatefun.UpdateFunGO;
import cn.hugeterry.updatefun.config.UpdateKey;

/**
 * 启动时的版本检查：交给 updatefun（有新版本时由它提示），检查发起后回调
 */
public class VersionUpdate {

    private Activity mActivity;

    public VersionUpdate(Activity activity) {
        mActivity = activity;
    }

    public void checkVersion(CallBack callBack) {
        UpdateKey.API_TOKEN = DatasConfig.FIR_APP_TOKEN;
        UpdateKey.APP_ID = DatasConfig.FIR_APP_ID;
        UpdateFunGO.init(mActivity);
        // Called right after init returns, with 0 and null, without waiting for the check's
        // result.
        callBack.Do(0, null);
    }
}
