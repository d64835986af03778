package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AMap's 1.x location manager (AMap's location service can't be had here): asks
 * Android's own LocationManager (network provider, else GPS) and hands each fix on as an
 * {@link AMapLocation}. Without location permission no fix comes.
 */
public class LocationManagerProxy {

	private final LocationManager mManager;
	private final Map<AMapLocationListener, LocationListener> mListeners =
			new HashMap<AMapLocationListener, LocationListener>();

	private LocationManagerProxy(Context context) {
		mManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	/** provider "lbs" is AMap's mixed provider */
	public void requestLocationUpdates(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		LocationListener l = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(new AMapLocation(location));
			}

			@Override
			public void onStatusChanged(String p, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String p) {
			}

			@Override
			public void onProviderDisabled(String p) {
			}
		};
		// The provider argument is ignored; AMap's "lbs" provider mixes its own network
		// positioning with GPS, while this picks Android's network provider, else GPS.
		String p = mManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
				? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
		try {
			mManager.requestLocationUpdates(p, minTime, minDistance, l, Looper.getMainLooper());
			mListeners.put(listener, l);
		} catch (SecurityException | IllegalArgumentException e) {
			// no permission or no such provider: no fixes
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener l = mListeners.remove(listener);
		if (l != null) {
			mManager.removeUpdates(l);
		}
	}

	public void destory() {
		for (LocationListener l : mListeners.values()) {
			mManager.removeUpdates(l);
		}
		mListeners.clear();
	}
}
