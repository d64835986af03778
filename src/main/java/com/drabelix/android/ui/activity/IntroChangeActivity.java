/*
 * Shows the static intro-change layout under the shared common-title base screen.
 */
package com.drabelix.android.ui.activity;

import com.drabelix.android.R;

public class IntroChangeActivity extends ActivityBaseCommonTitle {

	@Override
	protected int initContentView() {
		return R.layout.activity_intro_change;
	}
}
