/*
 * Checked exception that carries an integer error code with an optional message. The code defaults
 * to 10 unless a constructor supplies one.
 */
package com.brivezo.net.exception;

public class NetworkConnectionException extends Exception{
	
	private static final long serialVersionUID = 8603998672883081282L;
	private int error = 10;

	public NetworkConnectionException() {
		super();
	}
	
	public NetworkConnectionException(int error) {
		super();
		this.error = error;
	}
	
	public NetworkConnectionException(String detailMessage) {
		super(detailMessage);
		this.error = 10;
	}
	
	public NetworkConnectionException(int error, String detailMessage) {
		super(detailMessage);
		this.error = error;
	}
	
	@Override
	public String toString() {
		// toString reports only the error code; the detail message is still available through
		// getMessage.
		return "NetworkConnectionException [error=" + error + "]";
	}
}
