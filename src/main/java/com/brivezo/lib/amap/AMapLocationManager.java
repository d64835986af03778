/*
 * Runs AMap location requests through one shared instance and caches the last valid fix both in
 * static fields and in private SharedPreferences. startGPSLocate creates the location proxy
 * through an AsyncTask, clears the saved fix, requests updates and starts a one-minute timeout.
 * onLocationChanged keeps only a fix with positive latitude and longitude, saves it, stops updates
 * and notifies the listener. If the timeout ends without a fix, updates stop and a new attempt
 * starts five minutes later, up to five times. The static getters read the cache first and fall
 * back to the saved preferences.
 */
package com.brivezo.lib.amap;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

import java.lang.ref.WeakReference;

public final class AMapLocationManager implements AMapLocationListener {

	public static final String ACTION_GPS_LOCATED = "com.brivezo.android.action.GPS_LOCATED";
	
	private static final String TAG = "amap.LocationManager";
	private static final String PREF_LOCATION = "amap_location";
	private static final String PREF_KEY_LATITUDE = "latitude";
	private static final String PREF_KEY_LONGITUDE = "longitude";
	private static final String PREF_KEY_CITY = "city";

	private static SharedPreferences sLocationPrefs;
	private static LocationManagerProxy sLocationManager;
	
	private static IOnLocationChangedListener sLocationChangedListener;
	
	/**
	 * Counts retries; nothing here resets it, so once it reaches MAX_RELOCATE_TIMES no more
	 * automatic retries happen in this process.
	 */
	private static int sRelocateTimes = 0;
	/**
	 * -1 means "no fix"; any value of zero or below counts as missing, so both coordinates must be
	 * strictly positive to be accepted.
	 */
	private static double sLatitude = -1;
	private static double sLongitude = -1;
	private static String sLocationCity = "";
	/**
	 * Set only after requestLocationUpdates succeeds and cleared in stopGPSLocate; it stops
	 * onPostExecute from registering a second request while one is running.
	 */
	private static boolean isGPSLocationg;
	
	
	private static final int MSG_RELOCATE = 1000;

	/**
	 * Retry limit checked in the timeout callback; together with the five-minute delay it allows
	 * at most five extra attempts.
	 */
	private static final int MAX_RELOCATE_TIMES = 5;
	// 定位失败，间隔一段时间再次定位
	private static final long RELOCATE_DELAY = 5 * 60 * 1000;

	/**
	 * Holder class: the instance is built on the first access to this class, and the JVM's class
	 * initialisation makes that creation happen once.
	 */
	private static class LocationManagerInstance {
		private static AMapLocationManager instance = new AMapLocationManager();
	}

	/**
	 * 内部Handler，处理延时定位
	 */
	private static class InternalHandler extends Handler {

		/**
		 * Weak reference; the manager is checked for null before each use.
		 */
		private WeakReference<AMapLocationManager> mManager;

		public InternalHandler(AMapLocationManager manager) {
			this.mManager = new WeakReference<AMapLocationManager>(manager);
		}

		@Override
		public void handleMessage(Message msg) {
			// GPS定位失败，一段时间后重新定位
			if (msg.what == MSG_RELOCATE) {
				Log.i(TAG, "== restart GPS locate. times: " + sRelocateTimes);
				sRelocateTimes++;
				// The message object must be a Context, because it is handed on to startGPSLocate.
				Context context = (Context) msg.obj;
				if (mManager != null && mManager.get() != null) {
					mManager.get().startGPSLocate(context, sLocationChangedListener);
				}
			}
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that first touches the instance,
	 * so the timeout and retry runnables run on that thread.
	 */
	private Handler mHandler = new InternalHandler(this);

	private AMapLocationManager() {
	}

	public static AMapLocationManager getInstance(Context context) {
		if (sLocationPrefs == null) {
			// Only the first caller's context is used to open the preferences; later contexts are
			// ignored.
			sLocationPrefs = context.getSharedPreferences(PREF_LOCATION, Context.MODE_PRIVATE);
		}
		return LocationManagerInstance.instance;
	}

	public static boolean isGPSLocated() {
		return sLatitude > 0 && sLongitude > 0;
	}

	/**
	 * 返回定位得到的点；如果没有定位或者定位不可用，则返回null
	 */
	public static GeoPoint getLocationPoint(Context context) {
		if (!isGPSLocated()) {
			return null;
		}
		// Scales degrees to micro-degrees and truncates, e.g. 39.9 becomes 39900000. isGPSLocated
		// already proved both static values positive, so the getters return them without reading
		// the preferences.
		return new GeoPoint((int) (getLatitude(context) * 1e6), (int) (getLongitude(context) * 1e6));
	}

	public static double getLatitude(Context context) {
		double latitude = -1;
		if (sLatitude > 0) {
			latitude = sLatitude;
		} else {
			// getSavedLatitude returns -1 when the key is missing and -2 on a null context or bad
			// text; neither is above zero, so the cache stays unset and the caller gets that
			// negative value.
			latitude = getSavedLatitude(context);
			if (latitude > 0) {
				sLatitude = latitude;
			}
		}
		return latitude;
	}

	public static double getLongitude(Context context) {
		double longitude = -1;
		if (sLongitude > 0) {
			longitude = sLongitude;
		} else {
			longitude = getSavedLongitude(context);
			if (longitude > 0) {
				sLongitude = longitude;
			}
		}
		return longitude;
	}

	/**
	 * 获取定位的城市名称
	 */
	public static String getLocationCity(Context context) {
		// Falls back to the saved city and returns "" when neither source has one.
		if (!TextUtils.isEmpty(sLocationCity)) {
			return sLocationCity;
		} else {
			String locationCity = getSavedLocationCity(context);
			if (!TextUtils.isEmpty(locationCity)) {
				sLocationCity = locationCity;
				return sLocationCity;
			}
		}
		return "";
	}
	
	public static boolean isGPSLocating(){
		return isGPSLocationg;
	}
	
	/**
	 * 开启GPS定位
	 */
	public void startGPSLocate(Context context) {
		startGPSLocate(context, null);
	}

	public static interface IOnLocationChangedListener{
		public void onLocatedGPS();
	}
	
	/**
	 * 开启GPS定位，定位成功后回调listener
	 */
	public void startGPSLocate(Context context, IOnLocationChangedListener listener) {
		if (context == null) {
			return;
		}
		// The listener is always replaced, so the one-argument overload clears any earlier
		// listener.
		sLocationChangedListener = listener;
		LocationManagerStartTask locationManagerStartTask = new LocationManagerStartTask(context);
		// Per the AsyncTask contract, onPreExecute runs on the calling thread, doInBackground does
		// nothing, and onPostExecute runs on the main thread, where the request is made.
		locationManagerStartTask.execute();
	}

	private class LocationManagerStartTask extends AsyncTask<Void, Void, Void> {
		private Context context;

		public LocationManagerStartTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (sLocationManager == null) {
				sLocationManager = LocationManagerProxy.getInstance(context);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(!isGPSLocationg && sLocationManager != null ) {
				// Only the saved preferences are cleared; the static fields keep any earlier fix,
				// so isGPSLocated can still be true during this attempt.
				clearSavedLocation(context);
				try {
					Log.e("amap.LocationManager", "startGPSLocate....");
					// Asks the "lbs" provider for updates at least 5000 ms and 500 m apart,
					// delivered to the singleton's onLocationChanged.
					sLocationManager.requestLocationUpdates("lbs", 5000, 500, LocationManagerInstance.instance);
					isGPSLocationg = true;
					// Fires after 60000 ms whether or not a fix arrived; it always stops updates,
					// and schedules a retry 300000 ms later only if there is still no fix and
					// fewer than five retries have been made.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							stopGPSLocate();
							if (!isGPSLocated() && sRelocateTimes < MAX_RELOCATE_TIMES) {
								// 2次定位间隔，5分钟后重新做定位
								sRelocateTimes++;
								mHandler.postDelayed(new Runnable() {

									@Override
									public void run() {
										// The retry reuses the first context and whatever listener
										// is stored at that moment.
										startGPSLocate(context, sLocationChangedListener);
									}
								}, RELOCATE_DELAY);
							}
						}
					}, 1 * 60 * 1000); // 定位1分钟
				} catch (Exception e) {
					// isGPSLocationg stays false here, so a later call can try again.
					Log.e("amap.LocationManager", "requestLocationUpdates catch exception.");
				}
			}
		}

	}

	/**
	 * 关闭GPS定位
	 */
	public void stopGPSLocate() {
		if (sLocationManager != null) {
			sLocationManager.removeUpdates(this);
			// The proxy is destroyed and set to null, so the next start obtains a fresh one in
			// onPreExecute.
			sLocationManager.destory();
		}
		sLocationManager = null;
		isGPSLocationg = false;
	}

	/**
	 * Only the AMapLocation overload below stores fixes.
	 */
	@Override
	public void onLocationChanged(Location location) {
		// do nothing
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// A rejected fix is only logged; updates continue until a good fix arrives or the timeout
		// stops them.
		if (null == location) {
			Log.w(TAG, "location changed, location is illegal.");
		} else if (location.getLongitude() <= 0) {
			Log.w(TAG, "location changed, longitude is illegal.");
		} else if (location.getLatitude() <= 0) {
			Log.w(TAG, "location changed, latitude is illegal.");
		} else {
			sLongitude = location.getLongitude();
			sLatitude = location.getLatitude();
			sLocationCity = location.getCity();
			// The fix is saved before updates stop and before the listener runs, so the listener
			// can read both the cache and the preferences.
			saveLocationResult();
			stopGPSLocate();
			if (sLocationChangedListener != null) {
				sLocationChangedListener.onLocatedGPS();
			}
			Log.i(TAG, "location changed: " + location);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	private void clearSavedLocation(Context context) {
		// Opens the preferences here too when getInstance was never called, so saveLocationResult
		// has somewhere to write after a start.
		if (sLocationPrefs == null) {
			sLocationPrefs = context.getSharedPreferences(PREF_LOCATION, Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = sLocationPrefs.edit();
		editor.clear();
		editor.commit();
	}

	private void saveLocationResult() {
		// Does nothing when the preferences were never opened.
		if (sLocationPrefs != null) {
			SharedPreferences.Editor editor = sLocationPrefs.edit();
			// Values are stored as text and read back with Double.parseDouble.
			editor.putString(PREF_KEY_LATITUDE, sLatitude + "");
			editor.putString(PREF_KEY_LONGITUDE, sLongitude + "");
			if(sLocationCity == null){
				sLocationCity = "";
			}
			editor.putString(PREF_KEY_CITY, sLocationCity);
			editor.commit();
		}
	}

	private static double getSavedLatitude(Context context) {
		// -2 is returned for a null context or text that does not parse; a missing key gives -1
		// through the "-1" default.
		double latitude = -2;
		if (context != null) {
			try {
				String latitudeStr = context.getSharedPreferences(PREF_LOCATION,
						Context.MODE_PRIVATE).getString(PREF_KEY_LATITUDE, "-1");
				latitude = Double.parseDouble(latitudeStr);
			} catch (Exception e) {
			}
		}
		return latitude;
	}

	private static double getSavedLongitude(Context context) {
		double longitude = -2;
		if (context != null) {
			try {
				String longitudeStr = context.getSharedPreferences(PREF_LOCATION,
						Context.MODE_PRIVATE).getString(PREF_KEY_LONGITUDE, "-1");
				longitude = Double.parseDouble(longitudeStr);
			} catch (Exception e) {
			}
		}
		return longitude;
	}
	
	private static String getSavedLocationCity(Context context) {
		// Unlike the two coordinate readers, this one does not check the context for null.
		String cityName = context.getSharedPreferences(PREF_LOCATION,
				Context.MODE_PRIVATE).getString(PREF_KEY_CITY, "");
			return cityName;
	}
	
}
