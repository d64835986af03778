/*
 * Wraps a single introduction String as a Serializable object, which is null until set.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A teacher's profile.
 */
public class TeacherInfo implements Serializable {

	private String introduction;

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

}
