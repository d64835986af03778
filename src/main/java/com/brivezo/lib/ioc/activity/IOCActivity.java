/*
 * Base activity that passes itself to ViewUtils.inject right after the superclass onCreate, so
 * subclasses get injection without calling it.
 */
package com.brivezo.lib.ioc.activity;

import android.os.Bundle;

import com.brivezo.app.BaseActivity;
import com.brivezo.lib.ioc.ViewUtils;

public class IOCActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewUtils.inject(this);
	}
}
