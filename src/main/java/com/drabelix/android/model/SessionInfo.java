package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A login session with its user.
 */
public class SessionInfo implements Serializable {

	private String session;
	private User user;

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

}
