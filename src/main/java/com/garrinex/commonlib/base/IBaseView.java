package com.garrinex.commonlib.base;

/**
 * DescriptionView的约束类
 */

public interface IBaseView extends ITask, INetworkMonitor{

    /**
     * 加载loading动画
     */
    void showLoading();

    /**
     * 隐藏loading动画
     */
    void cancelLoading();

}
