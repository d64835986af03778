/*
 * Serializable holder for a free video's id, title and large image.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A free video of the home page.
 */
public class FreeClazzList implements Serializable {

	private String id;
	private String title;
	private String imageBig;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageBig() {
		return imageBig;
	}

	public void setImageBig(String imageBig) {
		this.imageBig = imageBig;
	}

}
