/*
 * Fills device registration details from the logged-in user and the phone. The single static
 * DeviceInfo is overwritten and returned on every call, so all callers share one object and a
 * later call changes what an earlier caller holds.
 */
package com.drarivia.chartmer.bundles.home;

import android.os.Build;

import com.garrinex.commonlib.utils.SPUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.drarivia.chartmer.common.utils.AppMacUtil;
import com.drarivia.chartmer.common.utils.AppUtil;

public class HomeUtil {
    public static DeviceInfo deviceInfo = new DeviceInfo();

    public static DeviceInfo getDeviceInfo(UserInfo vUserInfo) {
        // Staff id becomes text, e.g. 1001 gives "1001"; HomePresenter parses it back into a
        // number.
        deviceInfo.setSend_user_id("" + vUserInfo.getStaff_id());
        deviceInfo.setUser_type("M");
        deviceInfo.setVersion(AppUtil.getAppVersionName() + "");
        deviceInfo.setDevice_id(AppUtil.getPhoneImei());
        deviceInfo.setDevice_type("ANDROID");
        // Empty when no push token has been stored under "UMDeviceToken".
        deviceInfo.setToken(SPUtil.getInstance().getString("UMDeviceToken", ""));
        deviceInfo.setDevice_version(Build.ID);
        deviceInfo.setDevice_mac(AppMacUtil.getMac());
        return deviceInfo;
    }

}
