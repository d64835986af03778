/*
 * Settings screen that routes six buttons through onClick. Favourites and downloads open only when
 * UserManager.isLoginToActivity returns false; find-password opens for result 101; about opens
 * directly. Clearing the cache asks for confirmation, clears the image loader's disk cache on a
 * worker thread, and posts MSG_CLEAR_CACHE to mHandler, which dismisses the progress dialog on the
 * main thread. Logout goes through the same gate and a confirmation, then logs out, resets the
 * hideViewpager preference and restarts at LogoActivity.
 */
package com.drabelix.android.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.ActivityCtrl;
import com.drabelix.android.utils.SharedPreferencesUtils;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.Progress;

public class SettingActivity extends ActivityBaseCommonTitle {
	private static final int MSG_CLEAR_CACHE = 1;
	private Button btnShouCang;
	private Button btnDownLoad;
	private Button btnFindPassword;
	private Button btnClearCache;
	private Button btn_about;
	private Button btnZhuXiao;

	@Override
	protected int initContentView() {
		return R.layout.activity_setting;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		btnShouCang = (Button) findViewById(R.id.btn_shoucang);
		// Passing this relies on ActivityBaseCommonTitle being a View.OnClickListener. The onClick
		// override below calls super before running its own switch.
		btnShouCang.setOnClickListener(this);
		btnDownLoad = (Button) findViewById(R.id.btn_downLoad);
		btnDownLoad.setOnClickListener(this);
		btnFindPassword = (Button) findViewById(R.id.btn_find_password);
		btnFindPassword.setOnClickListener(this);
		btnClearCache = (Button) findViewById(R.id.btn_clear_cache);
		btnClearCache.setOnClickListener(this);
		btn_about = (Button) findViewById(R.id.btn_about);
		btn_about.setOnClickListener(this);
		btnZhuXiao = (Button) findViewById(R.id.btn_zhuxiao);
		btnZhuXiao.setOnClickListener(this);
		// Login state is read once in onCreate, and the button is shown, labelled as logout, only
		// for a logged-in user.
		if (UserManager.isLogin()) {
			btnZhuXiao.setText("退出登录");
			btnZhuXiao.setVisibility(View.VISIBLE);
		} else {
			btnZhuXiao.setText("登录");
			btnZhuXiao.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_find_password:
			onClickFindPassword();
			break;
		case R.id.btn_clear_cache:
			onClickClearCache();
			break;
		case R.id.btn_about:
			onClickBtn_about();
			break;
		case R.id.btn_shoucang:
			onClickShouCang();
			break;
		case R.id.btn_downLoad:
			onClickDownload();
			break;
		case R.id.btn_zhuxiao:
			onClickLonginOut();
			break;
		}
	}

	/**
	 * 我的收藏
	 */
	private void onClickShouCang() {
		if(!UserManager.isLoginToActivity(this)){
			ActivityCtrl.gotoActivity(mContext, FavorActivity.class);
		}
	}

	/**
	 * 我的下载
	 */

	private void onClickDownload() {
		if(!UserManager.isLoginToActivity(this)){
			ActivityCtrl.gotoActivity(mContext, ActivityMyDownloadAudio.class);
		}
	}

	/**
	 * 清除缓存
	 */

	protected void onClickClearCache() {
		DialogInterface.OnClickListener clickedOk = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Progress.showProgress(mContext);
				// The disk cache is cleared off the main thread. The result comes back as a
				// message because the progress dialog must be dismissed on the UI thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						ImageLoader.getInstance().clearDiscCache();

						mHandler.sendEmptyMessage(MSG_CLEAR_CACHE);
					}
				}).start();
			}
		};
		DialogUtil.showDialog(mContext, "要重置缓存吗？", "确定", clickedOk, "取消", null);
	}

	/** 注销 */
	private void onClickLonginOut() {
		// The confirmation dialog appears only when isLoginToActivity returns false, the same gate
		// used for favourites and downloads.
		if (!UserManager.isLoginToActivity(this)) {
			DialogInterface.OnClickListener clickedOk = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					UserManager.logout(mContext);
					btnZhuXiao.setText("登录");
					// The hideViewpager flag is reset to false before LogoActivity starts, and
					// finish removes this screen from the back stack.
					SharedPreferencesUtils.getInstance(SettingActivity.this).savebooleanData("hideViewpager", false);
					
					Intent intent = new Intent(SettingActivity.this, LogoActivity.class);
					startActivity(intent);
					finish();
					
				}
			};
			DialogUtil.showDialog(mContext, "确定要注销吗？", "确定", clickedOk, "取消", null);
		}
	}

	/**
	 * Opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, which finishes any activities above an
	 * existing LoginActivity in the task, and sets extra_nav_to_home for it.
	 */
	public static void logout(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("extra_nav_to_home", true);
		context.startActivity(intent);
	}

	/**
	 * Bound to the main thread when the activity is constructed; it handles only MSG_CLEAR_CACHE.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_CLEAR_CACHE) {
				Progress.dismissProgress();
			}
		}
	};

	protected void onClickFindPassword() {
		Intent intent = new Intent(mContext, FindPasswordActivity.class);
		startActivityForResult(intent, 101);
	}

	protected void onClickBtn_about() {
		Intent intent = new Intent(mContext, ActivityAbout.class);
		startActivity(intent);
	}

}
