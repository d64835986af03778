/*
 * Switches the tab between a login prompt and an embedded FragmentTabHomepager. The login state is
 * checked again on every resume, so returning from the login screen updates the tab.
 */
package com.drabelix.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;

/**
 * 首页“我的”页签：已登录时显示自己的主页（FragmentTabHomepager），
 * 未登录时提示登录；从登录页回来后按登录状态重新显示。
 */
public class FragmentMyHome extends FragmentBase {

	private static final String TAG_HOMEPAGER = "homepager";

	private View lay_no_login;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_home, container, false);
		lay_no_login = view.findViewById(R.id.lay_no_login);
		view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserManager.isLoginToActivity(getActivity());
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Counts as logged in only when the login flag is set and a user object exists.
		boolean login = UserManager.isLogin() && UserManager.getUser() != null;
		lay_no_login.setVisibility(login ? View.GONE : View.VISIBLE);
		// The tag lookup keeps repeated resumes from adding a second homepager and finds the
		// existing one to remove after logout.
		androidx.fragment.app.Fragment homepager = getChildFragmentManager().findFragmentByTag(TAG_HOMEPAGER);
		if (login && homepager == null) {
			// commitAllowingStateLoss lets the change go through even after the state has been
			// saved, at the cost of the change being lost on restore.
			getChildFragmentManager().beginTransaction()
					.add(R.id.lay_my_home_content, new FragmentTabHomepager(), TAG_HOMEPAGER).commitAllowingStateLoss();
		} else if (!login && homepager != null) {
			getChildFragmentManager().beginTransaction().remove(homepager).commitAllowingStateLoss();
		}
	}
}
