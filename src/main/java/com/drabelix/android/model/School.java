/*
 * Adds campus details to SchoolBean by inheritance, so a School can be passed wherever a
 * SchoolBean is expected. All added fields are plain values with getters and setters.
 */
package com.drabelix.android.model;

import com.drabelix.android.bean.SchoolBean;

import java.util.List;

/**
 * A school (campus).
 */
public class School extends SchoolBean {

	private String title;
	private String address;
	private String hotline;
	/**
	 * Latitude and longitude are Strings, so they must be parsed to numbers before any map or
	 * distance use. A null or non-numeric value fails at that point, not here.
	 */
	private String latitude;
	private String longitude;
	private String cover;
	/**
	 * A single cover String and a list of Cover objects are both kept, and neither is derived from
	 * the other.
	 */
	private List<Cover> covers;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHotline() {
		return hotline;
	}

	public void setHotline(String hotline) {
		this.hotline = hotline;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public List<Cover> getCovers() {
		return covers;
	}

	public void setCovers(List<Cover> covers) {
		this.covers = covers;
	}

}
