package com.ctrip.fun.testcase;

import ctrip.sender.ErrorResponseModel;

/**
 * 请求结果监听器
 */
public interface ResponseListener {

	// 成功回调接口
	public void handleResult(int resultStage, Object result);

	// 失败回调接口
	public void handleError(int resultStage, ErrorResponseModel error);
}
