/*
 * Callback told when network availability or network type changes.
 */
package com.garrinex.commonlib.base;

/**
 *
 * 网络变化接口
 *
 */

public interface INetworkMonitor {


    void onNetworkChanged(boolean isEnable, int networkType);

}
