package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A tag (category) of galleries.
 */
public class GalleryTag implements Serializable {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
