/*
 * The same image-cleared flag as KAdapter, for expandable lists and without a clearData
 * requirement. The list redraws only on an actual change.
 */
package com.brivezo.widget.adapter;

import android.widget.BaseExpandableListAdapter;

/**
 * 可以暂时释放列表图片的二级列表适配器，用法同{@link KAdapter}
 */
public abstract class KExpandableAdapter extends BaseExpandableListAdapter {

	/** 图片是否被清除（页面不可见时） */
	protected boolean isImageCleared;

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
