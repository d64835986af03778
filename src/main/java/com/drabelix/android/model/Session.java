/*
 * Wraps a single session String as a Serializable object, and the getter returns null until it is
 * set.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A login session.
 */
public class Session implements Serializable {

	private String session;

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

}
