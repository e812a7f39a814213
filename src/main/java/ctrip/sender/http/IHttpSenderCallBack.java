package ctrip.sender.http;

import ctrip.sender.ErrorResponseModel;

/** 
 * @ClassName: IHttpSenderCallBack 
 */
public interface IHttpSenderCallBack<T> {
	
	/**
	 * httpSender回调，当服务返回成功时
	 */
	public void onSuccess(T object);
	
	/**
	 * httpSender回调，当服务返回错误
	 */
	public void onFail(ErrorResponseModel errorResponseModel);

}
