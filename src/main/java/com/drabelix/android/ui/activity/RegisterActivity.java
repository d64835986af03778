/*
 * Registration screen. The code button requests an SMS verification code for the typed phone and,
 * on success, starts a countdown that a Timer thread drives through the handler on the main
 * thread. The register button checks that phone, password and code are non-empty and sends them to
 * registerWB. When the reply carries a session and a user, it logs in with the same credentials
 * and then requests the registration points. The timeNum field is shared by the countdown handler
 * and the code button's resend guard.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.datetimepicker.DatePicker;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DatePickerDialog;
import com.drabelix.android.model.AddIntegral;
import com.drabelix.android.model.Session;
import com.drabelix.android.model.User;
import com.drabelix.android.net.BPlanRequest;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.RequestWrapper;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.net.HttpResult;
import com.brivezo.net.RequestParams;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.TimeUtil;
import com.brivezo.util.ToastUtil;

import java.util.Calendar;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends ActivityBaseCommonTitle implements View.OnClickListener {
	private Button btnRegister;
	private TextView btnVerifiCode, tvBabyBirthday;
	private EditText edtPhone, edtPassword, edtValidcode;
	private String channel;
	/**
	 * Countdown state: 60 means idle. Each handler tick lowers it by one, and it returns to 60
	 * when the countdown ends.
	 */
	private int timeNum = 60;
	private ImageView iv_back;
	private Timer timer;

	@Override
	protected int initContentView() {
		return R.layout.activity_register;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setVisibility(View.GONE);
		edtPhone = (EditText) findViewById(R.id.edt_phone);
		edtPhone.setHintTextColor(getResources().getColor(R.color.color_b3b3b3));
		edtValidcode = (EditText) findViewById(R.id.edt_validcode);
		edtValidcode.setHintTextColor(getResources().getColor(R.color.color_b3b3b3));
		edtPassword = (EditText) findViewById(R.id.edt_password);
		edtPassword.setHintTextColor(getResources().getColor(R.color.color_b3b3b3));
		btnVerifiCode = (TextView) findViewById(R.id.btn_verifi_code);
		btnVerifiCode.setOnClickListener(this);
		btnRegister = (Button) findViewById(R.id.btn_register);
		btnRegister.setOnClickListener(this);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			onClickBack();
			break;
		case R.id.btn_register:
			onClickRegister();
			break;
		case R.id.btn_verifi_code:
			onClickVerifiCode();
			break;
		}
	}

	protected void onClickBirthday() {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int monthOfYear = cal.get(Calendar.MONTH);
		int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, long date) {
				tvBabyBirthday.setText(TimeUtil.formatTime(date, "yyyy-MM-dd"));
				tvBabyBirthday.setTag(date);
			}
		}, year, monthOfYear, dayOfMonth);
		dialog.show();
	}

	protected void onClickVerifiCode() {
		// Resend is refused only while timeNum is 2 through 59, that is, from the first tick up to
		// the tick that shows 2s. At 60, 1 or 0 a new request goes out.
		if (timeNum > 1 && timeNum < 60) {
			Progress.dismissProgress();
			toastShort("请稍后点击发送");
		} else
			performClickedVerifiCode();
	}

	protected void onClickRegister() {

		String mobile = getInputPhone();
		// Checks run in the order phone, password, code and stop at the first empty field. Only
		// after all three pass is the progress dialog shown; the register or login callbacks
		// dismiss it.
		if (TextUtils.isEmpty(mobile)) {
			toastShort("请输入手机号码");
			return;
		}

		String password = getInputPassword();
		if (TextUtils.isEmpty(password)) {
			toastShort("请输入密码");
			return;
		}

		String verifiCode = getInputVerifiCode();
		if (TextUtils.isEmpty(verifiCode)) {
			toastShort("请输入验证码");
			return;
		}
		Progress.showProgress(mContext);
		sendRegister();
	}

	protected void onClickBack() {
		finish();
	}

	private void performClickedVerifiCode() {
		RequestParams params = new RequestParams();
		// The phone is sent as typed, without the emptiness check that registration applies.
		params.add("action", "verificode_Query").add("verifi_type", "0").add("mobile", getInputPhone());
		BPlanRequest request = new BPlanRequest(mContext, params);
		RequestWrapper.query(mContext, request, new SimpleRespondListener<Void>() {
			@Override
			public void onSuccess(Void data) {
				Progress.dismissProgress();
				ToastUtil.showShort(mContext, "验证码已发送，请注意查收");
				// Ticks every 1000 ms on the Timer thread from 0 ms. Each tick asks the handler to
				// show the current value and then decrement it, so the handler shows 60, 59, … 0.
				if (timer != null) {
					timer.cancel();
					handler.removeMessages(0);
				}
				timeNum = 60;
				timer = new Timer();
				task = new TimerTask() {
					@Override
					public void run() {

						// The message carries no data. The handler ignores its contents and only
						// borrows arg1 to hold the value shown.
						Message msg = new Message();

						handler.sendMessage(msg);

					}
				};
				timer.schedule(task, 0, 1000);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();
				ToastUtil.showShort(mContext, error);

			}
		});
	}

	TimerTask task;
	/**
	 * Created on the main thread along with the activity, so ticks posted from the Timer thread
	 * update the button on the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Post-decrement: the first tick shows 60 and leaves 59. The tick that reads 0 cancels
			// the timer, resets timeNum to 60 and restores the button's text and yellow
			// background, so the button counts from 60s down to 1s.
			msg.arg1 = timeNum--;
			if (msg.arg1 <= 0) {
				timer.cancel();
				timeNum = 60;
				btnVerifiCode.setText("获取验证码");
				btnVerifiCode.setBackground(getResources().getDrawable(R.drawable.shape_circle50_solid_yellow));
			} else {
				btnVerifiCode.setText(msg.arg1 + "s后重新获取");
				btnVerifiCode.setBackground(getResources().getDrawable(R.drawable.shape_circle50_solid_verification_code));
			}

		}
	};

	private void sendRegister() {

		Request.UserQuery.registerWB(mContext, getInputPhone(), getInputPassword(), getInputVerifiCode(),
				new SimpleRespondListener<Map<String, ?>>() {
					@Override
					public void onSuccess(Map<String, ?> data) {

						Progress.dismissProgress();

						// Login follows only when the reply map holds a Session with a non-empty
						// session string and a non-null User. Otherwise the callback only
						// dismisses the progress dialog.
						Session session = (Session) data.get("session");
						if (session != null && !TextUtil.isEmpty(session.getSession())) {
							User user = (User) data.get("user");
							if (user != null) {

								// The credentials are re-read from the fields at callback time,
								// not captured when registration was sent.
								sendLogin(getInputPhone(), getInputPassword());
							}
						}
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						Progress.dismissProgress();
						toastShort(error);
					}
				});
	}

	private String getInputPhone() {
		return edtPhone.getText().toString();
	}

	private String getInputPassword() {
		return edtPassword.getText().toString();
	}

	private String getInputVerifiCode() {
		return edtValidcode.getText().toString();
	}

	protected void finishResultOk() {
		Intent intent = getIntent();
		// Puts the typed phone and password into the launching intent and returns them with result
		// 1000.
		intent.putExtra("extra_name", getInputPhone());
		intent.putExtra("extra_password", getInputPassword());
		setResult(1000, intent);

		finish();
	}

	private void finishResultCancel() {
		// Result 1002 comes from the hardware back key. The on-screen back arrow calls finish
		// without setting any result.
		setResult(1002);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so that the activity closes through finishResultCancel instead of
		// the default path.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishResultCancel();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void sendLogin(String name, String password) {
		// On success the progress dialog is dismissed again and the points request follows. On
		// failure the error is shown and the activity stays open.
		UserManager.login(mContext, name, password, new UserManager.IOnLoginListener() {

			@Override
			public void onLoginSuccess(User user) {
				Progress.dismissProgress();

				addIntegral();
			}

			@Override
			public void onLoginFail(String error) {
				Progress.dismissProgress();
				ToastUtil.showShort(mContext, error);
			}
		});
	}

	/** Awards the registration points, then closes with result 102. */
	private void addIntegral() {
		Request.MedalRequest.sendAddIntegral(this, 8, 0
				, new IRespondListener<AddIntegral>() {
			@Override
			public void onSuccess(AddIntegral data) {
				// The toast shows the point count taken from the reply.
				ToastUtil.showShort(RegisterActivity.this, "注册成功，获得" + data.getAddIntegral() + "积分");
				setResult(102);
				finish();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {

			}
		});
	}
}
