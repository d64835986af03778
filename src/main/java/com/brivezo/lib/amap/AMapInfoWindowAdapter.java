/*
 * Supplies AMap with a custom info window for markers: each request inflates a fresh layout, puts
 * the marker's title in its name text, and applies the optional text color and background given to
 * the constructor. The contents callback returns null and adds nothing of its own.
 */
package com.brivezo.lib.amap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

public class AMapInfoWindowAdapter implements AMap.InfoWindowAdapter {

	private Context mContext;
	/**
	 * -1 means "keep the layout's own value"; any other value is passed straight to setTextColor,
	 * so it is used as a color int.
	 */
	private int mTextColorId = -1;
	private int mBackgroundResId = -1;
	
	public AMapInfoWindowAdapter(Context context) {
		this.mContext = context;
	}
	
	public AMapInfoWindowAdapter(Context context, int textColorId, int bgResId) {
		this.mContext = context;
		this.mTextColorId = textColorId;
		this.mBackgroundResId = bgResId;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}
	
	@Override
	public View getInfoWindow(Marker marker) {
        // A new view is inflated with no parent on every call, so no view is reused between
        // markers.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.lib_amap_info_window, null);
         
        RelativeLayout layRoot = (RelativeLayout) view.findViewById(R.id.lay_root);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvName.setText(marker.getTitle());
        if (mTextColorId != -1) {
        	 tvName.setTextColor(mTextColorId);
		}
        if (mBackgroundResId != -1) {
        	 layRoot.setBackgroundResource(mBackgroundResId);
		}
        return view;
	}
}
