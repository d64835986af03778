package com.amap.api.maps;

import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap map (the map engine and its tiles can't be had here): keeps markers,
 * camera and my-location state; turning my-location on activates the location source.
 */
public class AMap {

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final List<Marker> mMarkers = new ArrayList<Marker>();
	private final UiSettings mUiSettings = new UiSettings();
	private InfoWindowAdapter mInfoWindowAdapter;
	private OnMarkerClickListener mMarkerClickListener;
	private LocationSource mLocationSource;
	private boolean isMyLocationEnabled;
	private CameraUpdate mCamera;
	private Location mMyLocation;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		mMarkers.add(marker);
		return marker;
	}

	public void moveCamera(CameraUpdate update) {
		mCamera = update;
	}

	public UiSettings getUiSettings() {
		return mUiSettings;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		mInfoWindowAdapter = adapter;
	}

	/**
	 * Kept only: no marker is drawn or tapped here, so this listener and the info window adapter
	 * are never called, where AMap calls them when the user taps a marker.
	 */
	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		mMarkerClickListener = listener;
	}

	public void setLocationSource(LocationSource source) {
		mLocationSource = source;
	}

	public void setMyLocationEnabled(boolean enabled) {
		if (enabled == isMyLocationEnabled || mLocationSource == null) {
			isMyLocationEnabled = enabled;
			return;
		}
		isMyLocationEnabled = enabled;
		if (enabled) {
			mLocationSource.activate(new LocationSource.OnLocationChangedListener() {
				@Override
				public void onLocationChanged(Location location) {
					mMyLocation = location;
				}
			});
		} else {
			mLocationSource.deactivate();
		}
	}
}
