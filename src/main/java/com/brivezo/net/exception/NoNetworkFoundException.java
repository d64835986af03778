/*
 * Checked exception with no extra fields, created with or without a detail message.
 */
package com.brivezo.net.exception;

/**
 * 网络未连接异常。
 *
 */
public class NoNetworkFoundException extends Exception {

	private static final long serialVersionUID = 6578646030147551457L;

	public NoNetworkFoundException() {
		super();
	}
	
	public NoNetworkFoundException(String detailMessage) {
		super(detailMessage);
	}
	
}
