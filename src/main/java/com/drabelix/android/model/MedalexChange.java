package com.drabelix.android.model;

import java.io.Serializable;

/**
 * The answer to exchanging a medal.
 */
public class MedalexChange implements Serializable {

	private MedalExchangeHistory medalExchangeHistory;

	public MedalExchangeHistory getMedalExchangeHistory() {
		return medalExchangeHistory;
	}

	public void setMedalExchangeHistory(MedalExchangeHistory medalExchangeHistory) {
		this.medalExchangeHistory = medalExchangeHistory;
	}

}
