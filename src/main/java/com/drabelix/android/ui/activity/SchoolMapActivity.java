/*
 * Shows one school, passed in EXTRA_SCHOOL, as a marker on an AMap map and tracks the device
 * position with a second marker. The MapView follows the activity lifecycle because onCreate,
 * onResume, onPause, onSaveInstanceState and onDestroy are forwarded to it. The activity is the
 * map's LocationSource, so the map calls activate to start location updates. Each AMapLocation
 * delivered to onLocationChanged moves the position marker, and onPause stops updates through
 * deactivate. A RouteSearch is created with this activity as listener, but its result callbacks
 * are empty.
 */
package com.drabelix.android.ui.activity;

import android.location.Location;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.drabelix.android.R;
import com.drabelix.android.model.School;
import com.brivezo.lib.amap.AMapInfoWindowAdapter;
import com.brivezo.util.NumberUtil;

public class SchoolMapActivity extends ActivityBaseCommonTitle implements
        RouteSearch.OnRouteSearchListener, LocationSource, AMap.OnMarkerClickListener,
        AMapLocationListener {
    public static final String EXTRA_SCHOOL = "extra_school";

    private MapView mapView;
    private AMap aMap;

    private AMapLocation mMyLocation;
    private LocationManagerProxy mLocationManager;
    private RouteSearch routeSearch;
    private Marker locationMarker;
    private School mSchool;
    private int routeType;

    @Override
    protected int initContentView() {
        return R.layout.activity_school_map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initMapView(savedInstanceState);
    }

    private void initMapView(Bundle savedInstanceState) {
        mapView = ((MapView) findViewById(R.id.map));
        // The MapView must receive onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        // This guard runs the setup only while no map has been obtained.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    private void setUpMap() {
        // Clears any earlier position and creates the location manager up front; activate creates
        // a new one if deactivate has released it.
        mMyLocation = null;
        mLocationManager = LocationManagerProxy.getInstance(mContext);
        aMap.setInfoWindowAdapter(new AMapInfoWindowAdapter(mContext));
        // Registering this activity as location source and enabling my-location makes the map call
        // activate, which starts the updates.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMarkerClickListener(this);
        setUiSettings(aMap);
    }

    private void setUiSettings(AMap aMap) {
        UiSettings uiSettings = aMap.getUiSettings();

        // 关闭地图旋转手势
        uiSettings.setRotateGesturesEnabled(false);

        // 去掉缩放控件
        uiSettings.setZoomControlsEnabled(false);

        // 关闭倾斜手势
        uiSettings.setTiltGesturesEnabled(false);
        // The built-in locate button is hidden; the position is shown only by the custom marker
        // from addLocationMarker.
        uiSettings.setMyLocationButtonEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

        // The school is read on every resume and addSchoolMark dereferences it, so the launching
        // intent must carry EXTRA_SCHOOL.
        mSchool = ((School) getIntent().getSerializableExtra(EXTRA_SCHOOL));
        addSchoolMark();

        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and releases the location manager while paused so no updates arrive in the
        // background.
        deactivate();

        JPushInterface.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void addSchoolMark() {
        if (aMap != null) {
            // A coordinate equal to 0 counts as missing; for example, lat 31.2 with lng 0 skips
            // the marker and shows the toast instead.
            double lat = NumberUtil.parseDouble(mSchool.getLatitude());
            double lng = NumberUtil.parseDouble(mSchool.getLongitude());

            if (lat != 0 && lng != 0) {
                LatLng schoolPt = new LatLng(lat, lng);
                BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(
                        R.drawable.ic_map_marker);

                // The title and address become the info window text shown by the
                // AMapInfoWindowAdapter set in setUpMap. The camera then centres on the marker at
                // zoom level 12.
                Marker schoolMarker = aMap.addMarker(new MarkerOptions()
                        .position(schoolPt)
                        .title(mSchool.getTitle())
                        .snippet(mSchool.getAddress())
                        .icon(icon));
                // 将地图移动到该marker点
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(schoolMarker.getPosition(), 12f));
            } else {
                toastShort("暂时还没有该分校的位置信息");
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker-click handling in place, such as showing
        // the info window.
        return false;
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        if (mLocationManager == null) {
            mLocationManager = LocationManagerProxy.getInstance(this);
        }

        // Requests updates from the "lbs" provider with a minimum interval of 30000 ms and a
        // minimum distance of 200 m, delivered to onLocationChanged(AMapLocation).
        mLocationManager.requestLocationUpdates("lbs", 30000, 200, this);
    }

    @Override
    public void deactivate() {
        // The null guard makes repeated pauses do nothing, and nulling the field tells activate to
        // create a new manager.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
            mLocationManager.destory();
            mLocationManager = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Null results are ignored, so the last position and its marker stay as they were.
        if (aLocation != null) {
            this.mMyLocation = aLocation;
            addLocationMarker(aLocation);
        }
    }

    private void addLocationMarker(AMapLocation aLocation) {
        LatLng locationPt= new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_gps_location);
        if (aMap != null) {
            // The position marker is created once and then only moved, so updates never stack
            // markers.
            if (locationMarker == null) {
                locationMarker = aMap.addMarker(new MarkerOptions().position(locationPt).icon(icon));
            } else {
                locationMarker.setPosition(locationPt);
            }
        }
    }

    /**
     * The plain Location callbacks are required by the listener interface and left empty; only the
     * AMapLocation overload is used.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }
}
