/*
 * Negative status codes, -202 through -207, mark failures detected on the client;
 * HttpResultFactory sets some of them on the results it builds.
 */
package com.brivezo.net;

public interface IResult {
	/** 网络不可用，无法连网 */
	public static final int STATUS_NETWORK_UNABLE = -202;
	/** 未知异常 */
	public static final int STATUS_DEFAULT_EXCEPTION = -203;
	public static final int STATUS_EMPTY_RESPONSE = -204;
	public static final int STATUS_REQUEST_TIMEOUT = -205;
	public static final int STATUS_PROCESS_RESPONSE_EXCEPTION = -206;
	public static final int STATUS_RESPONSE_ILLEGAL = -207;

}
