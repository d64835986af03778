package com.drabelix.android.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.drabelix.android.R;

/**
 * Close or continue prompt for a live session; what each button does is left to the DialogClick
 * listener.
 */
public class DialogLiveClose extends DialogFragment implements OnClickListener{

	private Context mContext;
	// 标记
	private String key;

	/** Used by the system to re-create the dialog; onCreateView reads the key back from the arguments. */
	public DialogLiveClose() {
	}

	/**
	 * The context and key are stored but not used in the code here. The key is also kept in the
	 * arguments; the context and the listener cannot be, so a re-created dialog has neither.
	 */
	public DialogLiveClose(Context context, String key) {
		this.mContext= context;
		this.key = key;
		Bundle args = new Bundle();
		args.putString("key", key);
		setArguments(args);
	}

	private View view;
	private TextView tvClose, tvContinue;
	private DialogClick listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (getArguments() != null) {
			key = getArguments().getString("key");
		}
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = inflater.inflate(R.layout.dialog_live_close, null);
		initView();
		return view;
	}

	private void initView() {
		tvClose = (TextView) view.findViewById(R.id.tv_close);
		tvClose.setOnClickListener(this);
		tvContinue = (TextView) view.findViewById(R.id.tv_continue);
		tvContinue.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Neither button dismisses the dialog, and without a listener (as after a re-creation)
		// neither does anything.
		switch (v.getId()) {
		case R.id.tv_continue:
			if (listener != null)
				listener.clickContinue();
			break;
		case R.id.tv_close:// 关闭直播
			if (listener != null)
				listener.clickClose();
			break;
		default:
			break;
		}
	}

	public void setOnDialogClick(DialogClick listener) {
		this.listener = listener;
	}

	public interface DialogClick {
		public void clickContinue();

		public void clickClose();
	}
}
