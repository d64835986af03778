package com.brivezo.net;

import com.brivezo.net.exception.NetworkConnectionException;

/**
 * <pre>
 * 网络请求接口
 * </pre>
 */
public interface IRequest {

	/**
	 * Default for both response decoding and the HTTPS client's content charset.
	 */
	public static final String ENCODING_DEFAULT = "UTF-8";

	/**
	 * 开始网络请求时被调用((非UI线程))
	 * 
	 * @return
	 * @throws NetworkConnectionException
	 */
	public IResult sendRequest() throws NetworkConnectionException;

}
