package com.amap.api.maps.model;

/**
 * Stand-in for an AMap marker (the map engine can't be had here): keeps its options.
 */
public class Marker {
	private final MarkerOptions mOptions;

	public Marker(MarkerOptions options) {
		mOptions = options;
	}

	public String getTitle() {
		return mOptions.title;
	}

	public LatLng getPosition() {
		return mOptions.position;
	}

	public void setPosition(LatLng position) {
		// Writes into the shared options object, while an AMap marker is moved on the drawn map.
		mOptions.position = position;
	}
}
