/*
 * Checked exception with no state of its own, created with or without a detail message.
 */
package com.brivezo.net.exception;

/**
 * 
 * cmwap接入异常。
 *
 */
public class NoCmwapNetworkException extends Exception {

	private static final long serialVersionUID = 2700449238981973673L;
	
	public NoCmwapNetworkException() {
		super();
	}
	
	public NoCmwapNetworkException(String detailMessage) {
		super(detailMessage);
	}
	
}
