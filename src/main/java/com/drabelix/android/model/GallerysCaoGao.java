package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * The drafts box: saved galleries.
 */
public class GallerysCaoGao implements Serializable {

	private List<SaveGallerys> gallerys;

	public List<SaveGallerys> getGallerys() {
		return gallerys;
	}

	public void setGallerys(List<SaveGallerys> gallerys) {
		this.gallerys = gallerys;
	}

}
