/*
 * Combines a person's User, an int follow state and their galleries list; the follow state
 * defaults to 0 and the list to null, and each getter returns exactly what was set.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * A person's page: the user, the follow state and the galleries.
 */
public class PersonGallery implements Serializable {

	private User user;
	private int attention;
	private List<Gallery> gallery;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public int getAttention() {
		return attention;
	}

	public void setAttention(int attention) {
		this.attention = attention;
	}

	public List<Gallery> getGallery() {
		return gallery;
	}

	public void setGallery(List<Gallery> gallery) {
		this.gallery = gallery;
	}

}
