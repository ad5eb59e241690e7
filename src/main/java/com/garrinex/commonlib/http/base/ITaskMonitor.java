package com.garrinex.commonlib.http.base;

/**
 * 任务进度监听
 */
public interface ITaskMonitor
{

	/**
	 * 处理任务的错误信息
	 */
	void onTask2Process(ErrorMessage message) ;

}
