/*
 * Shows the live name from the launch intent and a fixed "live" status in a view tree built in
 * code. Both the end button and the back key go through closeLive. closeLive copies the launch
 * extras into an intent for ActivityLiveCloseInfo and finishes this page, so leaving the close
 * page does not land back here.
 */
package com.drabelix.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.ui.activity.ActivityLiveCloseInfo;

/**
 * 主播推流页（硬编码）：这里没有推流设备和推流服务，页面只显示直播名称与状态；
 * 结束直播（或返回）时转到直播结束信息页 ActivityLiveCloseInfo，带上直播的 key、名称、简介、封面和房间号。
 */
public class HWCodecCameraStreamingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout lay = new LinearLayout(this);
		lay.setOrientation(LinearLayout.VERTICAL);
		lay.setGravity(Gravity.CENTER);
		TextView tvName = new TextView(this);
		tvName.setText(getIntent().getStringExtra("liveName"));
		lay.addView(tvName);
		TextView tvState = new TextView(this);
		tvState.setText("直播中");
		lay.addView(tvState);
		Button btnClose = new Button(this);
		btnClose.setText("结束直播");
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeLive();
			}
		});
		lay.addView(btnClose);
		setContentView(lay);
	}

	@Override
	public void onBackPressed() {
		// Back does not simply finish; it ends the live the same way the button does.
		closeLive();
	}

	private void closeLive() {
		String key = getIntent().getStringExtra("key");
		Intent intent = new Intent(this, ActivityLiveCloseInfo.class);
		// When no "key" extra was passed, the room id is sent as the key, so the close page gets
		// one of the two; it is null only when both are missing.
		intent.putExtra("key", key != null ? key : getIntent().getStringExtra("roomId"));
		intent.putExtra("liveName", getIntent().getStringExtra("liveName"));
		intent.putExtra("liveContent", getIntent().getStringExtra("liveContent"));
		intent.putExtra("coverPath", getIntent().getStringExtra("coverPath"));
		intent.putExtra("roomId", getIntent().getStringExtra("roomId"));
		startActivity(intent);
		finish();
	}
}
