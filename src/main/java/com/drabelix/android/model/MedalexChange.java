package com.drabelix.android.model;

import com.drabelix.android.bean.ClazzBean;

import java.io.Serializable;
import java.util.List;

/**
 * The courses a medal can be exchanged for.
 */
public class MedalexChange implements Serializable {

	private List<ClazzBean> medalExchangeList;

	public List<ClazzBean> getMedalExchangeList() {
		return medalExchangeList;
	}

	public void setMedalExchangeList(List<ClazzBean> medalExchangeList) {
		this.medalExchangeList = medalExchangeList;
	}

}
