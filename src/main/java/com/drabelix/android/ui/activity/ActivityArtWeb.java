/*
 * ActivityShowWeb with a fixed title, set after the parent has set its own title.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;

/**
 * 创建艺术秀的网页
 */
public class ActivityArtWeb extends ActivityShowWeb {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("艺术秀");
	}
}
