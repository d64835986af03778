/*
 * Holds a draft as plain data: title, content, date and type as Strings, plus the GalleryUpload
 * entries.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * A gallery saved as a draft.
 */
public class SaveGallerys implements Serializable {

	private String title;
	private String content;
	/**
	 * The date is a String, not a timestamp, so its format is whatever the setter was given.
	 */
	private String date;
	private String type;
	/**
	 * The list is stored by reference, so changes made to it after setPictures show through
	 * getPictures.
	 */
	private List<GalleryUpload> pictures;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<GalleryUpload> getPictures() {
		return pictures;
	}

	public void setPictures(List<GalleryUpload> pictures) {
		this.pictures = pictures;
	}

}
