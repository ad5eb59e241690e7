/*
 * Callbacks a presenter implements to learn that a request completed or failed, optionally with an
 * error monitor.
 */
package com.garrinex.commonlib.http;

import com.garrinex.commonlib.http.base.ITaskMonitor;

/**
 * 全局请求的回调接口，需要在presenter中实现
 */
 public  interface IRequsetCB {

    void onComplete(int taskid, BURequest request);

    void onErrors(BURequest request, Throwable e);

    void onErrors(BURequest request, Throwable e, ITaskMonitor processor);


}
