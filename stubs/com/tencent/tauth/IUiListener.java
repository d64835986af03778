package com.tencent.tauth;

/**
 * Stand-in for the Tencent Open SDK callback (QQ sign-in can't be had here).
 */
public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
