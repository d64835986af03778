/*
 * Displays one Notification taken from the launching intent. On every resume it re-reads the
 * extra, binds the title, date and content to three text views, then reports the resume to JPush.
 */
package com.drabelix.android.ui.activity;

import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.model.Notification;
import com.brivezo.util.TimeUtil;

public class NotificationDetailActivity extends ActivityBaseCommonTitle {

	public static final String EXTRA_NOTIFICATION = "extra_notification";

	private Notification notification;
	private TextView tvTitle;
	private TextView tvTime;
	private TextView tvContent;

	@Override
	protected int initContentView() {
		return R.layout.activity_notification_detail;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The extra is read again on each resume rather than once. It must be present, because
		// setupNotification uses it without a null check.
		notification = (Notification) getIntent().getSerializableExtra(EXTRA_NOTIFICATION);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvContent = (TextView) findViewById(R.id.tv_content);
		
		setupNotification();

		JPushInterface.onResume(this);
	}

	private void setupNotification() {
		tvTitle.setText(notification.getTitle());
		// The date shows a two-digit year, month and day after a fixed label.
		tvTime.setText("发布时间：" + TimeUtil.formatTime(notification.getCreateTime(), "yy-MM-dd"));
		tvContent.setText(notification.getContent());
	}
}
