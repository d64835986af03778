/*
 * Shows a static explanation screen: the base class builds the page around the layout named by
 * initContentView, and onCreate adds nothing.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;

import com.drabelix.android.R;

public class ActivityTiXianShuoMing extends ActivityBaseCommonTitle {

	@Override
	protected int initContentView() {
		return R.layout.activity_tixian_shuoming;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

}
