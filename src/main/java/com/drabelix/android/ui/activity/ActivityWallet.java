/*
 * Shows the wallet screen by giving its layout to the common-title base activity, with no further
 * behavior.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;

import com.drabelix.android.R;

/**
 * 钱包
 */
public class ActivityWallet extends ActivityBaseCommonTitle {

	@Override
	protected int initContentView() {
		return R.layout.activity_wallet;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
