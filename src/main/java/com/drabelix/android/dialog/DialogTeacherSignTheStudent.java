package com.drabelix.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Confirms that the teacher signed the students in; "I know" goes to the listener.
 */
public class DialogTeacherSignTheStudent extends DialogFragment {

	public interface SignSuccessIKnow {
		void iKnow();
	}

	public SignSuccessIKnow listener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		setCancelable(false);
		return new AlertDialog.Builder(getActivity())
				.setMessage("签到成功")
				.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.iKnow();
						}
					}
				}).create();
	}
}
