/*
 * Feeds a picture grid in which each uploaded picture gets a cell with a delete badge, and one
 * extra cell at the end acts as an add button. The adapter is its own click listener: each
 * clickable view carries its position as a tag, and onClick turns a tap into a delete callback or
 * a replace/add callback on the registered OnPictureGridViewActionListener. Taps do nothing until
 * a listener is set, and passing null to the setter throws.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Function:图片GridView适配器
 * 
 */
public class AdapterPictureGridView extends BaseAdapter implements View.OnClickListener{
	
	private Context mContext;
	private List<GalleryUpload> pictures = new ArrayList<GalleryUpload>();
	private OnPictureGridViewActionListener listener;
	private boolean isCaogao=false;
	
	public AdapterPictureGridView(Context context, List<GalleryUpload> list) {
		mContext = context;
		this.pictures.clear();
		// The caller's list is kept by reference, so changes the caller makes after a callback
		// appear on the next notifyDataSetChanged.
		this.pictures = list;
	}

	/**
	 * 用于标记是否为草稿
	 * @param context
	 * @param list
	 * @param isCaogao
	 */
	public AdapterPictureGridView(Context context, List<GalleryUpload> list,boolean isCaogao) {
		mContext = context;
		this.pictures.clear();
		this.pictures = list;
		this.isCaogao=isCaogao;
	}
	
	@Override
	public int getCount() {
		// One more than the number of pictures, for the trailing add cell; 3 pictures give 4
		// cells.
		return pictures == null ? 1 : pictures.size() + 1;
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_picture_list_item, null);
			holder = new ViewHolder();
			holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A position equal to the number of pictures is the add cell, for example position 3 when
		// there are 3 pictures.
		if (position < pictures.size()) {
			GalleryUpload picture = pictures.get(position);
			setUpData(holder, picture, position);
		} else {
			// 最后一项为添加图片按钮
			holder.ivDelete.setVisibility(View.GONE);
			// Tagged the same way as picture cells, so onClick can read a position for the add
			// cell too.
			holder.ivImage.setTag(R.id.first, position);
			holder.ivImage.setImageResource(R.drawable.ic_add_picture);
			holder.ivImage.setOnClickListener(this);
		}
		
		return convertView;
	}
	
	private void setUpData(ViewHolder holder, GalleryUpload picture, int position) {
		if (!TextUtil.isEmpty(picture.getImageMid())) {
			ImageLoader.getInstance().displayImage(picture.getImageMid(), holder.ivImage);
		}
		holder.ivDelete.setVisibility(View.VISIBLE);
		holder.ivDelete.setTag(R.id.first, position);
		holder.ivDelete.setOnClickListener(this);
		
		holder.ivImage.setTag(R.id.first, position);
		holder.ivImage.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Positions come from the Integer tags set in getView and setUpData.
		int position = (Integer) v.getTag(R.id.first);
		
		switch (v.getId()) {
		case R.id.iv_image:
			if (listener != null) {
				// False means the add cell was tapped: with 3 pictures, tapping position 3 calls
				// onReplacePicture(3, false).
				boolean isReplace = position < pictures.size();
				listener.onReplacePicture(position, isReplace);
			}
			break;

		case R.id.iv_delete:
			if (listener != null) {
				listener.onDelete(position);
			}
			break;

		default:
			break;
		}
	}

	class ViewHolder {
		private ImageView ivImage;
		private ImageView ivDelete;
	}

	/**
	 * @param isCaoGao
	 * 用于草稿状态
	 */
	public void isCaogao(boolean isCaoGao){
		isCaogao=isCaoGao;
	}

	/**
	 * 设置监听器
	 */
	public void setOnPictureGridViewActionListener(OnPictureGridViewActionListener listener) {
		if (listener == null) {
			throw new RuntimeException("OnPictureGridViewActionListener not null ");
		}
		this.listener = listener;
	}
	
	/**
	 * The callbacks receive positions in the list passed to the constructor.
	 */
	public interface OnPictureGridViewActionListener {
		/**
		 * 删除时回调
		 */
		void onDelete(int position);
		/**
		 * 替换时回调
		 */
		void onReplacePicture(int position, boolean isReplace);
	}

}
