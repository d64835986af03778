package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A gift (bonus) sent in a live room.
 */
public class LiveBonus implements Serializable {

	private String id;
	private String money;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

}
