/*
 * A single-method callback that receives the int position after a change.
 */
package com.drabelix.android.widget;

/**
 * 页面改变监听器。
 */
public interface OnViewChangeListener {
	public void onViewChange(int position);
}
