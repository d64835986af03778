/*
 * Wraps a single PictureDetail; getPicture() returns null until one is set, so check before
 * reading it.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * One page of a gallery.
 */
public class Picture implements Serializable {

	private PictureDetail picture;

	public PictureDetail getPicture() {
		return picture;
	}

	public void setPicture(PictureDetail picture) {
		this.picture = picture;
	}

}
