/*
 * Maps a gravity and a direction flag to a slide animation resource id.
 */
package com.drabelix.android.widget.time_picker_view.utils;

import android.view.Gravity;

import com.drabelix.android.R;

/**
 * 选点窗口动画效果
 * 
 */
public class PickerViewAnimateUtil {

	private static final int INVALID = -1;

	/**
	 * 获取选点窗口进入和退出的动画ID
	 * @param gravity
	 * @param isInAnim true进入，false退出
	 * @return
	 */
	public static int getAnimationResource(int gravity, boolean isInAnim) {
		// Only Gravity.BOTTOM has a mapping; any other gravity gets INVALID, -1.
		switch (gravity) {
		case Gravity.BOTTOM:
			return isInAnim ? R.anim.slide_in_bottom
					: R.anim.slide_out_bottom;
		}
		return INVALID;  
	}
}
