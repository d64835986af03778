/*
 * Binds the comment entries of a video course to recycled list rows. Each row shows an avatar, a
 * name with phone numbers masked, optional text and image, the creation time, and the like and
 * comment counts. getView inflates a row only when no recycled view is given, and caches the child
 * views in a ViewHolder stored as the row's tag. setupData fills the holder and stores the entry
 * on the clickable children. The shared click listener reads that entry back to open the detail
 * screen or to start a share.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.model.CommentVideoCourse;
import com.drabelix.android.ui.activity.ActivitySeeChengZhangJiLuCustomer;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.Utils;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.text.SimpleDateFormat;

public class AdapterCommentVideo extends AdapterBase<CommentVideoCourse.ClientListBean> {

	private Context mContext;

	public AdapterCommentVideo(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_comment_video,
					null);
			holder = initHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Runs on every call, for new and recycled rows alike, so each row shows the entry at its
		// current position and not the one it was last bound to.
		setupData(holder, getItem(position));
		return convertView;
	}

	class ViewHolder {
		ImageView iv_avater;
		TextView tv_name;
		TextView tv_content;
		ImageView iv_content;
		TextView tv_time;
		ImageView iv_zan;
		TextView tv_zan_count;
		ImageView iv_comment;
		TextView tv_comment_count;
		ImageView iv_share;
	}

	private void setupData(final ViewHolder holder,
			final CommentVideoCourse.ClientListBean data) {
		// 头像
		if (!TextUtil.isEmpty(data.getUserAvatar())) {
			// With no avatar URL, a bundled default drawable goes through the same loader, so a
			// recycled row doesn't keep a previous user's picture.
			BitmapUtils.loadAvatar(holder.iv_avater, data.getUserAvatar());
		} else {
			BitmapUtils.loadAvatar(holder.iv_avater, "drawable://" + R.drawable.icon_user_photo_default_noborder);
		}
		// 名字
		if (!TextUtil.isEmpty(data.getUserNikeName())) {
			StringBuffer sb = new StringBuffer(data.getUserNikeName());
			// When Utils.isPhoneNumber accepts the nickname, every character except the first
			// three and the last four is replaced by four asterisks. For example, an 11-character
			// number becomes its first 3 characters, then "****", then its last 4.
			if (Utils.isPhoneNumber(sb.toString())) {
				sb.replace(3, sb.length() - 4, "****");
			}
			holder.tv_name.setText(sb.toString());
		} else {
			holder.tv_name.setText("");
		}
		// 评论的文字
		if (!TextUtil.isEmpty(data.getCommentText())) {
			holder.tv_content.setVisibility(View.VISIBLE);
			holder.tv_content.setText(data.getCommentText());
			// The shared listener takes the entry from this tag, so the tag has to be set again on
			// every bind.
			holder.tv_content.setTag(data);
			holder.tv_content.setOnClickListener(click);
		} else {
			holder.tv_content.setVisibility(View.GONE);
		}
		// 评论的图片
		if (!TextUtil.isEmpty(data.getImage())) {
			holder.iv_content.setVisibility(View.VISIBLE);
			// The width is derived after layout, once the height is known: width = height * ratio.
			// For example, a height of 300 px with a ratio of 1.5 gives 450 px. The listener
			// removes itself on its first call, so each bind registers a one-shot adjustment.
			ViewTreeObserver vto = holder.iv_content.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					holder.iv_content.getViewTreeObserver()
							.removeOnGlobalLayoutListener(this);
					ViewGroup.LayoutParams params = holder.iv_content
							.getLayoutParams();
					params.width = (int) (params.height * data.getRatio());
					holder.iv_content.setLayoutParams(params);
				}
			});
			ImageLoader.getInstance().displayImage(data.getImage(),
					holder.iv_content);
			holder.iv_content.setTag(data);
			holder.iv_content.setOnClickListener(click);
		} else {
			holder.iv_content.setVisibility(View.GONE);
		}
		// 评论时间
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(data.getCreateTime());
		// The creation time is formatted as yyyy-MM-dd HH:mm:ss in the device's default locale and
		// time zone.
		holder.tv_time.setText(time);
		// 赞的数量
		holder.tv_zan_count.setText(Integer.toString(data.getLikeNum()));
		// 评论数量
		holder.iv_comment.setTag(data);
		holder.iv_comment.setOnClickListener(click);
		holder.tv_comment_count.setText(Integer.toString(data.getCommentCnt()));
		// 分享
		holder.iv_share.setTag(data);
		holder.iv_share.setOnClickListener(click);
	}

	/**
	 * One listener serves every row. It identifies the tapped child by its view id and the entry
	 * by the tag set in setupData.
	 */
	View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CommentVideoCourse.ClientListBean data = (CommentVideoCourse.ClientListBean) v
					.getTag();
			switch (v.getId()) {
			case R.id.iv_comment:
			// The comment icon and the comment image both open the detail activity, passing the
			// entry id as "proId".
			case R.id.iv_content:
				Intent intent = new Intent(mContext, ActivitySeeChengZhangJiLuCustomer.class);
				intent.putExtra("proId", data.getId());
				mContext.startActivity(intent);
				break;
			case R.id.iv_share:
				StringBuffer sb = new StringBuffer(TextUtil.isEmpty(data.getUserNikeName()) ? "" : data.getUserNikeName());
				// The share passes the entry id as a string, the image URL with a resize query
				// appended, the title, and the nickname, which falls back to an empty string.
				ShareDialogUtil.shareChengZhangJiLuCustomer(mContext, data.getId() + "", data.getImage()+"?x-oss-process=image/resize,w_1080", data.getTitle(), sb.toString()).share("chengZhangJiLu");
				break;
			}
		}
	};

	/**
	 * init holder
	 */
	private ViewHolder initHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.iv_avater = (ImageView) view.findViewById(R.id.iv_avatar);
		holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
		holder.iv_content = (ImageView) view.findViewById(R.id.iv_content);
		holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
		holder.iv_zan = (ImageView) view.findViewById(R.id.iv_zan);
		holder.tv_zan_count = (TextView) view.findViewById(R.id.tv_zan_count);
		holder.iv_comment = (ImageView) view.findViewById(R.id.iv_comment);
		holder.tv_comment_count = (TextView) view
				.findViewById(R.id.tv_comment_count);
		holder.iv_share = (ImageView) view.findViewById(R.id.iv_share);
		return holder;
	}
}
