/*
 * Serializable holder for one reward amount, kept as text.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A reward amount offered for tipping.
 */
public class AReward implements Serializable {

	private String amount;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

}
