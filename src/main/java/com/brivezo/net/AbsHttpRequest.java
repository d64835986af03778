package com.brivezo.net;

/**
 * <strong>HTTP请求父抽象类</strong><br>
 * 子类必须实现get(),post()方法
 * 
 */
public abstract class AbsHttpRequest implements IRequest {

	/**
	 * Milliseconds, used for both connection and socket timeouts (120000 ms = 2 minutes).
	 */
	static final int REQUEST_TIMEOUT = 120000;

	@Override
	public HttpResult sendRequest() {
		// Default returns null; callers use get() or post() instead.
		return null;
	}

	/**
	 * get str参数形式的请求
	 * 
	 * @return
	 */
	public abstract HttpResult get();

	/**
	 * post post参数形式的请求
	 * 
	 * @return
	 */
	public abstract HttpResult post();

}
