/*
 * Binds video entries to list rows with a cover image, title, author, time, view and comment
 * counts, and a free or VIP flag. The adapter is also the click listener for every row: each row's
 * layout carries its VideoInfo in its tag, and onClick reads it back to start the video player
 * screen. Row views are reused through a ViewHolder kept in the view's tag, and the cover height
 * is fixed once, after the first layout, from the measured width.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.model.VideoInfo;
import com.drabelix.android.ui.activity.ActivityPlayVideo;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.text.SimpleDateFormat;

public class AdapterVideo extends AdapterBase<VideoInfo> implements View.OnClickListener {

	private Context mContext;

	public AdapterVideo(Context context) {
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.adapter_online_classroom_video, null);

			holder = initHoldre(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		VideoInfo info = getItem(position);
		setupData(holder, info);
		return convertView;
	}

	/**
	 * Each field is written only when its value is non-empty. Otherwise the view keeps whatever it
	 * last showed.
	 */
	private void setupData(final ViewHolder holder, VideoInfo info) {
		if (!TextUtil.isEmpty(info.getCover())) {
			ImageLoader.getInstance().displayImage(info.getCover(), holder.iv);
		}

		if (!TextUtil.isEmpty(info.getName())) {
			holder.tvTitle.setText(info.getName());
		}

		if (!TextUtil.isEmpty(info.getTeacherName())) {
			holder.tvName.setText("作者：" + info.getTeacherName());
		}

		if (!TextUtil.isEmpty(info.getCreateTime())) {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			// createTime must be a numeric string of epoch milliseconds, and only the time of day
			// is shown. A non-numeric value throws NumberFormatException.
			String date = sdf.format(Long.parseLong(info.getCreateTime()));
			holder.tvTime.setText(date);
		}

		// Concatenating with "" makes the string never empty, so the view count and comment count
		// are always written.
		if (!TextUtil.isEmpty(info.getPageViews() + "")) {
			holder.tvWatch.setText(info.getPageViews() + "人观看");
		}

		if (!TextUtil.isEmpty(info.getCommentCnt() + "")) {
			holder.tvComment.setText("" + info.getCommentCnt());
		}

		// The item rides in the tag so that the shared click listener can recover which video was
		// tapped.
		holder.lay.setTag(info);
		holder.lay.setOnClickListener(this);

		// limitFree 1 shows a green "限免" flag. Otherwise the flag is red: type 1 hides it, type 2
		// shows "VIP", and any other type leaves its text and visibility as they were.
		if (info.getLimitFree() == 1) {
			holder.tvflag.setBackgroundColor(Color.rgb(76, 154, 4));
			holder.tvflag.setText("限免");
			holder.tvflag.setVisibility(View.VISIBLE);
		} else {
			holder.tvflag.setBackgroundColor(Color.RED);
			if (info.getType() == 1) {
				holder.tvflag.setText("免费");
				holder.tvflag.setVisibility(View.GONE);
			} else if (info.getType() == 2) {
				holder.tvflag.setText("VIP");
				holder.tvflag.setVisibility(View.VISIBLE);
			}
		}
	}

	private ViewHolder initHoldre(View view) {
		final ViewHolder holder = new ViewHolder();
		holder.lay = (LinearLayout) view.findViewById(R.id.lay);

		holder.lay_cover = (RelativeLayout) view.findViewById(R.id.lay_cover);

		// 封面高度按宽度的 16:10 比例设置
		final ViewTreeObserver vto = holder.lay_cover.getViewTreeObserver();
		// The listener removes itself on its first call, so the height is set only once per
		// created row.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				holder.lay_cover.getViewTreeObserver()
						.removeGlobalOnLayoutListener(this);

				ViewGroup.LayoutParams params = holder.lay_cover.getLayoutParams();
				// The width is divided before multiplying, so the result is truncated. For
				// example, a width of 1080 gives 1080/16 = 67, then 670, not 675.
				params.height = holder.lay_cover.getWidth() / 16 * 10;
				holder.lay_cover.setLayoutParams(params);
			}
		});

		holder.iv = (ImageView) view.findViewById(R.id.iv);
		holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
		holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
		holder.tvName = (TextView) view.findViewById(R.id.tv_name);
		holder.tvWatch = (TextView) view.findViewById(R.id.tv_watch);
		holder.tvComment = (TextView) view.findViewById(R.id.tv_comment);
		holder.tvflag = (TextView) view.findViewById(R.id.tv_flag);
		return holder;
	}

	private class ViewHolder {
		LinearLayout lay;
		RelativeLayout lay_cover;
		ImageView iv;
		TextView tvflag;
		TextView tvTitle;
		TextView tvTime;
		TextView tvName;
		TextView tvWatch;
		TextView tvComment;
	}

	@Override
	public void onClick(View v) {
		// Only the row layout's id is handled. Clicks from other views do nothing.
		switch (v.getId()) {
		case R.id.lay:
			// Resets the app-wide video index to 0 before the player opens for the tapped video.
			BabyPlanApp.videoIndex = 0;
			VideoInfo info = (VideoInfo) v.getTag();
			info.getFullPath();

			Intent intent = new Intent(mContext, ActivityPlayVideo.class);
			intent.putExtra("videoInfo", info);
			mContext.startActivity(intent);
			break;
		}
	}
}
