/*
 * Collects free-text feedback and a phone number, then posts them as a feedback_add action.
 * onClickSend checks that the text and then the phone number are non-empty, stopping with a toast
 * at the first empty one. It then prefixes the text with "Android:" before calling sendFeedBack.
 * On success the screen confirms and closes, and on failure it stays open showing the error text
 * from the server.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.drabelix.android.R;
import com.drabelix.android.net.BPlanRequest;
import com.drabelix.android.net.RequestWrapper;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.net.HttpResult;
import com.brivezo.net.RequestParams;
import com.brivezo.util.Progress;
import com.brivezo.util.ToastUtil;

/**   
 * @Description: 意见反馈
 */

public class FeedbackActivity extends ActivityBaseCommonTitle {

	private EditText edt, edt_phone;
	private Button btnSend;

	@Override
	protected int initContentView() {
		return R.layout.activity_feedback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		edt = (EditText) findViewById(R.id.edt);
		edt_phone = (EditText) findViewById(R.id.edt_phone);
		btnSend = (Button) findViewById(R.id.btn_send);
		btnSend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickSend();
			}
		});
	}
	
	/**
	 * This method is protected rather than private, so a subclass can override the send step, and
	 * the button listener calls it through the override.
	 */
	protected void onClickSend(){
		String feedback = edt.getText().toString();
		if(TextUtils.isEmpty(feedback)){
			toastShort("请输入内容");
			return;
		}
		String phone = edt_phone.getText().toString();
		if(TextUtils.isEmpty(phone)){
			toastShort("请输入手机号码");
			return;
		}
		sendFeedBack("Android:" + feedback, phone);
	}
	
	private void sendFeedBack(String content, String mobile) {
		RequestParams params = new RequestParams();
		// The three parameters are chained into one request, with the action name selecting the
		// server operation and the content and mobile fields carrying the user's input.
		params.add("action", "feedback_add").add("content", content).add("mobile", mobile);
		BPlanRequest request = new BPlanRequest(mContext, params);
		RequestWrapper.query(mContext, request, new SimpleRespondListener<Void>() {

			@Override
			public void onSuccess(Void data) {
				Progress.dismissProgress();
				toastShort("发送成功");
				finish();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();
				ToastUtil.showShort(mContext, error);
			}
		});
	}
	
}
