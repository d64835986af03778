package com.drabelix.android.model;

import java.io.Serializable;

/**
 * Payment data of an order.
 */
public class PayInfo implements Serializable {

	private String payUrl;

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

}
