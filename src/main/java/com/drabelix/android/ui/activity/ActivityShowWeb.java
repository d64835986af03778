/*
 * Hosts a web page in a JavaScript-enabled WebView. The title comes from "title", or from
 * "webTitle" when that is absent, and "webUrl" is loaded when given.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页：标题取 "title"（或 "webTitle"），地址取 "webUrl"
 */
public class ActivityShowWeb extends ActivityBaseCommonTitle {

	protected WebView webView;

	@Override
	protected int initContentView() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// 页面内的链接仍在本页打开
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		String title = getIntent().getStringExtra("title");
		setTitleText(title != null ? title : getIntent().getStringExtra("webTitle"));
		String url = getIntent().getStringExtra("webUrl");
		// With no URL, the page stays blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		// Back walks the WebView history first and leaves the page only when there is no history
		// left.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
