/*
 * A full-screen dialog for binding a phone number: the user requests an SMS code, watches a
 * countdown on the code button, then submits phone, code and password and sees the server's answer
 * as a toast. A successful code request starts a Timer that posts the remaining seconds once a
 * second to a Handler. The handler updates the button text on the thread that created it and stops
 * the timer once the count drops below zero. The register button sends the three fields through
 * Request.BindPhone, and the skip link only dismisses.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drabelix.android.R;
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

@SuppressLint("ValidFragment")
public class DialogBindingPhoneNum extends DialogFragment {

	private View view;
	private EditText edt_phone, edt_validcode, edt_password;
	private TextView btn_verifi_code;
	private Button btn_register;

	private Timer timer;
	private TimerTask task;
	/**
	 * Countdown shared by the timer thread, which decrements it, and the handler and code-request
	 * success path, which both reset it to 60.
	 */
	private int second = 60;

	private TextView tv_skip;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A full-screen theme with no title bar, so the inflated layout fills the whole screen.
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// A transparent window background lets the layout's own background show instead of the
		// default dialog frame.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Inflated with a null parent, so layout parameters on the root element are not resolved
		// against a container.
		view = inflater.inflate(R.layout.activity_binding_phone_number, null);
		initView();
		return view;
	}

	private void initView() {
		tv_skip = (TextView) view.findViewById(R.id.tv_skip);
		edt_phone = (EditText) view.findViewById(R.id.edt_phone);
		edt_validcode = (EditText) view.findViewById(R.id.edt_validcode);
		edt_password = (EditText) view.findViewById(R.id.edt_password);
		btn_verifi_code = (TextView) view.findViewById(R.id.btn_verifi_code);
		btn_register = (Button) view.findViewById(R.id.btn_register);
		setOnclick();
	}

	private void setOnclick() {
		btn_verifi_code.setOnClickListener(validCodeClick);
		btn_register.setOnClickListener(registerClick);
		tv_skip.setOnClickListener(skipClick);
	}

	/**
	 * msg.arg1 holds the seconds left, for example 60, 59 … 0, shown as "(n)". The message
	 * carrying -1 briefly shows "(-1)", then cancels the timer, restores the original label and
	 * resets the counter for the next request.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			btn_verifi_code.setText("重新获取 (" + msg.arg1 + ")");
			if (msg.arg1 < 0) {
				timer.cancel();
				btn_verifi_code.setText("获取验证码");
				second = 60;
			}
		};
	};

	private View.OnClickListener skipClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dismiss();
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
		}
	};

	/**
	 * 手机号码绑定
	 */
	private void bindMobile() {
		 Request.BindPhone.bindMobile(getActivity(), edt_phone.getText().toString(), edt_validcode.getText().toString(), edt_password.getText().toString(), new IRespondListener<String>() {
			
			@Override
			public void onSuccess(String data) {
				// The server's status string picks the outcome. Only "0" dismisses the dialog; "1"
				// to "4" show a matching message and leave it open for correction; any other value
				// does nothing.
				switch (data) {
				case "0":
					ToastUtil.showShort(getActivity(), "绑定成功");
					dismiss();
					break;
				case "1":
					ToastUtil.showShort(getActivity(), "此手机没有验证码");
					break;
				case "2":
					ToastUtil.showShort(getActivity(), "验证码错误");
					break;
				case "3":
					ToastUtil.showShort(getActivity(), "系统错误");
					break;
				case "4":
					ToastUtil.showShort(getActivity(), "该手机号已注册，请更换其它手机号");
					break;

				default:
					break;
				}
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				// Network or server failures show the error text and keep the dialog open.
				ToastUtil.showShort(getActivity(), error);
			}
		});

	}
	
	private void performClickedVerifiCode(){
		RequestParams params = new RequestParams();
		params.add("action", "verificode_Query")
		.add("mobile", edt_phone.getText().toString())
		.add("verifi_type", 2);
		
		BPlanRequest request = new BPlanRequest(getActivity(), params);
		RequestWrapper.query(getActivity(), request, new SimpleRespondListener<Void>() {

			@Override
			public void onSuccess(Void data) {
				// The progress indicator is closed on both success and failure, so it never stays
				// on screen after the reply.
				Progress.dismissProgress();
				ToastUtil.showShort(getActivity(), "验证码已发送，请注意查收");
				// Each successful request cancels any running timer and creates a new one for
				// the handler to cancel.
				if (timer != null) {
					timer.cancel();
				}
				second = 60;
				timer = new Timer();
				task = new TimerTask() {
					public void run() {
						Message msg = new Message();
						// The value is read before the decrement, so the first message carries 60,
						// not 59.
						msg.arg1 = second;
						handler.sendMessage(msg);
						second--;
					}
				};
				// A zero delay and a 1000 ms period post the first tick at once, then one message
				// each second.
				timer.schedule(task, 00, 1000);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();
				ToastUtil.showShort(getActivity(), error);
			}
		});
	}

}
