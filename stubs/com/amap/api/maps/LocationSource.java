package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for AMap's my-location source (the map engine can't be had here).
 */
public interface LocationSource {

	void activate(OnLocationChangedListener listener);

	void deactivate();

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}
}
