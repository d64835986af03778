package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.drabelix.android.model.UpDateApk;

/**
 * Offers the newer app version; "update" goes to the IOnClickUpdateAPK, which downloads it.
 */
@SuppressLint("ValidFragment")
public class DialogUpdateAPK extends DialogFragment {

	public interface IOnClickUpdateAPK {
		void onUpdateAPK();
	}

	private final UpDateApk data;
	private IOnClickUpdateAPK listener;

	public DialogUpdateAPK(UpDateApk data) {
		this.data = data;
	}

	public void setIOnClickUpdateAPK(IOnClickUpdateAPK listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle("发现新版本")
				.setMessage("新版本（" + data.getVersion().getVersion() + "）已发布，是否现在更新？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onUpdateAPK();
						}
					}
				})
				.setNegativeButton("以后再说", null).create();
	}
}
