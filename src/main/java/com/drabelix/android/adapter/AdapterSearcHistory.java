package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabelix.android.R;

import java.util.ArrayList;

/**
 * The earlier search words; a tap hands the word to the IOnItemClick to search again.
 */
public class AdapterSearcHistory extends BaseAdapter {

	public interface IOnItemClick {
		void iOnItemClick(String content);
	}

	private final Context mContext;
	private ArrayList<String> list = new ArrayList<String>();
	private IOnItemClick listener;

	public AdapterSearcHistory(Context context) {
		mContext = context;
	}

	public void setIOnItemClick(IOnItemClick listener) {
		this.listener = listener;
	}

	public void creatData(ArrayList<String> data) {
		list = data == null ? new ArrayList<String>() : data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_search_history, null);
			convertView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.tv)).setText(list.get(position));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.iOnItemClick(list.get(position));
				}
			}
		});
		return convertView;
	}
}
