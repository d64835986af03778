package com.elverix;

/**
* 滚轮滚动监听器
*/
public interface OnWheelScrollListener {
	
	/**
	 *	滚动开始时调用
	 * @param wheel
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 *	滚动结束后调用
	 * @param wheel
	 */
	void onScrollingFinished(WheelView wheel);
}
