/*
 * Carries one picture of a gallery upload: string ids, two image strings, a type string and a
 * Voice, each set and read directly with no checks. Unset fields are null.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * One picture of a gallery being made or uploaded (also kept in drafts).
 */
public class GalleryUpload implements Serializable {

	private String id;
	private String pictureId;
	private String imagePath;
	private String imageMid;
	private String type;
	/**
	 * Serializing an instance writes the Voice with it, so Java serialization succeeds only if
	 * Voice is itself Serializable.
	 */
	private Voice voice;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPictureId() {
		return pictureId;
	}

	public void setPictureId(String pictureId) {
		this.pictureId = pictureId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImageMid() {
		return imageMid;
	}

	public void setImageMid(String imageMid) {
		this.imageMid = imageMid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Voice getVoice() {
		return voice;
	}

	public void setVoice(Voice voice) {
		this.voice = voice;
	}

}
