/*
 * Pairs a province's id, kept as a String, with its region name; both are null until set.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A province.
 */
public class PrivinceInfo implements Serializable {

	private String id;
	private String regionName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

}
