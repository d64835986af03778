/*
 * Wraps a list of ArtisticTheory articles, each an ArtBean with nothing added.
 */
package com.drabelix.android.model;

import com.drabelix.android.bean.ArtBean;

import java.io.Serializable;
import java.util.List;

/**
 * Art theory articles.
 */
public class ArtisticTheoryList implements Serializable {

	/**
	 * ArtisticTheory is a non-static inner class. Each element holds a hidden reference to this
	 * list object, and instances must be created through an ArtisticTheoryList.
	 */
	private List<ArtisticTheory> informationlist;

	public List<ArtisticTheory> getInformationlist() {
		return informationlist;
	}

	public void setInformationlist(List<ArtisticTheory> informationlist) {
		this.informationlist = informationlist;
	}

	/** An art theory article. */
	public class ArtisticTheory extends ArtBean {
	}

}
