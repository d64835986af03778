/*
 * Grid of filter labels taken from a string array, with one checked position shown through the
 * selected state. Tapping a cell makes it checked, redraws the grid, and passes the position and
 * label to the listener.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabelix.android.R;
import com.brivezo.util.ViewUtil;

/**
 * 筛选条件网格（类别、年龄）：点中的一项高亮，并把它的位置和文字交给监听者。
 * 位置即条件id，0 为“全部”。
 */
public class AdapterGalleryType extends BaseAdapter {

	private Context mContext;
	private String[] items;
	private int checked = 0;
	private OnCheckedIdListener listener;

	public interface OnCheckedIdListener {
		void onCheckId(int id, String value);
	}

	public AdapterGalleryType(Context context, String[] items) {
		this.mContext = context;
		this.items = items;
	}

	public void setOnCheckedIdListener(OnCheckedIdListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null array counts as zero items; getItem and getView still index the array directly.
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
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
		TextView tv = (TextView) convertView.findViewById(R.id.tv_type);
		tv.setText(items[position]);
		// Set on every bind because recycled cells keep their old selected state.
		tv.setSelected(position == checked);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: tapping the third label sets checked to 2, redraws so only that cell is
				// selected, then calls onCheckId(2, label).
				checked = position;
				notifyDataSetChanged();
				if (listener != null) {
					listener.onCheckId(position, items[position]);
				}
			}
		});
		return convertView;
	}
}
