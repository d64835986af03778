package com.drabelix.android.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Ages;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of age groups to filter growth records by; a tap chooses one and hands it to the
 * OnCheckedAgeIdListener.
 */
public class AdapterAgeType extends BaseAdapter {

	public interface OnCheckedAgeIdListener {
		void onCheckAgeId(int id, Object obj);
	}

	private final Context mContext;
	private List<Ages.Age> ages = new ArrayList<Ages.Age>();
	private int checked;
	private OnCheckedAgeIdListener listener;

	public AdapterAgeType(Context context, List<Ages.Age> ages) {
		mContext = context;
		if (ages != null) {
			this.ages = ages;
		}
	}

	public void setOnCheckedIdListener(OnCheckedAgeIdListener listener) {
		this.listener = listener;
	}

	public void setData(List<Ages.Age> ages) {
		this.ages = ages == null ? new ArrayList<Ages.Age>() : ages;
		checked = 0;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return ages.size();
	}

	@Override
	public Ages.Age getItem(int position) {
		return ages.get(position);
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
		tv.setText(getItem(position).getAgeDesc());
		tv.setTextColor(mContext.getResources().getColor(
				position == checked ? R.color.app_yellow : R.color.app_text_color));
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checked = position;
				notifyDataSetChanged();
				if (listener != null) {
					listener.onCheckAgeId(getItem(position).getId(), getItem(position));
				}
			}
		});
		return tv;
	}
}
