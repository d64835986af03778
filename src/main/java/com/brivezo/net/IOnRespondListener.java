package com.brivezo.net;

/**
 * 请求返回结果回调
 * 
 */
public interface IOnRespondListener {
	/**
	 * 回调方法
	 * 
	 * @param token 标识符，发起请求时传入的标识符
	 * @param result 响应的请求结果
	 */
	void updateResult(int token, HttpResult result);
}
