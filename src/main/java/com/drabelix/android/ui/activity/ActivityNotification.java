package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;

import java.util.Map;

/**
 * 通知页面
 */
public class ActivityNotification extends ActivityBaseCommonTitle implements
		View.OnClickListener {
	private ImageView iv_back;
	private LinearLayout lay_comment;
	private LinearLayout lay_zan;
	private LinearLayout lay_learn_remind;
	private LinearLayout lay_system_notification;
	/** 评论数 */
	private TextView tv_message_count_comment;
	/** 点赞数 */
	private TextView tv_message_count_like;
	/** 学习提醒数 */
	private TextView tv_message_count_learn;

	@Override
	protected int initContentView() {
		return R.layout.activity_notification;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		queryCommentCount();
	}

	private void initView() {
		this.titleView.setVisibility(View.GONE);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		lay_comment = (LinearLayout) findViewById(R.id.lay_comment);
		tv_message_count_comment = (TextView) findViewById(R.id.tv_message_count_comment);
		tv_message_count_comment.setVisibility(View.GONE);
		lay_zan = (LinearLayout) findViewById(R.id.lay_zan);
		tv_message_count_like = (TextView) findViewById(R.id.tv_message_count_like);
		tv_message_count_like.clearAnimation();
		lay_zan.clearAnimation();
		tv_message_count_like.setVisibility(View.GONE);
		lay_learn_remind = (LinearLayout) findViewById(R.id.lay_learn_remind);
		tv_message_count_learn = (TextView) findViewById(R.id.tv_message_count_learn);
		tv_message_count_learn.setVisibility(View.GONE);
		lay_system_notification = (LinearLayout) findViewById(R.id.lay_system_notification);

		setListener();
	}

	private void setListener() {
		iv_back.setOnClickListener(this);
		lay_comment.setOnClickListener(this);
		lay_zan.setOnClickListener(this);
		lay_learn_remind.setOnClickListener(this);
		lay_system_notification.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.lay_comment:
			hideMessage(1);
			Intent iComment = new Intent(mContext,
					ActivityNotificationComment.class);
			startActivity(iComment);
			break;
		case R.id.lay_zan:
			hideMessage(2);
			Intent iZan = new Intent(mContext, ActivityNotificationZan.class);
			startActivity(iZan);
			break;
		case R.id.lay_learn_remind:
			// 学习提醒
			Intent iLearn = new Intent(mContext,
					ActivityNotificationLearnRemind.class);
			startActivity(iLearn);
			break;
		case R.id.lay_system_notification:
			// 系统通知
			Intent intent = new Intent(mContext,
					SysNotificationActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 查询评论数
	 */
	private void queryCommentCount() {
		Request.NotificationQuery.noReadCount(mContext, null,
				new IRespondListener<Map<String, ?>>() {

					@Override
					public void onSuccess(final Map<String, ?> data) {
						// 评论数
						if (data.containsKey("nrcCnt")) {
							int countComment = Integer.parseInt((String) data
									.get("nrcCnt"));
							if (countComment > 0) {
								tv_message_count_comment
										.setVisibility(View.VISIBLE);
								tv_message_count_comment.setText(countComment
										+ "");
							} else {
								tv_message_count_comment
										.setVisibility(View.GONE);
							}
						}

						// 点赞数
						if (data.containsKey("nrgCnt")) {
							int countZan = Integer.parseInt((String) data
									.get("nrgCnt"));
							if (countZan > 0) {
								tv_message_count_like
										.setVisibility(View.VISIBLE);
								tv_message_count_like.setText(countZan + "");
							} else {
								tv_message_count_like.setVisibility(View.GONE);
							}
						}
						
						// 直播数
						if (data.containsKey("liveCnt")) {
							
							int countLearn = Integer.parseInt((String) data.get("liveCnt"));
							if (countLearn > 0) {
								tv_message_count_learn.setText(countLearn + "");
								tv_message_count_learn
								.setVisibility(View.VISIBLE);
							} else {
								tv_message_count_learn.setVisibility(View.GONE);
							}
						}
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
					}
				});
	}

	/**
	 * 隐藏消息数
	 */
	private void hideMessage(final int type) {
		Request.NotificationQuery.readMessage(mContext, type,
				new IRespondListener<Void>() {

					@Override
					public void onSuccess(Void data) {
						switch (type) {
						case 1:
							// 接收评论
							tv_message_count_comment.setVisibility(View.GONE);
							break;
						case 2:
							// 点赞
							tv_message_count_like.setVisibility(View.GONE);
							break;
						case 3:
							// 学习提醒
							tv_message_count_learn.setVisibility(View.GONE);
							break;
						}
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
					}
				});
	}

}
