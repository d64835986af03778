/*
 * Tells the viewer that the live they are watching has ended. The dialog cannot be cancelled,
 * hides the cancel button of the shared dialog_old_message layout and offers only the OK button.
 * OK closes the dialog and then calls the listener, which is left to leave the live room.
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
 * 观看中的直播已经关闭：只能确认，确认后由调用者离开直播间。
 */
public class DialogLiveIsColse extends DialogFragment {

	private IOnClickListener listener;

	/**
	 * Called once, after the dialog has been dismissed by OK.
	 */
	public interface IOnClickListener {
		void IOnClick();
	}

	public void setIOnClickListener(IOnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back presses and outside taps do not close it, so OK is the only way out and the
		// listener always runs.
		setCancelable(false);
		View view = inflater.inflate(R.layout.dialog_old_message, container, false);
		((TextView) view.findViewById(R.id.tv_title)).setText("直播已结束");
		((TextView) view.findViewById(R.id.tv_content)).setText("主播已关闭直播间");
		// The shared layout has two buttons; only OK is kept.
		view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
		view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// With no listener set, OK only closes the dialog.
				if (listener != null) {
					listener.IOnClick();
				}
			}
		});
		return view;
	}
}
