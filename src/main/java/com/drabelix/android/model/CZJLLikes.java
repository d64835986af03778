/*
 * Pairs a like total with the list of users who liked; the two are set independently.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class CZJLLikes implements Serializable {

	private int goodCnt;

	private List<User> goodUserList;

	public int getGoodCnt() {
		return goodCnt;
	}

	public void setGoodCnt(int goodCnt) {
		this.goodCnt = goodCnt;
	}

	public List<User> getGoodUserList() {
		return goodUserList;
	}

	public void setGoodUserList(List<User> goodUserList) {
		this.goodUserList = goodUserList;
	}

	/**
	 * The user list is printed through each User's own toString.
	 */
	@Override
	public String toString() {
		return "CZJLLikes [goodCnt=" + goodCnt + ", goodUserList=" + goodUserList + "]";
	}

}
