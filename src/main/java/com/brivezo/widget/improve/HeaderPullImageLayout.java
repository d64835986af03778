/*
 * Moves the extra header view to the top of the header, so it sits above the refresh row instead
 * of below it.
 */
package com.brivezo.widget.improve;

import android.content.Context;

/**
 * 带背景图的下拉刷新头部：附加视图（背景图）在上，刷新区域叠在其下方
 */
public class HeaderPullImageLayout extends HeaderPullLayout {

	public HeaderPullImageLayout(Context context) {
		super(context);
	}

	@Override
	public void setExtraHeaderView(android.view.View view) {
		super.setExtraHeaderView(view);
		// 背景图放在最前面，刷新文字跟在图片后
		if (view != null) {
			// The parent call has already appended the view, so it must be detached before it can
			// be added again at index 0.
			removeView(view);
			addView(view, 0);
		}
	}
}
