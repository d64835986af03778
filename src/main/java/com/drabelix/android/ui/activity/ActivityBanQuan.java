/*
 * A plain Activity, outside the titled base, that shows a web page with scroll bars and zoom
 * controls hidden and uses a text view as the confirm action. Tapping it sets BabyPlanApp.banQuan,
 * opens UploadImageActivity and finishes, so back skips this screen.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;

public class ActivityBanQuan extends Activity {

	private TextView tv;
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_banquan);
		initView();
	}

	@SuppressLint("NewApi")
	private void initView() {
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
		WebSettings settings = mWebView.getSettings();
		settings.setDisplayZoomControls(false);
		mWebView.loadUrl("http://www.storyapp.example/bbweb/all.html");
		tv = (TextView) findViewById(R.id.tv);
		tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The static flag is set before the upload screen starts, so it is already true
				// when that activity runs.
				BabyPlanApp.banQuan = true;
				Intent intent = new Intent(ActivityBanQuan.this,UploadImageActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
	}
}
