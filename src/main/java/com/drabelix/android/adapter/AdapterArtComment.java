/*
 * Binds each comment to a list row, caching the row's child views in a ViewHolder stored as the
 * view's tag. Each row shows the avatar (loaded through BitmapUtils), the sender name, the time
 * and the text.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.CommentsInfo;
import com.drabelix.android.utils.BitmapUtils;
import com.brivezo.util.TextUtil;
import com.brivezo.util.TimeUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

/**
 * 艺术秀作品的评论列表。
 */
public class AdapterArtComment extends AdapterBase<CommentsInfo> {

	public AdapterArtComment(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated and their children looked up once; recycled rows take the holder
		// from the tag.
		if (convertView == null) {
			convertView = ViewUtil.inflate(mContext, R.layout.adapter_art_comment);
			holder = new ViewHolder();
			holder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CommentsInfo data = getItem(position);
		BitmapUtils.loadAvatar(holder.iv_avatar, data.getAvatar());
		// A null or empty sender name is shown as 匿名 (anonymous).
		holder.tv_name.setText(TextUtil.isEmpty(data.getFromUserName()) ? "匿名" : data.getFromUserName());
		// The creation time is shown as month-day hour:minute, e.g. 03-15 14:05.
		holder.tv_time.setText(TimeUtil.formatTime(data.getCreateTime(), "MM-dd HH:mm"));
		// Null content becomes an empty string, so a recycled row does not keep the previous
		// comment's text.
		holder.tv_content.setText(data.getContent() == null ? "" : data.getContent());
		return convertView;
	}

	private class ViewHolder {
		ImageView iv_avatar;
		TextView tv_name;
		TextView tv_time;
		TextView tv_content;
	}
}
