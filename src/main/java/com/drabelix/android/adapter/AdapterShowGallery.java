/*
 * Grid of picture books over a list shared with the caller, with each cell's child views cached in
 * a ViewHolder. A cell shows the cover, the title, the author (hidden when empty) and the view
 * count. A tap opens a detail screen chosen by type. type is read at tap time, so a later setType
 * call also affects cells already on screen.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.ui.activity.ActivityShowImage;
import com.drabelix.android.ui.activity.ActivityShowPictureBook;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ViewUtil;

import java.util.List;

/**
 * 绘本网格。构造时传入的列表就是 addData、clearData 修改的那一个。
 * 点击打开绘本阅读页；type 为 10（单幅画作）时打开作品详情页。
 */
public class AdapterShowGallery extends BaseAdapter {

	private Context mContext;
	/**
	 * Not copied: addData and clearData change the caller's own list, and changes the caller makes
	 * directly show after the next redraw.
	 */
	private List<Gallery> list;
	/**
	 * Defaults to 0, which opens the picture book reader; only 10 opens the single-image screen.
	 */
	private int type;

	public AdapterShowGallery(Context context, List<Gallery> list) {
		this.mContext = context;
		this.list = list;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void addData(List<Gallery> data) {
		// Null data adds nothing but still triggers a redraw.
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
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = ViewUtil.inflate(mContext, R.layout.adapter_search_gallery);
			holder = new ViewHolder();
			holder.lay = convertView.findViewById(R.id.lay);
			holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_view_count = (TextView) convertView.findViewById(R.id.tv_view_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Gallery gallery = list.get(position);
		ImageLoader.getInstance().displayImage(gallery.getCover(), holder.iv_cover);
		holder.tv_title.setText(gallery.getTitle() == null ? "" : gallery.getTitle());
		// 作者
		holder.tv_name.setText(TextUtil.isEmpty(gallery.getTname()) ? "" : gallery.getTname());
		// Hidden rather than left blank, so an empty author takes no space in the cell.
		holder.tv_name.setVisibility(TextUtil.isEmpty(gallery.getTname()) ? View.GONE : View.VISIBLE);
		// A missing count is shown as 0, e.g. 0人浏览; otherwise the stored string is used unchanged.
		holder.tv_view_count.setText((gallery.getPageViews() == null ? "0" : gallery.getPageViews()) + "人浏览");
		holder.lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: after setType(10) a tap starts ActivityShowImage, and any other type
				// starts ActivityShowPictureBook; both receive the gallery id as the galleryId
				// extra.
				Intent intent = new Intent(mContext, type == 10 ? ActivityShowImage.class : ActivityShowPictureBook.class);
				intent.putExtra("galleryId", gallery.getId());
				// The screen is launched from the constructor's context, so that context should be
				// an Activity; other contexts need a new-task flag, which is not set here.
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		View lay;
		ImageView iv_cover;
		TextView tv_title;
		TextView tv_name;
		TextView tv_view_count;
	}
}
