/*
 * Holds a student-made picture book's int id, name and image string. The id is a primitive, so an
 * unset id reads 0 rather than null.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * An original (student-made) picture book.
 */
public class OriginalPictureBookBean implements Serializable {

	private int id;
	private String name;
	private String image;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
