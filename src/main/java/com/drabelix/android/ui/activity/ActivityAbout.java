/*
 * About page that shows the app name from resources and the version name from Configurators on two
 * lines of one centred TextView.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.drabelix.android.R;
import com.brivezo.core.Configurators;

/**
 * 关于：应用名与版本号
 */
public class ActivityAbout extends ActivityBaseCommonTitle {

	@Override
	protected int initContentView() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("关于");
		TextView tv = new TextView(this);
		tv.setGravity(Gravity.CENTER);
		tv.setText(getString(R.string.app_name) + "\n" + Configurators.getAppVersionName(this));
		setContentView(tv);
	}
}
