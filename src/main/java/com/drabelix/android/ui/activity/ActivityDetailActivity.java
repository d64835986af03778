/*
 * Shows the icon of the Activity model passed as "extra_activity", aligned to the top of a
 * full-width ImageView whose height follows the image.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.drabelix.android.model.Activity;
import com.brivezo.universalimageloader.core.ImageLoader;

/**
 * 活动详情：显示 "extra_activity" 活动的图片
 */
public class ActivityDetailActivity extends ActivityBaseCommonTitle {

	@Override
	protected int initContentView() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("活动详情");
		ImageView iv = new ImageView(this);
		iv.setScaleType(ImageView.ScaleType.FIT_START);
		iv.setAdjustViewBounds(true);
		setContentView(iv);
		Activity activity = (Activity) getIntent().getSerializableExtra("extra_activity");
		// Without the extra, the page stays blank under its title.
		if (activity != null) {
			ImageLoader.getInstance().displayImage(activity.getIcon(), iv);
		}
	}
}
