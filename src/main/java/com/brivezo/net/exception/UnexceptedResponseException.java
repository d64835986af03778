/*
 * Checked exception with no extra fields; its constructors only pass an optional message to
 * Exception.
 */
package com.brivezo.net.exception;

/**
 * 非预期的返回异常。
 *
 */
public class UnexceptedResponseException extends Exception {

	private static final long serialVersionUID = -136518599759003558L;
	
	public UnexceptedResponseException() {
		super();
	}
	
	public UnexceptedResponseException(String detailMessage) {
		super(detailMessage);
	}

}
