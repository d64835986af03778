/*
 * Mention list: each row names who mentioned the user and shows the title and date of the gallery
 * item involved. It reuses the system notification row layout.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.AtNotification;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.User;
import com.brivezo.util.TimeUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

/**
 * @我的消息：谁在哪幅作品里提到了我。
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
		// No holder is cached, so the child views are looked up on every bind.
		TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
		TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);

		AtNotification notification = getItem(position);
		User from = notification.getFrom();
		Gallery gallery = notification.getGallery();
		// A missing sender or nickname falls back to 匿名; the title is that name followed by @了你.
		String name = from == null || from.getNickName() == null ? "匿名" : from.getNickName();
		tvTitle.setText(name + "@了你");
		tvContent.setText(gallery == null || gallery.getTitle() == null ? "" : gallery.getTitle());
		// The date comes from the gallery's creation time in yy-MM-dd form, not from the
		// notification itself; no gallery gives an empty date.
		tvTime.setText(gallery == null ? "" : TimeUtil.formatTime(gallery.getCreateTime(), "yy-MM-dd"));
		return convertView;
	}
}
