package com.garrinex.commonlib.tbs;

/**
 * 回调函数处理。
 */
public interface CallBack {
    /**
     * 回调
     * @param what 成功失败 操作
     * @param e 异常
     */
    public void Do(int what,Object ob, Object... e);
}
