/*
 * Shows the pictures chosen for upload as rows of local image files, each with a delete badge, and
 * reports taps back by position through the OnClickSetupPicture callback. getView binds a picture
 * row through setupData, or, at a position past the end of the list, an add-picture placeholder
 * with no delete badge. Both kinds store the row position as a view tag under R.id.first, and
 * onClick reads it to tell the listener which item was tapped or deleted.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drabelix.android.R;
import com.drabelix.android.model.GalleryUpload;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.util.List;

public class AdapterProductionAddPicture extends BaseAdapter implements
		View.OnClickListener {

	private Context mContext;
	private List<GalleryUpload> pictures;
	private OnClickSetupPicture listener;

	public AdapterProductionAddPicture(Context context,
			List<GalleryUpload> pictures) {
		mContext = context;
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		// With one or more pictures the count is the list size, so every row is a picture; only an
		// empty or null list yields the single add-placeholder row at position 0.
		return (pictures != null && pictures.size() >= 1) ? pictures.size() : 1;
	}

	@Override
	public Object getItem(int position) {
		return position >= pictures.size() ? null : pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.adapter_picture_list_item, null);
			holder = initHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (position < pictures.size()) {
			GalleryUpload picture = pictures.get(position);
			setupData(holder, picture, position);
		} else {// 设置最后一个
			// The delete badge is hidden here and shown again in setupData, since a recycled row
			// can switch between the two kinds.
			holder.ivDelete.setVisibility(View.GONE);
			holder.ivImage.setTag(R.id.first, position);
			ImageLoader.getInstance().displayImage(
					"drawable://" + R.drawable.ic_add_picture, holder.ivImage);
			holder.ivImage.setOnClickListener(this);
		}
		return convertView;
	}

	private void setupData(ViewHolder holder, GalleryUpload picture,
			int position) {

		if (!TextUtil.isEmpty(picture.getImagePath())) {
			ImageLoader.getInstance().displayImage(
					"file://" + picture.getImagePath(), holder.ivImage);
		}
		holder.ivDelete.setVisibility(View.VISIBLE);
		holder.ivDelete.setTag(R.id.first, position);
		holder.ivDelete.setOnClickListener(this);
		holder.ivImage.setTag(R.id.first, position);
		holder.ivImage.setOnClickListener(this);
	}

	private ViewHolder initHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.ivImage = (ImageView) view.findViewById(R.id.iv_image);
		holder.ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
		return holder;
	}

	private class ViewHolder {
		private ImageView ivImage;
		private ImageView ivDelete;
	}

	public void setOnClickSetupPicture(OnClickSetupPicture listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The position was stored as an Integer tag at bind time. The listener is called without a
		// check, so setOnClickSetupPicture must be called before any tap arrives.
		int position = (Integer) v.getTag(R.id.first);
		switch (v.getId()) {
		case R.id.iv_image:
			listener.onClickSetupPicture(position);
			break;
		case R.id.iv_delete:
			listener.onClickDeletePicture(position);
			break;

		default:
			break;
		}
	}

	public interface OnClickSetupPicture {
		void onClickSetupPicture(int position);

		void onClickDeletePicture(int position);
	}

}
