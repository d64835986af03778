/*
 * Shows a screen, with the base title bar hidden, where a user binds a phone number with a
 * verification code and a password, or skips binding. Requesting a code starts a one-second
 * countdown on btn_verifi_code, driven by a Timer and a main-thread Handler. A successful bind and
 * the skip link lead to the same chain: fetch the user info, then request points, then either
 * close or open the baby info screen.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.AddIntegral;
import com.drabelix.android.model.UserAndBaby;
import com.drabelix.android.net.BPlanRequest;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.RequestWrapper;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.net.HttpResult;
import com.brivezo.net.RequestParams;
import com.brivezo.util.Progress;
import com.brivezo.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能: 描述:绑定手机号界面
 */

public class ActivityBindingPhoneNumber extends ActivityBaseCommonTitle {

	private TextView tv_skip; // 跳过绑定
	private EditText edt_phone; // 手机号
	private EditText edt_validcode; // 验证码
	private EditText edt_password; // 密码
	private Button btn_register; // 注册(绑定手机号)

	// 获取验证码
	private TextView btn_verifi_code;
	// 获取用户信息
	UserAndBaby userAndBaby;

	@Override
	protected int initContentView() {
		return R.layout.activity_binding_phone_number;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		// Hides the title bar provided by the base class.
		titleView.setVisibility(View.GONE);

		tv_skip = (TextView) findViewById(R.id.tv_skip);
		edt_phone = (EditText) findViewById(R.id.edt_phone);
		edt_phone.setHintTextColor(getResources().getColor(R.color.color_b3b3b3));
		edt_validcode = (EditText) findViewById(R.id.edt_validcode);
		edt_validcode
				.setHintTextColor(getResources().getColor(R.color.color_b3b3b3));
		edt_password = (EditText) findViewById(R.id.edt_password);
		edt_password.setHintTextColor(getResources().getColor(R.color.color_b3b3b3));

		btn_verifi_code = (TextView) findViewById(R.id.btn_verifi_code);
		btn_register = (Button) findViewById(R.id.btn_register);
		setOnclick();
	}

	private void setOnclick() {
		btn_verifi_code.setOnClickListener(validCodeClick);
		btn_register.setOnClickListener(registerClick);
		tv_skip.setOnClickListener(skipClick);
	}

	/**
	 * Skipping runs the same user-info and points chain that a successful bind triggers.
	 */
	private View.OnClickListener skipClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			sendQueryUserMeInfo();
		}
	};

	private View.OnClickListener validCodeClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			performClickedVerifiCode();
		}
	};

	private View.OnClickListener registerClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			bindMobile();

		};
	};

	/**
	 * 获取用户信息
	 */
	private void sendQueryUserMeInfo() {
		// On failure nothing is shown and the screen stays open, so the chain stops here.
		Request.UserQuery.queryUserMeInfo(mContext,
				new IRespondListener<UserAndBaby>() {

					@Override
					public void onSuccess(UserAndBaby data) {
						userAndBaby = data;
						addIntegral();
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
					}
				});
	}

	/**
	 * 增加积分
	 */
	private void addIntegral() {
		// The two numeric arguments are passed as they stand to the points request.
		Request.MedalRequest.sendAddIntegral(mContext, 3, 0,
				new IRespondListener<AddIntegral>() {

					@Override
					public void onSuccess(AddIntegral data) {
						ToastUtil.showShort(mContext, "分享成功，获得"
								+ data.getAddIntegral() + "积分");
						// A birthday above 0 closes this screen. A null user, or a birthday of 0
						// or less, opens ActivityBindingBabyInfo and leaves this screen in the
						// back stack.
						if (userAndBaby != null
								&& userAndBaby.getBabyBirthday() > 0) {
							finish();
						} else {
							Intent intent = new Intent(ActivityBindingPhoneNumber.this,
									ActivityBindingBabyInfo.class);
							startActivity(intent);
						}
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
					}
				});
	}

	private void bindMobile() {
		Request.BindPhone.bindMobile(mContext, edt_phone.getText().toString(),
				edt_validcode.getText().toString(),
				edt_password.getText().toString(), new IRespondListener<String>() {

					@Override
					public void onSuccess(String data) {
						// Only "0" continues to the user-info chain. "1" to "4" toast a reason and
						// keep the screen open, and any other code is ignored.
						switch (data) {
						case "0":
							toastShort("绑定成功");
							sendQueryUserMeInfo();
							break;
						case "1":
							toastShort("此手机没有验证码");
							break;
						case "2":
							toastShort("验证码错误");
							break;
						case "3":
							toastShort("系统错误");
							break;
						case "4":
							toastShort("该手机号已注册，请更换其它手机号");
							break;

						default:
							break;
						}
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						// Shows the error text from the request layer rather than a fixed message.
						toastShort(error);
					}
				});
	}

	/**
	 * 点击发送验证码
	 */
	private void performClickedVerifiCode() {

		// No empty-number or availability check runs before sending. verifi_type is the int 2.
		RequestParams params = new RequestParams();
		params.add("action", "verificode_Query").add("mobile",
				edt_phone.getText().toString()).add("verifi_type", 2);
		BPlanRequest request = new BPlanRequest(mContext, params);
		RequestWrapper.query(mContext, request,
				new SimpleRespondListener<Void>() {

					@Override
					public void onSuccess(Void data) {
						Progress.dismissProgress();
						ToastUtil.showShort(mContext, "验证码已发送，请注意查收");
						// Any earlier timer is cancelled and replaced, since a cancelled Timer
						// cannot be reused. second keeps its current value here and returns to 60
						// only when the handler sees a negative count.
						if (timer != null) {
							timer.cancel();
						}
						timer = new Timer();
						task = new TimerTask() {

							@Override
							public void run() {
								Message msg = new Message();
								msg.arg1 = second;
								handler.sendMessage(msg);
								second--;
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

	private Timer timer;
	private TimerTask task;
	private int second = 60;

	/**
	 * Bound to the main thread at construction, so it can change the button. A count of -1 stops
	 * the timer and restores the yellow idle shape. Counts from 60 down to 0 show the retry label
	 * with the countdown shape.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			if (msg.arg1 < 0) {
				timer.cancel();
				btn_verifi_code.setText("获取验证码");
				second = 60;
				btn_verifi_code
						.setBackground(getResources()
								.getDrawable(
										R.drawable.shape_circle50_solid_yellow));

			} else {
				btn_verifi_code.setText("重新获取 (" + msg.arg1 + ")");
				btn_verifi_code
						.setBackground(getResources()
								.getDrawable(
										R.drawable.shape_circle50_solid_verification_code));

			}
		};
	};
}
