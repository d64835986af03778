/*
 * Shows a drawing screen by setting its layout directly in onCreate, while initContentView returns
 * 0 to the base class.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;

import com.drabelix.android.R;

/**
 * 这是一个画画版的
 */
public class ActivityDrawPicture extends ActivityBaseCommonTitle {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitydrawpicture);
	}

	@Override
	protected int initContentView() {
		return 0;
	}

}
