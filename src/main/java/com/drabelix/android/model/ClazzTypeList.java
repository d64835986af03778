package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Course albums of a growth-record type.
 */
public class ClazzTypeList implements Serializable {

	private List<ClazzTypeBean> list;

	public List<ClazzTypeBean> getList() {
		return list;
	}

	public void setList(List<ClazzTypeBean> list) {
		this.list = list;
	}

}
