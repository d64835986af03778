/*
 * Bundles three lists returned together: tags, galleries and voice galleries, each null until set.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class GalleryList implements Serializable {
	private List<GalleryTag> TagList;
	private List<Gallery> galleryList;
	private List<Gallery> voiceList;

	public List<GalleryTag> getTagList() {
		return TagList;
	}

	public void setTagList(List<GalleryTag> tagList) {
		// The field name is capitalized while the parameter is not, which is why no this qualifier
		// is needed.
		TagList = tagList;
	}

	public List<Gallery> getGalleryList() {
		return galleryList;
	}

	public void setGalleryList(List<Gallery> galleryList) {
		this.galleryList = galleryList;
	}

	public List<Gallery> getVoiceList() {
		return voiceList;
	}

	public void setVoiceList(List<Gallery> voiceList) {
		this.voiceList = voiceList;
	}

}
