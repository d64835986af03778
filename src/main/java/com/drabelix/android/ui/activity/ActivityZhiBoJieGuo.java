/*
 * Tells the user their live application was rejected and offers a reapply button, built in code.
 * Reapplying opens ActivityApplyZhiBo and finishes this page, so going back from the form does not
 * return to the rejection notice.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 直播申请结果：未通过审核，可重新申请
 */
public class ActivityZhiBoJieGuo extends ActivityBaseCommonTitle {

	@Override
	protected int initContentView() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("申请结果");
		LinearLayout lay = new LinearLayout(this);
		lay.setOrientation(LinearLayout.VERTICAL);
		lay.setGravity(Gravity.CENTER);
		TextView tv = new TextView(this);
		tv.setText("您的直播申请未通过审核");
		lay.addView(tv);
		Button btn = new Button(this);
		btn.setText("重新申请");
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, ActivityApplyZhiBo.class));
				finish();
			}
		});
		lay.addView(btn);
		setContentView(lay);
	}
}
