/*
 * Wraps a single list of RoleInfo in one Serializable object, and the getter returns the stored
 * list, which may be null.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Membership roles.
 */
public class RoleList implements Serializable {

	private List<RoleInfo> roleList;

	public List<RoleInfo> getRoleList() {
		return roleList;
	}

	public void setRoleList(List<RoleInfo> roleList) {
		this.roleList = roleList;
	}
}
