/*
 * Returns the Wi-Fi MAC address from the current connection info, or "" when there is none. Recent
 * Android versions give apps a fixed placeholder instead of the real address.
 */
package com.drarivia.chartmer.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.garrinex.commonlib.base.BaseApplication;

/**
 * 设备的 WLAN MAC 地址
 */
public class AppMacUtil {

    @SuppressLint("HardwareIds")
    public static String getMac() {
        WifiManager wifiManager = (WifiManager) BaseApplication.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null ? "" : info.getMacAddress();
    }
}
