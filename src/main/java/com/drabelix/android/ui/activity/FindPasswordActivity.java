/*
 * Runs a password-reset screen: the user enters a phone number, asks the server for a verification
 * code, then submits that code with a new password. A successful code request starts a Timer that
 * posts the remaining seconds to the handler once a second. The handler relabels the code button
 * with each tick and stops the timer at zero. Confirming validates all three inputs and sends the
 * reset request. Success hands the phone and password back to the caller with result code 1000,
 * while back returns 1002 with no data.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.net.BPlanRequest;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.RequestWrapper;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.utils.VerifyUtil;
import com.brivezo.net.HttpResult;
import com.brivezo.net.RequestParams;
import com.brivezo.util.Progress;
import com.brivezo.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回密码
 */
@SuppressLint("HandlerLeak")
public class FindPasswordActivity extends ActivityBaseCommonTitle {

	private EditText edtPhone;
	private EditText edtValidcode;
	private EditText edtPassword;

	private TextView btnValidcode;
	private Button btnConfirm;

	/**
	 * Seconds left in the countdown; set back to 60 on each successful code request and
	 * decremented on the timer thread after each tick is built.
	 */
	private int timeNum = 60;
	private Timer timer;
	TimerTask task;
	/**
	 * Runs on the main thread so timer ticks can change the button's text and background; arg1
	 * carries the seconds left, and at zero or below the timer is cancelled and the original label
	 * and yellow background come back.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 <= 0) {
				timer.cancel();
				btnValidcode.setText("获取验证码");
				btnValidcode.setBackground(getResources().getDrawable(R.drawable.shape_circle50_solid_yellow));
			} else {
				btnValidcode.setText(msg.arg1 + "s后重新获取");
				btnValidcode.setBackground(getResources().getDrawable(R.drawable.shape_circle50_solid_verification_code));
			}

		}
	};

	@Override
	protected int initContentView() {
		return R.layout.activity_find_password;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		titleView.setVisibility(View.GONE);

		edtPhone = (EditText) findViewById(R.id.edt_phone);
		edtPhone.setHintTextColor(getResources().getColor(R.color.color_b3b3b3));

		edtValidcode = (EditText) findViewById(R.id.edt_validcode);
		edtValidcode.setHintTextColor(getResources().getColor(R.color.color_b3b3b3));
		
		edtPassword = (EditText) findViewById(R.id.edt_password);
		edtPassword.setHintTextColor(getResources().getColor(R.color.color_b3b3b3));

		btnValidcode = (TextView) findViewById(R.id.btn_verifi_code);
		btnConfirm = (Button) findViewById(R.id.btn_confirm);

		// Pressing the keyboard's done action in the password field submits the form like the
		// confirm button; returning false for other actions leaves them to default handling.
		edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					onClickConfirm();
					return true;
				}
				return false;
			}
		});
		
		findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btnValidcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickValidcode();
			}
		});

		btnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickConfirm();
			}
		});
	}

	private String getInputPhone() {
		return edtPhone.getText().toString();
	}

	private String getInputPassword() {
		return edtPassword.getText().toString();
	}

	private String getInputValidcode() {
		return edtValidcode.getText().toString();
	}

	protected void onClickValidcode() {
		// The spinner is shown only after the phone number passes validation, so an invalid number
		// never leaves a progress dialog open.
		if (VerifyUtil.isPhoneLegal(mContext, edtPhone.getText().toString())) {
			Progress.showProgress(mContext);
			performClickedVerifiCode();
		}
	}

	private void performClickedVerifiCode() {
		RequestParams params = new RequestParams();
		// The phone number is read from the field again at send time.
		params.add("action", "verificode_Query").add("verifi_type", "1").add("mobile", getInputPhone());
		BPlanRequest request = new BPlanRequest(mContext, params);
		RequestWrapper.query(mContext, request, new SimpleRespondListener<Void>() {

			@Override
			public void onSuccess(Void data) {
				Progress.dismissProgress();

				ToastUtil.showShort(mContext, "验证码已发送，请注意查收");

				// stop a countdown still running and start a fresh one
				if (timer != null) {
					timer.cancel();
				}
				// Restarting at 60 lets a repeat request begin a full countdown even if the
				// previous one had not finished.
				timeNum = 60;
				timer = new Timer();
				task = new TimerTask() {

					@Override
					public void run() {
						Message message = new Message();
						message.arg1 = timeNum;
						timeNum--;
						handler.sendMessage(message);
					}
				};
				// No initial delay, then every 1000 ms: ticks carry 60, 59, down to 1, and the
				// tick carrying 0 makes the handler cancel the timer, so the countdown lasts about
				// 60 seconds.
				timer.schedule(task, 0, 1000);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();

				ToastUtil.showShort(mContext, error);
			}

		});
	}

	protected void onClickConfirm() {
		// The checks short-circuit in the order phone, code, password, so only the first failing
		// one reports; the code check takes the EditText itself rather than its text.
		if (VerifyUtil.isPhoneLegal(mContext, edtPhone.getText().toString()) && VerifyUtil.isValidcodeLegal(mContext, edtValidcode)
				&& VerifyUtil.isPasswordLegal(mContext, edtPassword.getText().toString())) {

			Progress.showProgress(mContext);
			Request.UserQuery.reset(mContext, getInputPhone(), getInputPassword(), getInputValidcode(), new IRespondListener<Void>() {

				@Override
				public void onSuccess(Void data) {
					Progress.dismissProgress();

					toastShort("密码已更新");
					finishResultOk();
					
				}

				@Override
				public void onFail(int status, String error, HttpResult result) {
					Progress.dismissProgress();

					toastShort(error);
				}

			});
		}
	}

	/**
	 * The launching intent is reused as the result, with the phone added as extra_name and the new
	 * password as extra_password.
	 */
	protected void finishResultOk() {
		Intent intent = getIntent();
		intent.putExtra("extra_name", getInputPhone());
		intent.putExtra("extra_password", getInputPassword());
		setResult(1000, intent);	
		finish();
	}
	
	private void finishResultCancel() {
		setResult(1002);
		finish();
	}

	@Override
	protected boolean onClickedBack() {
		finishResultCancel();
		return true;
	}

	/**
	 * Hardware back is intercepted so the caller always receives 1002 instead of the default
	 * cancelled result.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishResultCancel();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
