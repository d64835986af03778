/*
 * Declares a single callback, onDismiss, which takes an untyped Object argument.
 */
package com.drabelix.android.widget.time_picker_view.listener;

/**
 * 弹出窗口关闭监听器
 * 
 */
public interface OnDismissListener {
	void onDismiss(Object object);
}
