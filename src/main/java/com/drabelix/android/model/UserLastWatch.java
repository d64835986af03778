package com.drabelix.android.model;

import java.io.Serializable;

/**
 * The video of an album the user watched last and where.
 */
public class UserLastWatch implements Serializable {

	private String clazzId;
	private long seconds;

	public String getClazzId() {
		return clazzId;
	}

	public void setClazzId(String clazzId) {
		this.clazzId = clazzId;
	}

	public long getSeconds() {
		return seconds;
	}

	public void setSeconds(long seconds) {
		this.seconds = seconds;
	}

}
