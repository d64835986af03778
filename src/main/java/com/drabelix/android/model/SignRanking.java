/*
 * Wraps a list of User entries, and nothing here sorts them, so their order is the order they were
 * set in.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * The sign-in ranking.
 */
public class SignRanking implements Serializable {

	private List<User> user;

	public List<User> getUser() {
		return user;
	}

	public void setUser(List<User> user) {
		this.user = user;
	}

}
