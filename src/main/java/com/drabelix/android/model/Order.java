/*
 * Carries only an order id string, which stays null until set.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * An order of the older lessons.
 */
public class Order implements Serializable {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
