/*
 * Hosts FragmentHomepager in a container built in code. The "extra_user" extra is passed through
 * under FragmentHomepager.KEY_USER, and a missing extra is passed as null.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.drabelix.android.ui.fragment.FragmentHomepager;

/**
 * 用户主页：显示 "extra_user" 这个用户的主页（FragmentHomepager）；不传用户时是自己的主页
 */
public class ActivityHomepager extends ActivityBaseCommonTitle {

	@Override
	protected int initContentView() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("主页");
		FrameLayout content = new FrameLayout(this);
		// A generated id gives replaceFragment a container it can target.
		content.setId(View.generateViewId());
		setContentView(content);
		// The fragment is added only on first creation; after recreation the restored fragment is
		// kept, so no duplicate is added.
		if (savedInstanceState == null) {
			FragmentHomepager fragment = new FragmentHomepager();
			Bundle args = new Bundle();
			args.putSerializable(FragmentHomepager.KEY_USER, getIntent().getSerializableExtra("extra_user"));
			fragment.setArguments(args);
			replaceFragment(content.getId(), fragment);
		}
	}
}
