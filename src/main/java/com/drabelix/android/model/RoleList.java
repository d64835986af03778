package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Membership roles.
 */
public class RoleList implements Serializable {

	private List<RoleInfo> list;

	public List<RoleInfo> getList() {
		return list;
	}

	public void setList(List<RoleInfo> list) {
		this.list = list;
	}

}
