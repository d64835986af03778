/*
 * Holds the result of a points award: its action type, amount and status, plus a linked
 * MedalExchangeHistory record.
 */
package com.drabelix.android.model;

import com.drabelix.android.bean.MedalExchangeHistory;

import java.io.Serializable;

public class AddIntegral implements Serializable {
	private MedalExchangeHistory MedalExchangeHistory;
	private String action;// 经验类型
	private int addIntegral;// 获得经验值数额
	private int status;// 当前状态（1成功，0失败）

	public MedalExchangeHistory getMedalExchangeHistory() {
		return MedalExchangeHistory;
	}

	public void setMedalExchangeHistory(MedalExchangeHistory medalExchangeHistory) {
		// The field's capitalized name differs from the lowercase parameter, so this assignment
		// needs no this qualifier.
		MedalExchangeHistory = medalExchangeHistory;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public int getAddIntegral() {
		return addIntegral;
	}

	public void setAddIntegral(int addIntegral) {
		this.addIntegral = addIntegral;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
