package com.amap.api.services.route;

import android.content.Context;

/**
 * Stand-in for AMap's route search (AMap's route service can't be had here): holds the listener;
 * no search is ever answered.
 */
public class RouteSearch {

	public interface OnRouteSearchListener {
		void onBusRouteSearched(BusRouteResult result, int rCode);

		void onDriveRouteSearched(DriveRouteResult result, int rCode);

		void onWalkRouteSearched(WalkRouteResult result, int rCode);
	}

	private OnRouteSearchListener mListener;

	/**
	 * The context is ignored, while AMap's search uses it to reach its route service.
	 */
	public RouteSearch(Context context) {
	}

	public void setRouteSearchListener(OnRouteSearchListener listener) {
		mListener = listener;
	}
}
