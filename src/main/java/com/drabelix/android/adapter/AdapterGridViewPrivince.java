/*
 * Grid adapter for a province picker. Each cell shows a region name, the tapped cell turns yellow
 * while the others stay black, and the tap is reported through OnPrivinceCallBack with the
 * region's numeric id and name.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.PrivinceInfo;

import java.util.List;

public class AdapterGridViewPrivince extends BaseAdapter {

	private Context mContext;
	private List<PrivinceInfo> list;
	private OnPrivinceCallBack listener;
	/**
	 * Position of the highlighted cell. -1 means none is selected, and creatData leaves it
	 * unchanged.
	 */
	private int checkId = -1;
	
	public AdapterGridViewPrivince(Context context,List<PrivinceInfo> list) {
		mContext = context;
		this.list = list;
	}
	public void creatData(List<PrivinceInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View arg1, ViewGroup arg2) {
		// A fresh view is inflated on every call, and the supplied recycled view is not reused.
		View view = View.inflate(mContext, R.layout.adapter_type, null);
		final TextView tv = (TextView) view.findViewById(R.id.tv);
		final PrivinceInfo info = list.get(position);
		tv.setText(info.getRegionName());
		if(checkId==position) {
			tv.setTextColor(mContext.getResources().getColor(R.color.app_yellow));
		}else {
			tv.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkId = position;
				// Requires setOnPrivinceCallBack beforehand, and getId must parse as an integer;
				// otherwise this throws before the highlight refresh.
				listener.privinceCallBack(Integer.parseInt(info.getId()),info.getRegionName());
				notifyDataSetChanged();
			}
		});
		return view;
	}
	public void setOnPrivinceCallBack(OnPrivinceCallBack Listener) {
		this.listener = Listener;
	}
	public static interface OnPrivinceCallBack {
		public void privinceCallBack(int id, String name);
	}
}
