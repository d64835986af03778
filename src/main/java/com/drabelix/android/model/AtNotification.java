/*
 * Pairs the user who made a mention with the gallery it was made on; either stays null if unset.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A notice that someone mentioned the user on a gallery.
 */
public class AtNotification implements Serializable {

	private User from;
	private Gallery gallery;

	public User getFrom() {
		return from;
	}

	public void setFrom(User from) {
		this.from = from;
	}

	public Gallery getGallery() {
		return gallery;
	}

	public void setGallery(Gallery gallery) {
		this.gallery = gallery;
	}

}
