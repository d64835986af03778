/*
 * Holds one list of galleries; the setter keeps the given list itself, so changes to it show
 * through the getter.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Galleries of one type.
 */
public class GalleryType implements Serializable {

	private List<Gallery> galleries;

	public List<Gallery> getGalleries() {
		return galleries;
	}

	public void setGalleries(List<Gallery> galleries) {
		this.galleries = galleries;
	}

}
