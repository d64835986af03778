package com.drabelix.android.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.brivezo.util.Progress;
import com.brivezo.util.ToastUtil;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.User;

/**
 * Signs in with mobile number and password where a screen needs a login; a successful login
 * closes the dialog and tells the IOnLoginCompleteListener.
 */
public class DialogLogin extends DialogFragment implements View.OnClickListener {

	public interface IOnLoginCompleteListener {
		void onLoginCompleteListener();
	}

	private EditText etPhone;
	private EditText etPassword;
	private IOnLoginCompleteListener listener;

	public void setIOnLoginCompleteListener(IOnLoginCompleteListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_login, null);
		etPhone = (EditText) view.findViewById(R.id.et_phone);
		etPassword = (EditText) view.findViewById(R.id.et_password);
		view.findViewById(R.id.tv_login).setOnClickListener(this);
		view.findViewById(R.id.tv_cancel).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_cancel) {
			dismiss();
			return;
		}
		String phone = etPhone.getText().toString().trim();
		String password = etPassword.getText().toString();
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
			ToastUtil.showShort(getActivity(), "请输入手机号和密码");
			return;
		}
		Progress.showProgress(getActivity());
		UserManager.login(getActivity(), phone, password, new UserManager.IOnLoginListener() {
			@Override
			public void onLoginSuccess(User user) {
				Progress.dismissProgress();
				dismissAllowingStateLoss();
				if (listener != null) {
					listener.onLoginCompleteListener();
				}
			}

			@Override
			public void onLoginFail(String error) {
				Progress.dismissProgress();
				ToastUtil.showShort(getActivity(), error);
			}
		});
	}
}
