/*
 * Holds the statistics shown after a live broadcast ends; every count and amount except time is a
 * String, so arithmetic on them needs parsing first.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * Statistics of a finished live broadcast.
 */
public class LiveCloseInfo implements Serializable {

	private String avatar;
	private String max;
	private String newFan;
	private String share;
	private long time;
	/**
	 * A String amount; Double.parseDouble or new BigDecimal on a value like "12.50" gives a
	 * number, while non-numeric text or null throws.
	 */
	private String totalMoney;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public String getNewFan() {
		return newFan;
	}

	public void setNewFan(String newFan) {
		this.newFan = newFan;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

}
