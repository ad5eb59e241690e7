/*
 * Callbacks a view receives when a task completes or fails with an error object, text or exception
 * message.
 */
package com.garrinex.commonlib.base;

import com.garrinex.commonlib.http.base.ErrorMessage;

/**
 *
 *  对于任务返回的约束
 *
 */

public interface ITask {

    /**
     * 任务完成回调
     * @param taskid
     */
    void onComplete(int taskid);

    void onError(ErrorMessage err);

    void onError(String err);

    void onException(String message);
}
