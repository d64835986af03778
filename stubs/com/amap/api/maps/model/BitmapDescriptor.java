package com.amap.api.maps.model;

/**
 * Stand-in for AMap's marker icon (the map engine can't be had here): the drawable resource.
 */
public class BitmapDescriptor {
	final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}
}
