/*
 * Offers two static lookups through the application instance. One returns the app's version name,
 * or "" if the package lookup fails. The other returns a device id: the IMEI when it can be read,
 * and ANDROID_ID otherwise.
 */
package com.drarivia.chartmer.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.garrinex.commonlib.base.BaseApplication;

/**
 * 应用与设备信息
 */
public class AppUtil {

    /**
     * 当前应用的版本名
     */
    public static String getAppVersionName() {
        Context context = BaseApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 设备IMEI；没有读取手机状态的权限时用 ANDROID_ID 代替
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneImei() {
        Context context = BaseApplication.getInstance();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId may return null, for example on devices without telephony, and that case
            // also falls through to ANDROID_ID.
            String imei = tm.getDeviceId();
            if (imei != null) {
                return imei;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
