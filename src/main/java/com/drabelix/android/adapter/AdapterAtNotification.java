package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;
import com.drabelix.android.R;
import com.drabelix.android.model.AtNotification;

/**
 * Notices that someone mentioned the user on a gallery: who, and which gallery.
 */
public class AdapterAtNotification extends AdapterBase<AtNotification> {

	public AdapterAtNotification(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ViewUtil.inflate(mContext, R.layout.list_item_sys_notification);
		}
		AtNotification notification = getItem(position);
		String from = notification.getFrom() == null ? "" : notification.getFrom().getNickName();
		((TextView) convertView.findViewById(R.id.tv_title)).setText((from == null ? "" : from) + " @了你");
		((TextView) convertView.findViewById(R.id.tv_content)).setText(
				notification.getGallery() == null ? "" : notification.getGallery().getTitle());
		((TextView) convertView.findViewById(R.id.tv_time)).setText("");
		return convertView;
	}
}
