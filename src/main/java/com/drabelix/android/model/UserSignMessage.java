/*
 * Holds the reply to a sign-in: an int result, a message, the new integralTotal and a double win,
 * each with a getter and setter.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * The answer to a daily sign-in.
 */
public class UserSignMessage implements Serializable {

	private int result;
	private String message;
	private int integralTotal;
	/**
	 * A double, unlike the int fields, so it can hold a fraction such as 0.5, and it reads 0.0
	 * when unset.
	 */
	private double win;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getIntegralTotal() {
		return integralTotal;
	}

	public void setIntegralTotal(int integralTotal) {
		this.integralTotal = integralTotal;
	}

	public double getWin() {
		return win;
	}

	public void setWin(double win) {
		this.win = win;
	}

}
