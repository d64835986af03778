package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.dialog.DialogCZJLCommentDetail;
import com.drabelix.android.dialog.DialogLogin;
import com.drabelix.android.model.PushMessage;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.Utils;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;
import com.brivezo.util.TimeUtil;
import com.brivezo.widget.adapter.AdapterBase;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.List;

/**
 * 接收评论
 */
public class ActivityNotificationComment extends ActivityBaseCommonTitle
		implements IOnRefreshListener {
	ImageView iv_back;
	TextView tv_title;
	PullRefreshLoadMoreListView lv;
	ImageView iv_default;
	AdapterNotificationComment mAdapter;

	@Override
	protected int initContentView() {
		return R.layout.activity_notification_comment;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.titleView.setVisibility(View.GONE);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("评论通知");
		iv_default = (ImageView) findViewById(R.id.iv_default);
		iv_default.setVisibility(View.GONE);
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		
		lv.setNoDataTip("暂无评论");
		lv.setClickable(false);
		lv.setIOnRefreshListener(this);

		View lineView = View.inflate(this, R.layout.lay_line_height_10, null);
		lv.addHeaderView(lineView);

		mAdapter = new AdapterNotificationComment();
		lv.setAdapter(mAdapter);

		queryNotification();

		readMessage();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		}
	}

	@Override
	public void onRefresh() {
		lv.resetPageNo();
		queryNotification();
	}

	@Override
	public void loadMore() {
		queryNotification();
	}

	/**
	 * 查询通知
	 */
	private void queryNotification() {
		Request.NotificationQuery.pushMessage(mContext, 1, lv.getPageNo(), 20, new IRespondListener<List<PushMessage>>() {

					@Override
					public void onSuccess(List<PushMessage> data) {
						ListViewHelper.handleResult(lv, mAdapter, data, 20);
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						ListViewHelper.handleResult(lv, mAdapter, null, 20);
					}
				});
	}

	/**
	 * 设置缺省页
	 */
	private void setDefaultView() {
		if (mAdapter.getCount() > 0) {
			lv.setVisibility(View.VISIBLE);
			iv_default.setVisibility(View.GONE);
		} else {
			lv.setVisibility(View.GONE);
			iv_default.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 读消息
	 */
	private void readMessage() {
		Request.NotificationQuery.readMessage(mContext,
				1, new IRespondListener<Void>() {

					@Override
					public void onSuccess(Void data) {
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
					}
				});
	}

	/**
	 * 查询原评论信息
	 */
	private void queryParentComment() {
		
	}

	class AdapterNotificationComment extends AdapterBase<PushMessage> {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(ActivityNotificationComment.this,
						R.layout.adapter_notification_comment, null);
				holder = new ViewHolder();
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.lay = (LinearLayout) convertView.findViewById(R.id.lay);
				holder.iv_avatar = (ImageView) convertView
						.findViewById(R.id.iv_avatar);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tv_message = (TextView) convertView
						.findViewById(R.id.tv_message);
				holder.tv_reply = (TextView) convertView
						.findViewById(R.id.tv_reply);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// 设置数据
			final PushMessage data = getItem(position);
			setupData(holder, data);
			return convertView;
		}

		class ViewHolder {
			TextView tv_title;
			LinearLayout lay;
			ImageView iv_avatar;
			TextView tv_name;
			TextView tv_message;
			TextView tv_reply;
			TextView tv_time;
		}

		void setupData(ViewHolder holder, final PushMessage data) {
			
			if (!TextUtil.isEmpty(data.proTitle)) {
				StringBuffer sb = new StringBuffer();
				sb.append("您在作品<font color='#3399CC'>");
				sb.append("《");
				sb.append(data.proTitle);
				sb.append("》");
				sb.append("</font>");
				sb.append("中收到了一条评论");
				holder.tv_title.setText(Html.fromHtml(sb.toString()));
			} else {
				holder.tv_title.setText("该消息已经飞升");
			}

			if (!TextUtil.isEmpty(data.avatarSmall)) {
				BitmapUtils
						.loadAvatar(holder.iv_avatar, data.avatarSmall);
			} else {
				BitmapUtils
						.loadAvatar(
								holder.iv_avatar,
								"drawable://" + R.drawable.icon_user_photo_default);
			}
			
			if (!TextUtil.isEmpty(data.nickName)) {
				StringBuffer sbName = new StringBuffer(data.nickName);
				if(Utils.isPhoneNumber(sbName.toString())){
					int sbLength = sbName.length();
					sbName.replace(3, sbLength-4, "****");
				}
				holder.tv_name.setText(sbName.toString());
			} else {
				holder.tv_name.setText("无名氏");
			}

			if (!TextUtil.isEmpty(data.content)) {
				if(data.content.length()>12){
					if(data.content.substring(0, 1).equals("@")){
						String name = data.content.substring(1, 12);
						StringBuffer sb = new StringBuffer();
						sb.append("@");
						StringBuffer nameBuffer = new StringBuffer(name);
						if(Utils.isPhoneNumber(name)) nameBuffer.replace(3, nameBuffer.length()-4, "****");
						sb.append(nameBuffer.toString());
						sb.append(data.content.substring(12));
						holder.tv_message.setText(sb.toString());
					}else{
						holder.tv_message.setText(data.content);
					}
				}else{
					holder.tv_message.setText(data.content);
				}
				
			}

			holder.tv_time.setText(TimeUtil.formatTime(data.createTime, "yyyy-MM-dd HH:mm:ss"));

			holder.tv_title.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (data.proType == 1) {
						Intent intent = new Intent(
								ActivityNotificationComment.this,
								ActivitySeeChengZhangJiLu.class);
						intent.putExtra("proId", data.proId);
						startActivity(intent);
					}
					if (data.proType == 2) {
						Intent intent = new Intent(
								ActivityNotificationComment.this,
								ActivitySeeChengZhangJiLuCustomer.class);
						intent.putExtra("proId", data.proId);
						startActivity(intent);
					}
				}
			});

			holder.tv_reply.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (data.comId <= 0) {
						if (data.proType == 1) {
							Intent intent = new Intent(
									ActivityNotificationComment.this,
									ActivitySeeChengZhangJiLu.class);
							intent.putExtra("proId", data.proId);
							startActivity(intent);
						}
						if (data.proType == 2) {
							Intent intent = new Intent(
									ActivityNotificationComment.this,
									ActivitySeeChengZhangJiLuCustomer.class);
							intent.putExtra("proId", data.proId);
							startActivity(intent);
						}
					} else {
						DialogCZJLCommentDetail dialog = new DialogCZJLCommentDetail(
								data.proId, data.comId, data.proType,
								new DialogLogin.IOnLoginCompleteListener() {

									@Override
									public void onLoginCompleteListener() {
									}
								});
						dialog.show(
								ActivityNotificationComment.this
										.getFragmentManager(), "消息通知  启动 评论详情页");
					}
				}
			});

			holder.lay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (data.comId <= 0) {
						if (data.proType == 1) {
							Intent intent = new Intent(
									ActivityNotificationComment.this,
									ActivitySeeChengZhangJiLu.class);
							intent.putExtra("proId", data.proId);
							startActivity(intent);
						}
						if (data.proType == 2) {
							Intent intent = new Intent(
									ActivityNotificationComment.this,
									ActivitySeeChengZhangJiLuCustomer.class);
							intent.putExtra("proId", data.proId);
							startActivity(intent);
						}
					} else {
						DialogCZJLCommentDetail dialog = new DialogCZJLCommentDetail(
								data.proId, data.comId, data.proType,
								new DialogLogin.IOnLoginCompleteListener() {

									@Override
									public void onLoginCompleteListener() {
									}
								});
						dialog.show(
								ActivityNotificationComment.this
										.getFragmentManager(), "消息通知  启动 评论详情页");
					}
				}
			});
		}
	}
}
