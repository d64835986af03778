/*
 * WebView for authorization pages: both constructors end in the two-argument one, which enables
 * JavaScript and DOM storage and turns off saving of form data and passwords.
 */
package com.brivezo.auth;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 授权登录用的WebView：开启JavaScript和本地存储，不保存表单与密码
 */
public class OAuthWebView extends WebView {

	public OAuthWebView(Context context) {
		this(context, null);
	}

	public OAuthWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setDomStorageEnabled(true);
		getSettings().setSaveFormData(false);
		getSettings().setSavePassword(false);
	}
}
