/*
 * Sends both onCreate and onNewIntent through handle. handle either closes the whole task,
 * finishes at once for a logged-in user, or starts the login page for a result. done runs when the
 * login page returns, whatever its result code, and goes home only if the user is now logged in
 * and asked for it.
 */
package com.drabelix.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drabelix.android.core.UserManager;

/**
 * 旧版的登录入口：登录本身由程序的登录页（ui.loginregister.LoginActivity）完成，同一个登录状态。
 * "extra_exit" 为 true 时退出应用；"extra_nav_to_home" 为 true 时登录后进入首页 HomeActivity。
 */
public class LoginActivity extends Activity {

	private static final int REQUEST_LOGIN = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handle(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes done read the flags of the newest intent rather than those of the first
		// one.
		setIntent(intent);
		handle(intent);
	}

	private void handle(Intent intent) {
		if (intent.getBooleanExtra("extra_exit", false)) {
			// finishAffinity closes this activity and every activity below it in the task that
			// shares its affinity.
			finishAffinity();
			return;
		}
		if (UserManager.isLogin()) {
			done();
			return;
		}
		startActivityForResult(new Intent(this, com.drabelix.android.ui.loginregister.LoginActivity.class), REQUEST_LOGIN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_LOGIN) {
			done();
		}
	}

	private void done() {
		if (UserManager.isLogin() && getIntent().getBooleanExtra("extra_nav_to_home", false)) {
			startActivity(new Intent(this, HomeActivity.class));
		}
		finish();
	}
}
