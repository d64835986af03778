/*
 * Serializable holder for one cover string.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * One cover picture of a school.
 */
public class Cover implements Serializable {

	private String cover;

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

}
