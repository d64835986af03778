/*
 * Lets the user bind a phone number, or change an already bound one, using a verification code and
 * a password. The isBindPhone intent extra picks the label text, the verification type and which
 * submit request runs. Asking for a code takes two steps. canBind checks with the server that the
 * number is free, then performClickedVerifiCode requests the code. A java.util.Timer then counts
 * down once a second. The timer, canBind's resend gate and the main-thread handler share the
 * second, timer and task fields.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.net.BPlanRequest;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.RequestWrapper;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.net.HttpResult;
import com.brivezo.net.RequestParams;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能: 描述:关联手机号码页面
 */

public class ActivityBindingPhone extends ActivityBaseCommonTitle implements
		View.OnClickListener {
	private EditText et_phone;
	private EditText et_yanzheng;
	private EditText et_password;
	private TextView tv_yanzheng;
	private TextView tv_content;
	private TextView tv_bingding;
	/**
	 * True when an already bound number is being changed. It is read once from the "isBindPhone"
	 * intent extra, which defaults to false.
	 */
	private boolean isBindPhone;
	@Override
	protected int initContentView() {
		return R.layout.activity_binding_phone;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isBindPhone = getIntent().getBooleanExtra("isBindPhone", false);
		initView();
	}

	private void initView() {
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_yanzheng = (EditText) findViewById(R.id.et_yanzheng);
		et_password = (EditText) findViewById(R.id.et_password);
		tv_yanzheng = (TextView) findViewById(R.id.tv_yanzheng);
		tv_yanzheng.setOnClickListener(this);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_bingding = (TextView) findViewById(R.id.tv_bingding);
		tv_bingding.setOnClickListener(this);
		if (isBindPhone) {
			tv_content
					.setText("* 更改手机号后，旧的手机号将不能登录绘本宝");
			tv_bingding.setText("绑定新手机");
		} else {
			tv_content.setText("* 绑定手机号后可以通过手机号和密码登录");
			tv_bingding.setText("立即绑定");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_yanzheng:
			// Only a non-empty phone starts the flow. The number's format is not checked here; the
			// server check in canBind decides.
			if (!TextUtil.isEmpty(et_phone.getText().toString())) {
				canBind();
			} else {
				toastShort("请输入手机号");
			}
			break;
		case R.id.tv_bingding:
			// All three fields must be non-empty before either submit request is sent. Any empty
			// field gets one generic toast.
			if (TextUtil.isEmpty(et_phone.getText().toString())
					|| TextUtil.isEmpty(et_yanzheng.getText().toString())
					|| TextUtil.isEmpty(et_password.getText().toString())) {
				toastShort("请将信息填写完整");
			} else {
				if (isBindPhone) {
					editMobile();
				} else {
					bindMobile();
				}
			}
			break;
		default:
			break;
		}
		// The click is also passed to the base class after local handling.
		super.onClick(v);
	}

	private void bindMobile() {
		Request.BindPhone.bindMobile(mContext, et_phone.getText().toString(),
				et_yanzheng.getText().toString(),
				et_password.getText().toString(),
				new IRespondListener<String>() {

					@Override
					public void onSuccess(String data) {
						// Server reply codes: "0" shows a success toast and finishes the screen,
						// "1" to "3" only toast, and any other code is ignored with no message.
						switch (data) {
						case "0":
							toastShort("绑定成功");
							finish();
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

						default:
							break;
						}
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						toastShort("网络异常");
					}
				});
	}
	private void editMobile() {
		// Same reply mapping as bindMobile, but this sends the change-number request used when
		// isBindPhone is true.
		Request.BindPhone.editMobile(mContext, et_phone.getText().toString(), et_yanzheng.getText().toString(), et_password.getText().toString(), new IRespondListener<String>() {
			@Override
			public void onSuccess(String data) {
				
				switch (data) {
				case "0":
					toastShort("绑定成功");
					finish();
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

				default:
					break;
				}
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				
				toastShort("网络异常");
			}
		});
	}

	private void canBind() {
		// The progress dialog opened here is dismissed in each branch that ends the flow.
		// Otherwise the callbacks of performClickedVerifiCode dismiss it.
		Progress.showProgress(mContext);
		Request.BindPhone.userCanBind(mContext, et_phone.getText().toString(),
				new IRespondListener<String>() {

					@Override
					public void onSuccess(String data) {
						if (data.equals("0")) {
							// A new code is allowed only when no countdown is running. second is
							// 60 before the first send and after a reset, and 1 or less at the end
							// of a run. For example, second 35 means a countdown is active, so the
							// user is told to wait.
							if (second <= 1 || second >= 60) {
								performClickedVerifiCode();
							} else {
								toastShort("请稍后点击发送");
								Progress.dismissProgress();
							}
						} else if (data.equals("1")) {
							toastShort("该号码已被绑定");
							Progress.dismissProgress();
						}
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						toastShort("网络异常");
						Progress.dismissProgress();
					}
				});
	}

	/**
	 * 点击发送验证码
	 */
	private void performClickedVerifiCode() {

		RequestParams params = new RequestParams();
		// verifi_type is "3" when changing the number and "2" when binding a new one.
		params.add("action", "verificode_Query")
				.add("verifi_type", isBindPhone ? "3" : "2")
				.add("mobile", et_phone.getText().toString());
		BPlanRequest request = new BPlanRequest(mContext, params);
		RequestWrapper.query(mContext, request,
				new SimpleRespondListener<Void>() {

					@Override
					public void onSuccess(Void data) {
						Progress.dismissProgress();
						ToastUtil.showShort(mContext, "验证码已发送，请注意查收");
						// A cancelled Timer cannot be scheduled again, so any previous one is
						// stopped and a fresh one is built. Removing queued messages keeps stale
						// counts from an older timer from repainting the label.
						if (timer != null) {
							timer.cancel();
						}
						handler.removeCallbacksAndMessages(null);
						second = 60;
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
						// The first tick fires at once, then one every 1000 ms. The labels show 60
						// down to 0, and the message carrying -1 ends the countdown.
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
	/**
	 * Holds the next value to post. The timer task decrements it and the handler resets it to 60.
	 */
	private int second = 60;
	/**
	 * Created on the main thread with the activity, so handleMessage runs there and may update
	 * views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Every tick, the last one included, first paints the waiting state. A negative count
			// then overwrites it with the idle label and colors.
			tv_yanzheng.setText("重新获取 (" + msg.arg1 + ")");
			tv_yanzheng.setBackgroundColor(BabyPlanApp.getContext()
					.getResources().getColor(R.color.app_gray_50));
			tv_yanzheng.setTextColor(BabyPlanApp
					.getContext().getResources().getColor(R.color.black));
			if (msg.arg1 < 0) {
				timer.cancel();
				tv_yanzheng.setText("获取验证码");
				tv_yanzheng.setBackgroundColor(BabyPlanApp
						.getContext().getResources().getColor(R.color.app_yellow));
				tv_yanzheng.setTextColor(BabyPlanApp
						.getContext().getResources().getColor(R.color.white));
				second = 60;
			}
		};
	};
}
