package com.amap.api.maps.model;

/**
 * Stand-in for AMap's coordinate (the map engine can't be had here).
 */
public class LatLng {
	public final double latitude;
	public final double longitude;

	/**
	 * Values are stored as given, while AMap's LatLng clamps latitude and wraps longitude into
	 * range.
	 */
	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
