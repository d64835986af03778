package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.drabelix.android.R;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.ui.activity.ActivityAudioGalleryPlayer;
import com.drabelix.android.ui.activity.ActivityShowPictureBook;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gallery grid: cover, title, author and views. The list given to the constructor is the one
 * shown, so the caller and addData/clearData change the same list. A tap opens the picture book,
 * or for type 10 (audio stories) the audio player on the whole list.
 */
public class AdapterShowGallery extends BaseAdapter {

	private static final int TYPE_AUDIO = 10;

	private final Context mContext;
	private final List<Gallery> list;
	private int type;

	public AdapterShowGallery(Context context, List<Gallery> list) {
		mContext = context;
		this.list = list == null ? new ArrayList<Gallery>() : list;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void addData(List<Gallery> data) {
		if (data != null) {
			list.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void clearData() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Gallery getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_search_gallery, null);
		}
		ImageView ivCover = (ImageView) convertView.findViewById(R.id.iv_cover);
		TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tvCount = (TextView) convertView.findViewById(R.id.tv_view_count);

		final Gallery gallery = getItem(position);
		ImageLoader.getInstance().displayImage(gallery.getCover(), ivCover);
		tvTitle.setText(gallery.getTitle());
		String name = gallery.getUser() != null ? gallery.getUser().getNickName() : gallery.getTname();
		tvName.setText(TextUtil.isEmpty(name) ? "" : name);
		tvCount.setText((TextUtil.isEmpty(gallery.getPageViews()) ? "0" : gallery.getPageViews()) + "人浏览");
		convertView.findViewById(R.id.lay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				if (type == TYPE_AUDIO) {
					intent = new Intent(mContext, ActivityAudioGalleryPlayer.class);
					intent.putExtra("audioList", (Serializable) new ArrayList<Gallery>(list));
					intent.putExtra("position", position);
					intent.putExtra("isNative", false);
				} else {
					intent = new Intent(mContext, ActivityShowPictureBook.class);
					intent.putExtra("galleryId", gallery.getId());
				}
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
}
