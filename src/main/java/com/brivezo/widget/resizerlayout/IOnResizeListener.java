/*
 * Callback pair that receives the left, top, right and bottom bounds after a resize.
 */
package com.brivezo.widget.resizerlayout;

public interface IOnResizeListener {
	/**
	 * 当被设置大于该控件时,改变某些控件的大小.
	 */
	void onResizeLarger(int l, int t, int r, int b);
	
	/**
	 * 当被设置小于该控件时,还原某些控件的大小.
	 */
	void onResizeSmaller(int l, int t, int r, int b);
}
