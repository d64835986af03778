/*
 * Shows saved search strings, and a tap on a row hands that row's text to the IOnItemClick
 * listener. creatData replaces the shown entries with the given ones.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabelix.android.R;
import com.brivezo.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘本搜索的历史记录：点一条记录就用它再搜一次。
 */
public class AdapterSearcHistory extends BaseAdapter {

	private Context mContext;
	/**
	 * Owned by the adapter: creatData clears it and copies the entries in, so later changes to the
	 * caller's list show only after creatData runs again.
	 */
	private List<String> list = new ArrayList<String>();
	private IOnItemClick listener;

	public interface IOnItemClick {
		void iOnItemClick(String content);
	}

	public AdapterSearcHistory(Context context) {
		this.mContext = context;
	}

	public void setIOnItemClick(IOnItemClick listener) {
		this.listener = listener;
	}

	public void creatData(ArrayList<String> data) {
		list.clear();
		if (data != null) {
			list.addAll(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ViewUtil.inflate(mContext, R.layout.adapter_search_history);
			// The delete icon is hidden once, when the row is inflated; recycled rows keep it
			// hidden.
			convertView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
		}
		final String content = list.get(position);
		((TextView) convertView.findViewById(R.id.tv)).setText(content);
		// The listener is set on every bind so the text it captures matches the row now shown.
		convertView.findViewById(R.id.lay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.iOnItemClick(content);
				}
			}
		});
		return convertView;
	}
}
