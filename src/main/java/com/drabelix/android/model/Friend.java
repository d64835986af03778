/*
 * Pairs a User with a status string; this class gives the status values no meaning.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A followed or following user and the relation status.
 */
public class Friend implements Serializable {

	private User user;
	private String status;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
