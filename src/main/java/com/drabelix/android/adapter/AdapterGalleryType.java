package com.drabelix.android.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabelix.android.R;

/**
 * A grid of filter options (categories, ages). One option is chosen at a time, the first at the
 * start; a tap chooses another and tells the OnCheckedIdListener its index and text.
 */
public class AdapterGalleryType extends BaseAdapter {

	public interface OnCheckedIdListener {
		void onCheckId(int id, String value);
	}

	private final Context mContext;
	private final String[] items;
	private int checked;
	private OnCheckedIdListener listener;

	public AdapterGalleryType(Context context, String[] items) {
		mContext = context;
		this.items = items;
	}

	public void setOnCheckedIdListener(OnCheckedIdListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public String getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
		int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
		tv.setPadding(0, padding, 0, padding);
		tv.setGravity(Gravity.CENTER);
		tv.setText(items[position]);
		tv.setTextColor(mContext.getResources().getColor(
				position == checked ? R.color.app_yellow : R.color.app_text_color));
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checked = position;
				notifyDataSetChanged();
				if (listener != null) {
					listener.onCheckId(position, items[position]);
				}
			}
		});
		return tv;
	}
}
