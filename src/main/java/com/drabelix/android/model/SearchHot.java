/*
 * Wraps one name String as a Serializable object with a plain getter and setter.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A hot search word.
 */
public class SearchHot implements Serializable {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
