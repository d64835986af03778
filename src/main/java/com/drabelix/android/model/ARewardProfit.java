/*
 * Holds the reward income total text with its list of ARewardProfitOrder entries.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reward income: the total (message) and the reward orders.
 */
public class ARewardProfit implements Serializable {

	/**
	 * Stays null until set; the getter returns this same list, so a caller's edits change this
	 * object.
	 */
	private List<ARewardProfitOrder> data;
	private String message;

	public List<ARewardProfitOrder> getData() {
		return data;
	}

	public void setData(List<ARewardProfitOrder> data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
