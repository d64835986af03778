/*
 * Static page saying the live application is under review: a centred message under the title, with
 * no actions and no requests.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 直播申请审核中
 */
public class ActivityZhiBoShenHe extends ActivityBaseCommonTitle {

	@Override
	protected int initContentView() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("申请直播");
		TextView tv = new TextView(this);
		tv.setGravity(Gravity.CENTER);
		tv.setText("您的直播申请已提交，正在审核中");
		setContentView(tv);
	}
}
