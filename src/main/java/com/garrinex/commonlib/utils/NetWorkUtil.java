/*
 * Reports the active network's ConnectivityManager type, or -1 when there is no active network or
 * it is not connected.
 */
package com.garrinex.commonlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态：-1 无网络，否则为ConnectivityManager的网络类型（TYPE_WIFI、TYPE_MOBILE...）
 */
public class NetWorkUtil {

    public static int getNetWorkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null info means there is no default network. An info that is present but not yet
        // connected is also reported as -1, so callers can treat any non-negative result as
        // usable.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }
}
