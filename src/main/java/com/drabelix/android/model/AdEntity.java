/*
 * Immutable ticker entry: the constructor is the only writer and there are no setters.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * One line of the ADTextView ticker: a front and a back text and the link it opens.
 */
public class AdEntity implements Serializable {

	private String front;
	private String back;
	private String url;

	/**
	 * Arguments are stored as given, nulls included.
	 */
	public AdEntity(String front, String back, String url) {
		this.front = front;
		this.back = back;
		this.url = url;
	}

	public String getFront() {
		return front;
	}

	public String getBack() {
		return back;
	}

	public String getUrl() {
		return url;
	}
}
