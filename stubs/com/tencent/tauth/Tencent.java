/*
 * The open id and token are never set, so both getters give null; appId and context go unused.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Tencent Open SDK (QQ sign-in needs the QQ client and Tencent's server, which
 * can't be had here): login always reports an error, so no one is signed in.
 */
public class Tencent {

	private String mOpenId;
	private String mAccessToken;

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void login(Activity activity, String scope, final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onError(new UiError(-1, "QQ sign-in is not available", null));
			}
		});
	}

	public void logout(Context context) {
		mOpenId = null;
		mAccessToken = null;
	}

	public String getOpenId() {
		return mOpenId;
	}

	public String getAccessToken() {
		return mAccessToken;
	}
}
