package com.amap.api.maps;

/**
 * Stand-in for AMap's gesture and control switches (the map engine can't be had here).
 */
public class UiSettings {
	/**
	 * Setters here only store these flags, while AMap's setters change the live map.
	 */
	boolean rotateGestures = true, zoomControls = true, tiltGestures = true, myLocationButton;

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGestures = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControls = enabled;
	}

	public void setTiltGesturesEnabled(boolean enabled) {
		tiltGestures = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButton = enabled;
	}
}
