/*
 * Binds Gallery items from AdapterBase to rows that show a cover, title, creation time, like and
 * comment counts, and a share button. getView reuses each row's ViewHolder and calls setUpDate.
 * setUpDate creates new click listeners on every bind, so each one captures the gallery at the
 * current position. Tapping the cover opens ShowImageActivity with the gallery id. Tapping share
 * attaches the user from setUser to the gallery and opens a share dialog for it.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.dialog.ShareDialog;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.User;
import com.drabelix.android.ui.activity.ShowImageActivity;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.text.SimpleDateFormat;

public class AdapterPersonWorks extends AdapterBase<Gallery> {
	private Context mContext;
	/**
	 * Set through setUser and copied onto a gallery only when that gallery's share button is
	 * tapped, so it must be set before then.
	 */
	private User user;

	public AdapterPersonWorks(Context mContext) {
		super();
		this.mContext = mContext;
	}
	public void setUser(User user) {
		this.user = user;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.adapter_person_works, null);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Gallery gallery = getItem(position);
		setUpDate(holder, gallery);
		return convertView;
	}

	private void setUpDate(ViewHolder holder, final Gallery gallery) {
		ImageLoader.getInstance().displayImage(gallery.getCover(), holder.iv);
		// A fresh listener on each bind replaces the one from the view's earlier position, so a
		// recycled row opens its current gallery.
		holder.iv.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ShowImageActivity.class);
				intent.putExtra("galleryId", gallery.getId());
				mContext.startActivity(intent);
			}
		});
		if(!TextUtil.isEmpty(gallery.getTitle())) {
			holder.tvTitle.setText(gallery.getTitle());
		}
		// The value is turned into a string before the empty check. The time is then shown in
		// MM-dd HH:mm form, month and day followed by a 24-hour clock time.
		if(!TextUtil.isEmpty(gallery.getCreateTime()+"")){
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			String time = sdf.format(gallery.getCreateTime());
			holder.tvTime.setText(time);
		}
		// Both counts are shown in their string form; after concatenation the check fails only on
		// an empty string.
		if(!TextUtil.isEmpty(gallery.getGoodCnt()+"")){
			holder.tvZan.setText(gallery.getGoodCnt()+"");
		}
		if(!TextUtil.isEmpty(gallery.getCommentCnt()+"")){
			holder.tvPingLun.setText(gallery.getCommentCnt()+"");
		}
		holder.ivShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets the user on the Gallery object itself before the share dialog is built from
				// it.
				gallery.setUser(user);
				ShareDialog<Gallery> dialog = ShareDialogUtil.createSharePicture(mContext, gallery);
				dialog.share(gallery);
			}
		});
	}

	private class ViewHolder {
		ImageView iv;
	    TextView tvTitle;
	    TextView tvTime;
	    TextView tvZan;
	    TextView tvPingLun;
	    ImageView ivShare;
	}

	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.iv = (ImageView) view.findViewById(R.id.iv);
		holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
		holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
		holder.tvZan = (TextView) view.findViewById(R.id.tv_zan);
		holder.tvPingLun = (TextView) view.findViewById(R.id.tv_pinglun);
		holder.ivShare = (ImageView) view.findViewById(R.id.iv_share);
		return holder;
	}
}
