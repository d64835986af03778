/*
 * Holds the courses a medal can be exchanged for as a list of SubscriptionBoutique, stored and
 * returned as the same reference, and null until set.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * The courses a medal can be exchanged for.
 */
public class MedalexChange implements Serializable {

	private List<SubscriptionBoutique> medalExchangeList;

	public List<SubscriptionBoutique> getMedalExchangeList() {
		return medalExchangeList;
	}

	public void setMedalExchangeList(List<SubscriptionBoutique> medalExchangeList) {
		this.medalExchangeList = medalExchangeList;
	}
}
