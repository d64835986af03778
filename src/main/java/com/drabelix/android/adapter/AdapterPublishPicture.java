/*
 * Lists the user's own uploaded galleries with cover, title, introduction and creation time, and
 * lets each one be opened or deleted. Each bind tags the cover and delete views with the row's
 * Gallery under R.id.first and gives both the adapter itself as click listener. onClick reads that
 * tag back and branches on the view id. Deletion asks for confirmation, calls the server, and only
 * on success removes the gallery from the adapter's data and refreshes the list.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.ui.activity.ActivityShowPictureBook;
import com.brivezo.core.Configurators;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.TimeUtil;
import com.brivezo.widget.adapter.AdapterBase;

/**
 * 我上传的绘本列表
 */
public class AdapterPublishPicture extends AdapterBase<Gallery> implements
		View.OnClickListener {

	private int ivWidth;
	private int ivHeight;
	// 是否无按钮
	private boolean noButtons;

	private int status = 0;

	public void setStatus(int status) {
		this.status = status;
	}

	/*** 接口 */
	private ShowDialog showDialog;

	public AdapterPublishPicture(Context context) {
		mContext = context;
		ivWidth = Configurators.getScreenWidth(context);
		ivHeight = ivWidth * 3 / 4;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up once per inflated row and cached in its tag for later reuse.
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.adapter_publish_picture, null);
			holder = new ViewHolder();
			holder.layShow = (RelativeLayout) convertView.findViewById(R.id.lay_show);
			holder.ivPicture = (ImageView) convertView
					.findViewById(R.id.iv_picture);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tvJieShao = (TextView) convertView
					.findViewById(R.id.tv_jieshao);
			holder.ivDelete = (ImageView) convertView
					.findViewById(R.id.iv_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Gallery gallery = getItem(position);
		setUpData(holder, gallery);

		return convertView;
	}

	private void setUpData(ViewHolder holder, Gallery gallery) {
		/** 绘本图片 */
		String path = gallery.getCover();
		if (!TextUtil.isEmpty(path)) {
			ImageLoader.getInstance().displayImage(gallery.getCover(),
					holder.ivPicture);
		}
		// The Gallery itself rides on the view, so onClick knows which item was tapped even after
		// the row is recycled and rebound.
		holder.ivPicture.setTag(R.id.first, gallery);
		holder.ivPicture.setOnClickListener(this);

		// Text is only set when the title or the content is non-empty. Within that branch a null
		// title shows 暂无名称..., a null content shows 暂无介绍..., and any other content gets a 介绍:
		// prefix.
		if (!TextUtil.isEmpty(gallery.getTitle())
				|| !TextUtil.isEmpty(gallery.getContent())) {
			holder.tvName
					.setText(gallery.getTitle() != null ? gallery.getTitle()
							: "暂无名称...");
			holder.tvJieShao.setText(gallery.getContent() != null ? "介绍: "
					+ gallery.getContent() : "暂无介绍...");
		}

		// Creation time is formatted through TimeUtil with the pattern y-M-d HH:mm.
		holder.tvDate.setText(TimeUtil.formatTime(gallery.getCreateTime(),
				"y-M-d HH:mm"));

		holder.ivDelete.setTag(R.id.first, gallery);
		holder.ivDelete.setOnClickListener(this);
	}

	class ViewHolder {
		private RelativeLayout layShow;
		private ImageView ivPicture;
		// 名字
		private TextView tvName;
		// 时间
		private TextView tvDate;
		// 介绍
		private TextView tvJieShao;

		private ImageView ivDelete;

	}

	@Override
	public void onClick(View v) {
		Gallery gallery = (Gallery) v.getTag(R.id.first);
		switch (v.getId()) {
		case R.id.iv_picture:
				Intent intentShow = new Intent(mContext, ActivityShowPictureBook.class);
				intentShow.putExtra("galleryId", gallery.getId());
				// userClick is sent as false alongside the id, while the home list in
				// AdapterPictureNew sends only galleryId.
				intentShow.putExtra("userClick", false);
				mContext.startActivity(intentShow);
			break;
		case R.id.iv_delete:
			performDeletePicture(gallery);
			break;
		default:
			break;
		}
	}

	/*** 定义接口 */
	public interface ShowDialog {
		public void showDialog(Gallery gallery);
	}

	public void setOnShowDialog(ShowDialog showDialog) {
		this.showDialog = showDialog;
	}

	/**
	 * 删除 绘本
	 */
	private void performDeletePicture(final Gallery picture) {
		// The request starts only when the dialog's confirm button is pressed; the cancel button
		// has no listener.
		DialogInterface.OnClickListener clickedOk = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Progress.showProgress(mContext);
				Request.GalleryQuery.galleryDelete(mContext, picture.getId(),
						new SimpleRespondListener<Void>() {
							@Override
							public void onSuccess(Void data) {
								Progress.dismissProgress();
								toastShort("已删除");
								// The list changes only after the server confirms the deletion,
								// and the progress indicator is dismissed on both success and
								// failure.
								AdapterPublishPicture.this.data.remove(picture);
								notifyDataSetChanged();
							}

							@Override
							public void onFail(int status, String error,
									HttpResult result) {
								Progress.dismissProgress();
								toastShort(error);
							}
						});
			}
		};
		// 显示提示对话框
		DialogUtil.showDialog(mContext, "确定要删除吗？", "确定", clickedOk, "取消", null);
	}
}
