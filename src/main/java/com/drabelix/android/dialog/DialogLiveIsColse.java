package com.drabelix.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Tells a viewer that the live broadcast has ended; confirming goes to the IOnClickListener.
 */
public class DialogLiveIsColse extends DialogFragment {

	public interface IOnClickListener {
		void IOnClick();
	}

	private IOnClickListener listener;

	public void setIOnClickListener(IOnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		setCancelable(false);
		return new AlertDialog.Builder(getActivity())
				.setMessage("直播已结束")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.IOnClick();
						}
					}
				}).create();
	}
}
