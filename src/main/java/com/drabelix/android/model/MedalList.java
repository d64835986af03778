/*
 * Wraps a list of medals, null until set; MedalListBean adds no members, so each medal's fields
 * and methods all come from MedalBean.
 */
package com.drabelix.android.model;

import com.drabelix.android.bean.MedalBean;

import java.io.Serializable;
import java.util.List;

/**
 * Medals.
 */
public class MedalList implements Serializable {

	private List<MedalListBean> medalList;

	public List<MedalListBean> getMedalList() {
		return medalList;
	}

	public void setMedalList(List<MedalListBean> medalList) {
		this.medalList = medalList;
	}

	/** A medal. */
	public static class MedalListBean extends MedalBean {
	}

}
