/*
 * Logs the user in from a dialog over the current page. The button handler checks that the phone
 * and password are not empty, shows a progress indicator and calls UserManager.login. On success
 * the dialog closes and the listener is told, so the caller can go on. On failure a toast shows
 * the error and the dialog stays open for another try.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.User;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

/**
 * 登录提示框：在当前页面用手机号和密码登录，登录成功后关闭并通知监听者，
 * 调用者据此接着做被拦下的操作。
 */
public class DialogLogin extends DialogFragment {

	private View view;
	private ImageView iv_close;
	private EditText edt_phone, edt_password;
	private Button btn_login;

	/** 登录完成监听 */
	private IOnLoginCompleteListener listener;

	/**
	 * Called only after a successful login; closing the dialog by hand never calls it.
	 */
	public interface IOnLoginCompleteListener {
		void onLoginCompleteListener();
	}

	public void setIOnLoginCompleteListener(IOnLoginCompleteListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = inflater.inflate(R.layout.dialog_login, container, false);
		iv_close = (ImageView) view.findViewById(R.id.iv_close);
		edt_phone = (EditText) view.findViewById(R.id.edt_phone);
		edt_password = (EditText) view.findViewById(R.id.edt_password);
		btn_login = (Button) view.findViewById(R.id.btn_login);
		iv_close.setOnClickListener(closeClick);
		btn_login.setOnClickListener(loginClick);
		return view;
	}

	/**
	 * Closes without logging in or telling the listener.
	 */
	private View.OnClickListener closeClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	private View.OnClickListener loginClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the phone is trimmed; the password is sent exactly as typed, spaces included.
			String phone = edt_phone.getText().toString().trim();
			String password = edt_password.getText().toString();
			// The phone is checked before the password, so with both empty only the phone hint
			// appears.
			if (TextUtil.isEmpty(phone)) {
				ToastUtil.showShort(getActivity(), "请输入手机号");
				return;
			}
			if (TextUtil.isEmpty(password)) {
				ToastUtil.showShort(getActivity(), "请输入密码");
				return;
			}
			Progress.showProgress(getActivity());
			UserManager.login(getActivity(), phone, password, new UserManager.IOnLoginListener() {
				@Override
				public void onLoginSuccess(User user) {
					Progress.dismissProgress();
					// Allows state loss because the login result can arrive after the activity has
					// saved its state.
					dismissAllowingStateLoss();
					if (listener != null) {
						listener.onLoginCompleteListener();
					}
				}

				@Override
				public void onLoginFail(String error) {
					Progress.dismissProgress();
					// The fragment may be detached by the time the failure comes back; then no
					// toast is shown.
					if (getActivity() != null) {
						// Falls back to a generic message when the server error is null or empty.
						ToastUtil.showShort(getActivity(), TextUtil.isEmpty(error) ? "登录失败" : error);
					}
				}
			});
		}
	};
}
