/*
 * Pairs a Gallery with its page list.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * A gallery with its pages.
 */
public class GalleryDetail implements Serializable {

	private Gallery gallery;
	/**
	 * Separate from gallery.getPictures(); setting one never changes the other.
	 */
	private List<Picture> pictureList;

	public Gallery getGallery() {
		return gallery;
	}

	public void setGallery(Gallery gallery) {
		this.gallery = gallery;
	}

	public List<Picture> getPictureList() {
		return pictureList;
	}

	public void setPictureList(List<Picture> pictureList) {
		this.pictureList = pictureList;
	}

}
