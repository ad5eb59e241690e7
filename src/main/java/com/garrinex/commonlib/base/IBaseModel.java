package com.garrinex.commonlib.base;

/**
 * DescriptionData的约束类
 */

public interface IBaseModel {
    /**
     * Model层销毁的执行方法
     */
    void onDestroy();
}
