/*
 * Collects five text fields for a live-stream application and submits them through
 * Request.Live.sendApply only when none is empty. The base class attaches the layout from
 * initContentView during super.onCreate, so initView can find the fields right after that call. On
 * success the review screen ActivityZhiBoShenHe opens and this activity finishes, so back does not
 * return to the filled form. Every failure shows the same network toast.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.drabelix.android.R;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;

/**
 * 申请直播
 *
 */
public class ActivityApplyZhiBo extends ActivityBaseCommonTitle {
	/**姓名*/
	private EditText etName;
	/**联系电话*/
	private EditText etPhone;
	/**身份证号*/
	private EditText etCard;
	/**直播简历*/
	private EditText etResume;
	/**直播内容*/
	private EditText etContent;
	/**申请*/
	private Button btnApply;
	@Override
	protected int initContentView() {
		return R.layout.activity_zhibo_apply;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
	private void initView() {
		etName = (EditText) findViewById(R.id.et_name);
		etPhone = (EditText) findViewById(R.id.et_phone);
		etCard = (EditText) findViewById(R.id.et_card);
		etResume = (EditText) findViewById(R.id.et_resume);
		etContent = (EditText) findViewById(R.id.et_content);
		btnApply = (Button) findViewById(R.id.btn_apply);
		btnApply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// One empty field, checked with TextUtil.isEmpty on the raw Editable, blocks the
				// request and shows a single shared prompt.
				if (TextUtil.isEmpty(etName.getText()) || TextUtil.isEmpty(etPhone.getText()) 
						|| TextUtil.isEmpty(etCard.getText()) || TextUtil.isEmpty(etResume.getText())
						|| TextUtil.isEmpty(etContent.getText())) {
					toastShort("请将信息填写完整");
				} else {
					sendApply();
				}
			}
		});
	}
	
	private void sendApply() {
		// Values are passed as name, phone, resume, ID card, content; resume comes before ID card
		// here, unlike the order of the fields above.
		Request.Live.sendApply(this,etName.getText().toString(),etPhone.getText().toString(),etResume.getText().toString()
				,etCard.getText().toString(),etContent.getText().toString(),new IRespondListener<Void>() {

					@Override
					public void onSuccess(Void data) {
						Intent intent = new Intent(ActivityApplyZhiBo.this,ActivityZhiBoShenHe.class);
						startActivity(intent);
						finish();
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						toastShort("网络异常");
					}
			
		});
	}
}
