package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's location (AMap's location service can't be had here): an Android location
 * fix; there is no reverse geocoding, so the city is null.
 */
public class AMapLocation extends Location {

	public AMapLocation(Location location) {
		super(location);
	}

	public String getCity() {
		return null;
	}
}
