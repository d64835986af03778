package com.drabelix.android.model;

import java.io.Serializable;

/**
 * The answer to a daily sign-in.
 */
public class UserSignMessage implements Serializable {

	private int result;
	private String message;
	private String integralTotal;
	private String win;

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

	public String getIntegralTotal() {
		return integralTotal;
	}

	public void setIntegralTotal(String integralTotal) {
		this.integralTotal = integralTotal;
	}

	public String getWin() {
		return win;
	}

	public void setWin(String win) {
		this.win = win;
	}

}
