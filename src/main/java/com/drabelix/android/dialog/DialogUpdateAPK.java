/*
 * Asks whether to install a new app version. It reads the version from the arguments and shows it
 * in the message when present. On "立即更新" it closes itself before calling the listener, while
 * "以后再说" only closes it.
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
import com.drabelix.android.model.UpDateApk;

/**
 * 发现新版本：“立即更新”交给调用者去下载安装，“以后再说”只关闭。
 */
public class DialogUpdateAPK extends DialogFragment {

	private UpDateApk data;
	/**
	 * Set through setIOnClickUpdateAPK after construction; when it is null, the update button only
	 * closes the dialog.
	 */
	private IOnClickUpdateAPK listener;

	public interface IOnClickUpdateAPK {
		void onUpdateAPK();
	}

	/** Used by the system to re-create the dialog; onCreateView reads the version back from the arguments. */
	public DialogUpdateAPK() {
	}

	/**
	 * The version is also kept in the arguments. The listener cannot be: "立即更新" on a re-created
	 * dialog only closes it.
	 */
	public DialogUpdateAPK(UpDateApk data) {
		this.data = data;
		Bundle args = new Bundle();
		args.putSerializable("data", data);
		setArguments(args);
	}

	public void setIOnClickUpdateAPK(IOnClickUpdateAPK listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Taken from the arguments each time the view is built, so the text is the same after
		// re-creation.
		if (getArguments() != null) {
			data = (UpDateApk) getArguments().getSerializable("data");
		}
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_old_message, container, false);
		((TextView) view.findViewById(R.id.tv_title)).setText("发现新版本");
		String content = "有新版本可以下载，是否立即更新？";
		// Without a version object the generic sentence stays; with one whose version is "2.1",
		// the text reads 新版本（2.1）可以下载，是否立即更新？
		if (data != null && data.getVersion() != null) {
			content = "新版本（" + data.getVersion().getVersion() + "）可以下载，是否立即更新？";
		}
		((TextView) view.findViewById(R.id.tv_content)).setText(content);
		TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
		tvCancel.setText("以后再说");
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
		tvOk.setText("立即更新");
		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed first, so whatever the listener starts runs while the
				// dialog is already closing.
				dismiss();
				if (listener != null) {
					listener.onUpdateAPK();
				}
			}
		});
		return view;
	}
}
