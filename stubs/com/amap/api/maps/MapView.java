package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for AMap's map view (the map engine and its tiles can't be had here): an empty grey
 * area holding one {@link AMap}.
 */
public class MapView extends FrameLayout {

	private final AMap mMap = new AMap();

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFE5E5E5);
	}

	public AMap getMap() {
		return mMap;
	}

	/**
	 * Does nothing here; AMap's MapView must get onCreate before its map draws.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
	}
}
