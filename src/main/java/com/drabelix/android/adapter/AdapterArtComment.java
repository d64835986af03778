package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;
import com.drabelix.android.R;
import com.drabelix.android.model.CommentsInfo;

import java.text.SimpleDateFormat;

/**
 * Comments on an art-show record: who wrote it, the text and when.
 */
public class AdapterArtComment extends AdapterBase<CommentsInfo> {

	public AdapterArtComment(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ViewUtil.inflate(mContext, R.layout.list_item_sys_notification);
		}
		CommentsInfo info = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_title)).setText(info.getFromUserName());
		((TextView) convertView.findViewById(R.id.tv_content)).setText(info.getContent());
		((TextView) convertView.findViewById(R.id.tv_time)).setText(
				info.getCreateTime() > 0 ? new SimpleDateFormat("MM-dd HH:mm").format(info.getCreateTime()) : "");
		return convertView;
	}
}
