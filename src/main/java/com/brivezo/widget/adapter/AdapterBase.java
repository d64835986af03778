/*
 * A list adapter backed by one ArrayList. The data methods change the list and, except for
 * addDataSimple, call notifyDataSetChanged. loadImage reads KAdapter's isImageCleared, so calling
 * clearImage or loadImage on the adapter blanks or restores every row's image on the next redraw.
 */
package com.brivezo.widget.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.brivezo.util.ResourceUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类，持有数据列表，子类实现getView
 */
public abstract class AdapterBase<T> extends KAdapter {

	/**
	 * Stays null with the no-argument constructor; the helper methods below need it set first.
	 */
	protected Context mContext;
	protected List<T> data = new ArrayList<T>();

	/** 子类自行设置mContext */
	public AdapterBase() {
	}

	public AdapterBase(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return this.data.size();
	}

	@Override
	public T getItem(int position) {
		// Positions out of range give null instead of throwing.
		return position >= 0 && position < this.data.size() ? this.data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<T> getData() {
		// Returns the live list, so changes made through it don't call notifyDataSetChanged.
		return this.data;
	}

	/** 替换全部数据（经由clearData与addData，子类自管列表时同样生效） */
	public void setData(List<T> data) {
		// clearData notifies even when data is null, so passing null visibly empties the list.
		clearData();
		if (data != null) {
			addData(data);
		}
	}

	/** 追加数据 */
	public void addData(List<T> data) {
		if (data != null && !data.isEmpty()) {
			this.data.addAll(data);
			notifyDataSetChanged();
		}
	}

	/** 在最前面添加一条数据（不通知刷新） */
	public void addDataSimple(T item) {
		// Inserts at index 0 without notifying; call notifyDataSetChanged after a batch.
		this.data.add(0, item);
	}

	public void addData(T item) {
		if (item != null) {
			this.data.add(item);
			notifyDataSetChanged();
		}
	}

	@Override
	public void clearData() {
		this.data.clear();
		notifyDataSetChanged();
	}

	/** 加载网络图片；图片被清除期间只清空ImageView */
	protected void loadImage(ImageView iv, String url) {
		// While images are cleared, the row is blanked instead of loaded, so the view no longer
		// holds its old drawable.
		if (isImageCleared) {
			iv.setImageDrawable(null);
		} else {
			ImageLoader.getInstance().displayImage(url, iv);
		}
	}

	/** 按目标尺寸加载网络图片 */
	protected void loadImage(ImageView iv, String url, int width, int height) {
		if (isImageCleared) {
			iv.setImageDrawable(null);
		} else {
			ImageLoader.getInstance().displayImage(url, iv, null, new ImageSize(width, height), null);
		}
	}

	protected int dp2px(int dp) {
		return ResourceUtil.dp2px(mContext, dp);
	}

	protected int getColor(int colorId) {
		return ResourceUtil.getColor(mContext, colorId);
	}

	protected String formatString(int resId, Object arg) {
		return TextUtil.formatString(mContext, resId, arg);
	}

	protected void toastShort(String text) {
		ToastUtil.showShort(mContext, text);
	}

	protected void toastLong(String text) {
		ToastUtil.showLong(mContext, text);
	}
}
