/*
 * Serializable record of one received reward: payer's nick name and small avatar, amount, pay
 * time, work title and a type code.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * One reward order received: who paid, how much, for which work.
 */
public class ARewardProfitOrder implements Serializable {

	private String avatar_small;
	/**
	 * Money and pay_time are plain strings; no number or date format is enforced here.
	 */
	private String money;
	private String nick_name;
	private String pay_time;
	private String title;
	/**
	 * Defaults to 0 when never set; this class gives the codes no meaning.
	 */
	private int type;

	public String getAvatar_small() {
		return avatar_small;
	}

	public void setAvatar_small(String avatar_small) {
		this.avatar_small = avatar_small;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getPay_time() {
		return pay_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
