/*
 * Splash page that shows the launcher icon centred and, after 1500 ms, opens HomeActivity and
 * finishes.
 */
package com.drabelix.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.drabelix.android.R;

/**
 * 旧版的启动页：显示图标片刻后进入首页 HomeActivity
 */
public class LogoActivity extends Activity {

	/**
	 * Bound to the main looper, so toHome runs on the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable toHome = new Runnable() {
		@Override
		public void run() {
			startActivity(new Intent(LogoActivity.this, HomeActivity.class));
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView iv = new ImageView(this);
		iv.setImageResource(R.mipmap.ic_launcher);
		iv.setScaleType(ImageView.ScaleType.CENTER);
		setContentView(iv);
		mHandler.postDelayed(toHome, 1500);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending runnable stops a page closed early, for example by back, from
		// opening HomeActivity afterwards.
		mHandler.removeCallbacks(toHome);
	}
}
