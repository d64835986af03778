package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for an AMap camera move (the map engine can't be had here): target and zoom.
 */
public class CameraUpdate {
	final LatLng target;
	final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
