package com.elverix;

/**
* 滚轮改变监听器
*/
public interface OnWheelChangedListener {

	/**
	 * 回调方法，获取滚轮滑动后变化的元素位置
	 * @param wheel
	 * @param oldValue
	 * @param newValue
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
