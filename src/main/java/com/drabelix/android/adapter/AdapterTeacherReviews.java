/*
 * Binds review entries to list rows, showing a picture, a rounded user avatar, a name, a title
 * with its upload date, and the like and comment counts. Tapping a row opens the review detail
 * screen with the entry's id. The main picture goes through ImageLoader's displayImage. The avatar
 * is loaded asynchronously by loaderImage, which stores the requested URL in the ImageView's tag
 * and rounds the bitmap in the callback. Callbacks whose URL no longer matches the tag belong to a
 * row that has since been reused, so they are ignored.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.ReviewsProduction;
import com.drabelix.android.ui.activity.ActivityTeacherReviewDetail;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.FailReason;
import com.brivezo.universalimageloader.core.assist.ImageLoadingListener;
import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.text.SimpleDateFormat;

public class AdapterTeacherReviews extends AdapterBase<ReviewsProduction>{

	private Context mContext;

	public AdapterTeacherReviews(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext,	R.layout.adapter_teacher_reviews, null);
	
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ReviewsProduction production = getItem(position);
		setupData(holder,production);
		return convertView;
	}

	private void setupData(final ViewHolder holder,final ReviewsProduction production) {
	
		if (!TextUtil.isEmpty(production.getAvatar())) {
			ImageLoader.getInstance().displayImage(production.getAvatar() ,holder.ivShowPicture);
		} else {
			// With no picture URL, any pending display task on this reused ImageView is cancelled
			// and the image is cleared, so an earlier row's picture neither stays nor arrives
			// late.
			ImageLoader.getInstance().cancelDisplayTask(holder.ivShowPicture);
			holder.ivShowPicture.setImageBitmap(null);
		}
	
		if (!TextUtil.isEmpty(production.getUser_avatar())) {
			loaderImage(holder,production);
		} else {
			// Clearing the tag makes any still-running avatar load for the previous URL fail the
			// tag check in its callback, so it cannot draw into this row.
			holder.ivAvatar.setTag(null);
			holder.ivAvatar.setImageBitmap(null);
		}
	
		if (!TextUtil.isEmpty(production.getName())) {
			holder.tvName.setText(production.getName());
		} else {
			holder.tvName.setText("");
		}

		if (!TextUtil.isEmpty(production.getTitle())) {
			String title = production.getTitle();
			// createTime is formatted as epoch milliseconds in yyyy.MM.dd form and appended after
			// four spaces. It is only added when a title exists and the time is positive.
			if(production.getCreateTime() >0){
				SimpleDateFormat  sdf = new   SimpleDateFormat("yyyy.MM.dd");
				String date = sdf.format(production.getCreateTime());
				title = title+ "    上传于："+date;
			}
			holder.tvTitle.setText(title);
		} else {
			holder.tvTitle.setText("");
		}
	
		if (!TextUtil.isEmpty(production.getLikeCnt())) {
			holder.tvClickLike.setText(production.getLikeCnt());
		} else {
			holder.tvClickLike.setText("");
		}
	
		if (!TextUtil.isEmpty(production.getCommentCnt())) {
			holder.tvComment.setText(production.getCommentCnt());
		} else {
			holder.tvComment.setText("");
		}

		// The listener is set again on every bind so that a reused row opens the entry it
		// currently shows, not the one it was created for.
		holder.lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ActivityTeacherReviewDetail.class);
				intent.putExtra("reviewId",production.getId());
				mContext.startActivity(intent);
			}
		});
	}

	private void loaderImage(final ViewHolder holder,final ReviewsProduction production){
		final String url = production.getUser_avatar();
		// The tag is set before the load starts, so the callbacks can tell whether this holder
		// still wants this URL.
		holder.ivAvatar.setTag(url);
		// loadImage decodes to a 60dp square target and draws nothing by itself. The listener
		// below must set the bitmap, which lets it round the image first.
		ImageLoader.getInstance().loadImage(url,
				new ImageSize(dp2px(60), dp2px(60)), null, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// If the row was rebound to another avatar URL or cleared while loading,
						// the result is dropped.
						if (!url.equals(holder.ivAvatar.getTag())) {
							return;
						}
						if (loadedImage != null) {
							// A non-null bitmap is rounded before it is shown. A null result
							// clears the avatar.
							Bitmap bm = BitmapUtil.convertRoundedBitmap(loadedImage);
							holder.ivAvatar.setImageBitmap(bm);
						} else {
							holder.ivAvatar.setImageBitmap(null);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						// A cancelled load clears the avatar only while this row still expects
						// that URL.
						if (!url.equals(holder.ivAvatar.getTag())) {
							return;
						}
						holder.ivAvatar.setImageBitmap(null);
					}
				});
	}

	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.lay = (LinearLayout) view.findViewById(R.id.lay);
		holder.ivShowPicture = (ImageView)view.findViewById(R.id.iv_show_picture);
		holder.ivAvatar = (ImageView)view.findViewById(R.id.iv_avatar);
		holder.tvName = (TextView)view.findViewById(R.id.tv_name);
		holder.tvTitle = (TextView)view.findViewById(R.id.tv_title);
		holder.tvClickLike = (TextView)view.findViewById(R.id.tv_click_like);
		holder.tvComment = (TextView)view.findViewById(R.id.tv_comment);
		return holder;
	}

	private class ViewHolder {
		LinearLayout lay;
		ImageView ivShowPicture;
		ImageView ivAvatar;
		TextView tvName;
		TextView tvTitle;
		TextView tvClickLike;
		TextView tvComment;
	}

}
