/*
 * Holds an image-cleared flag that subclasses check when binding rows. Changing it redraws the
 * list only when the value actually changes.
 */
package com.brivezo.widget.adapter;

import android.widget.BaseAdapter;

/**
 * 可以清空数据、暂时释放列表图片的适配器：clearImage后不再加载图片（已显示的被清空），loadImage后重新加载。
 */
public abstract class KAdapter extends BaseAdapter {

	/** 图片是否被清除（页面不可见时） */
	protected boolean isImageCleared;

	public abstract void clearData();

	/** 重新加载列表图片 */
	public void loadImage() {
		if (isImageCleared) {
			isImageCleared = false;
			notifyDataSetChanged();
		}
	}

	/** 清除列表图片，释放内存 */
	public void clearImage() {
		if (!isImageCleared) {
			isImageCleared = true;
			notifyDataSetChanged();
		}
	}
}
