/*
 * Installs a WebViewClient whose callbacks forward to one optional listener. With no listener set,
 * pages still load normally.
 */
package com.brivezo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 回调页面加载完成、跳转地址和加载错误的WebView，跳转在本WebView内打开
 */
public class WebViewImprove extends WebView {

	public interface IWebViewListener {
		void onUrlLoadComplete();

		/** 页面内跳转的地址 */
		void onReceivedCallbackUrl(String callbackUrl);

		void onReceivedError(int errorCode, String description, String failingUrl);
	}

	private IWebViewListener mListener;

	public WebViewImprove(Context context) {
		this(context, null);
	}

	public WebViewImprove(Context context, AttributeSet attrs) {
		super(context, attrs);
		// JavaScript is enabled for every page loaded in this view.
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (mListener != null) {
					mListener.onReceivedCallbackUrl(url);
				}
				// Loading the URL here and returning true keeps navigation inside this view. The
				// listener hears about the target before it loads.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// This can be called once for each finished page, including pages reached through
				// in-page links.
				if (mListener != null) {
					mListener.onUrlLoadComplete();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if (mListener != null) {
					mListener.onReceivedError(errorCode, description, failingUrl);
				}
			}
		});
	}

	public void setIWebViewListener(IWebViewListener listener) {
		mListener = listener;
	}
}
