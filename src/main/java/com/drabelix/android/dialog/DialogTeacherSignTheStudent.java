/*
 * Tells a teacher that the chosen students have been signed in. It reuses the dialog_old_message
 * layout with the cancel button hidden and cannot be cancelled, so the single "我知道了" button is the
 * only way out. That button dismisses the dialog and then calls the listener.
 */
package com.drabelix.android.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.drabelix.android.R;

/**
 * 老师给学员签到成功的提示，“我知道了”后通知调用者。
 */
public class DialogTeacherSignTheStudent extends DialogFragment {

	/** 点“我知道了”时回调 */
	public SignSuccessIKnow listener;

	/**
	 * Called once, after the dialog has been dismissed by the confirm button.
	 */
	public interface SignSuccessIKnow {
		void iKnow();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Blocks back presses and outside taps, so the confirm button always runs and the callback
		// cannot be skipped.
		setCancelable(false);
		View view = inflater.inflate(R.layout.dialog_old_message, container, false);
		((TextView) view.findViewById(R.id.tv_title)).setText("签到成功");
		((TextView) view.findViewById(R.id.tv_content)).setText("已为所选学员签到");
		view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
		TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
		// Replaces the layout's default confirm text.
		tvOk.setText("我知道了");
		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The listener is a public field with no setter; if it is not assigned, confirming
				// only closes the dialog.
				if (listener != null) {
					listener.iKnow();
				}
			}
		});
		return view;
	}
}
