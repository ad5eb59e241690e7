/*
 * Wraps one RxPermissions request for five runtime permissions and turns its single boolean result
 * into a CallBack call.
 */
package com.drarivia.chartmer.init;

import android.Manifest;
import android.app.Activity;

import com.garrinex.commonlib.tbs.CallBack;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 启动时申请应用用到的运行时权限（定位、设备信息、存储），无论是否授予都回调
 */
public class CustomPermission {

    /**
     * 回调的 what：全部授予 / 未全部授予
     */
    public static final int GRANTED = 1;
    /**
     * Passed as the callback's first argument, while the second argument carries the raw boolean.
     */
    public static final int DENIED = 0;

    private Activity mActivity;

    public CustomPermission(Activity activity) {
        mActivity = activity;
    }

    /**
     * RxPermissions.request emits one Boolean that is true only if every listed permission is
     * granted, so a single refusal yields DENIED. The permission dialogs attach to the activity
     * held since construction.
     */
    public void initPermisson(final CallBack callBack) {
        new RxPermissions(mActivity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        callBack.Do(granted ? GRANTED : DENIED, granted);
                    }
                });
    }
}
