package com.amap.api.location;

import android.location.LocationListener;

/**
 * Stand-in for AMap's location listener (AMap's location service can't be had here).
 */
public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}
