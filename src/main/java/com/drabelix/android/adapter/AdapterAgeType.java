/*
 * Grid adapter over Age entries that tracks one checked position and shows it through the text
 * view's selected state. A tap moves the checked position, redraws every cell, then passes the
 * position and the Age to the listener.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Ages.Age;
import com.brivezo.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 年龄段筛选网格：点中的一项高亮，并把它的位置和年龄段交给监听者。
 */
public class AdapterAgeType extends BaseAdapter {

	private Context mContext;
	private List<Age> ages = new ArrayList<Age>();
	/**
	 * Starts at 0, so the first entry is highlighted before any tap; setData does not reset it.
	 */
	private int checked = 0;
	private OnCheckedAgeIdListener listener;

	public interface OnCheckedAgeIdListener {
		void onCheckAgeId(int id, Object obj);
	}

	public AdapterAgeType(Context context, List<Age> ages) {
		this.mContext = context;
		// A null list keeps the empty default, so getCount returns 0 instead of failing.
		if (ages != null) {
			this.ages = ages;
		}
	}

	public void setOnCheckedIdListener(OnCheckedAgeIdListener listener) {
		this.listener = listener;
	}

	public void setData(List<Age> ages) {
		this.ages = ages == null ? new ArrayList<Age>() : ages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return ages.size();
	}

	@Override
	public Object getItem(int position) {
		return ages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ViewUtil.inflate(mContext, R.layout.adapter_gallery_type);
		}
		final Age age = ages.get(position);
		TextView tv = (TextView) convertView.findViewById(R.id.tv_type);
		tv.setText(age.getAgeDesc());
		// Recycled views keep their old selected state, so it is set again on every bind.
		tv.setSelected(position == checked);
		// A new click listener on each bind captures this row's position and Age, replacing the
		// one left by the view's previous row.
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checked = position;
				// The redraw clears the old highlight before the listener is told.
				notifyDataSetChanged();
				if (listener != null) {
					listener.onCheckAgeId(position, age);
				}
			}
		});
		return convertView;
	}
}
