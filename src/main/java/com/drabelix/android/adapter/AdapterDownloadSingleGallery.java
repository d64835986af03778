/*
 * Lists downloaded galleries from local storage, each with a rounded cover thumbnail, a title and
 * a delete button. getView caches the child views in a ViewHolder. It stores the gallery and the
 * position on the row, and the position on the delete icon, under separate tag keys, and two
 * shared click listeners read them back. A row tap opens the player with the whole list and the
 * tapped position. A delete tap only reports the position through the OnDeleteItem callback, so
 * removal is up to the caller.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.ui.activity.ActivityAudioGalleryPlayer;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.FailReason;
import com.brivezo.universalimageloader.core.assist.ImageLoadingListener;
import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.TextUtil;

import java.io.Serializable;
import java.util.List;

public class AdapterDownloadSingleGallery extends BaseAdapter {

	private OnDeleteItem listenerDelete;
	private Context mContext;
	/**
	 * Held by reference. getCount, getView and the row click all read this same list.
	 */
	private List<Gallery> list;

	public AdapterDownloadSingleGallery(Context mContext, List<Gallery> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.adapter_download_single_gallery, null);
			holder = new ViewHolder();
			holder.lay = (LinearLayout) convertView.findViewById(R.id.lay);
			holder.ivCover = (ImageView) convertView
					.findViewById(R.id.iv_cover);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.ivDelete = (ImageView) convertView
					.findViewById(R.id.iv_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Gallery gallery = list.get(position);
		loadAvatar(holder, gallery);
		if (!TextUtil.isEmpty(gallery.getTitle())) {
			holder.tvTitle.setText(gallery.getTitle());
		}
		// R.id.first and R.id.second serve as tag keys, so one view can carry two values. clickLay
		// reads only the position.
		holder.lay.setTag(R.id.first, gallery);
		holder.lay.setTag(R.id.second, position);
		holder.lay.setOnClickListener(clickLay);
		holder.ivDelete.setTag(R.id.first, position);
		holder.ivDelete.setOnClickListener(clickDelete);
		return convertView;
	}

	class ViewHolder {
		LinearLayout lay;
		ImageView ivCover;
		TextView tvTitle;
		ImageView ivDelete;
	}

	private void loadAvatar(final ViewHolder holder, Gallery gallery) {
		// The URI is stored as the cover's tag before loading. If the view is rebound in the
		// meantime, the tag no longer matches and the callbacks drop the late result instead of
		// showing another gallery's cover.
		final String uri = "file://" + gallery.getNativeImagePath();
		holder.ivCover.setTag(uri);
		// loadImage with a 60 x 60 target size hands the bitmap to the listener instead of setting
		// the view directly, so the rounding can be applied first.
		ImageLoader.getInstance().loadImage(
				uri,
				new ImageSize(60, 60), null, new ImageLoadingListener() {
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
						if (!uri.equals(holder.ivCover.getTag())) {
							return;
						}
						if (loadedImage != null) {
							Bitmap bm = BitmapUtil.convertRoundedBitmap(loadedImage);
							holder.ivCover.setImageBitmap(bm);
						} else {
							// A null result clears the cover, so a recycled row doesn't show the
							// previous gallery's thumbnail.
							holder.ivCover.setImageBitmap(null);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						if (!uri.equals(holder.ivCover.getTag())) {
							return;
						}
						holder.ivCover.setImageBitmap(null);
					}
				});
	}

	private View.OnClickListener clickLay = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag(R.id.second);
			Intent i = new Intent(mContext, ActivityAudioGalleryPlayer.class);
			// The cast requires the list object to be Serializable at runtime. isNative tells the
			// player that the entries are local files.
			i.putExtra("audioList", (Serializable) list);
			i.putExtra("position", position);
			i.putExtra("isNative", true);
			mContext.startActivity(i);
		}
	};

	private View.OnClickListener clickDelete = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag(R.id.first);
			// Called without a null check, so setOnDeleteItem must be called before any delete
			// tap.
			listenerDelete.onDeleteItem(position);
		}
	};

	public interface OnDeleteItem {
		public void onDeleteItem(int position);
	}

	public void setOnDeleteItem(OnDeleteItem listener) {
		this.listenerDelete = listener;
	}
}
