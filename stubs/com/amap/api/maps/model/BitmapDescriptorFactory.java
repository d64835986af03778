package com.amap.api.maps.model;

/**
 * Stand-in for AMap's icon factory (the map engine can't be had here).
 */
public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resId) {
		// Keeps the resource id without loading the drawable, while AMap's factory builds an image
		// from it.
		return new BitmapDescriptor(resId);
	}
}
