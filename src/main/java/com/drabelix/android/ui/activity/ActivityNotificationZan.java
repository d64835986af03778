/*
 * Shows a paged list of like notifications (category code 2 in both requests) and marks that
 * category read when the screen opens. onCreate wires the pull-to-refresh list to this activity,
 * so refresh and load-more both lead into queryNotification. Its callbacks hand each page to
 * ListViewHelper with a page size of 20, then switch between the list and a placeholder image. The
 * inner adapter binds each PushMessage, masks nicknames that look like phone numbers, and opens
 * either the sender's profile or the liked item's detail screen on tap.
 */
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
import com.drabelix.android.model.PushMessage;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.Utils;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.List;

public class ActivityNotificationZan extends ActivityBaseCommonTitle implements IOnRefreshListener {
	ImageView iv_back;
	TextView tv_title;
	PullRefreshLoadMoreListView lv;
	ImageView iv_default;
	AdapterNotificationZan mAdapter;

	@Override
	protected int initContentView() {
		return R.layout.activity_notification_comment;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The shared title bar is hidden because this layout has its own back button and title;
		// the back button's clicks come back through onClick.
		titleView.setVisibility(View.GONE);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("点赞通知");
		iv_default = (ImageView) findViewById(R.id.iv_default);
		iv_default.setVisibility(View.GONE);
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setNoDataTip("");
		lv.setClickable(false);
		lv.setIOnRefreshListener(this);
		// A spacer layout is added as a header row before the adapter is set.
		View lineView = View.inflate(this, R.layout.lay_line_height_10, null);
		lv.addHeaderView(lineView);
		mAdapter = new AdapterNotificationZan();
		lv.setAdapter(mAdapter);
		// The list request and the mark-as-read request are sent together and run independently;
		// both callbacks of the read request ignore its result.
		queryNotification();
		readMessage();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}

	@Override
	public void onRefresh() {
		// 重置页码
		lv.resetPageNo();
		// queryNotification reads lv.getPageNo() when it is called, so the reset above must come
		// first for a refresh to start over.
		queryNotification();
	}

	@Override
	public void loadMore() {
		// Sends whatever page number the list currently holds; nothing is reset here.
		queryNotification();
	}

	/**
	 * 查询通知信息
	 */

	private void queryNotification() {
		// The arguments are the notification category 2, the list's current page number and a page
		// size of 20, which must match the 20 given to handleResult below.
		Request.NotificationQuery.pushMessage(mContext, 2, lv.getPageNo(), 20, new
				IRespondListener<List<PushMessage>>() {

			@Override
			public void onSuccess(List<PushMessage> data) {
				ListViewHelper.handleResult(lv, mAdapter, data, 20);
				setDefaultView();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				// A failure goes through the same helper with null data, and the placeholder check
				// still runs afterwards.
				ListViewHelper.handleResult(lv, mAdapter, null, 20);
				setDefaultView();
			}
		});
	}

	/**
	 * 没数据的时候，显示默认的图片
	 */
	private void setDefaultView() {
		// This runs after handleResult has updated the adapter, so the count reflects the merged
		// result; with zero rows the list itself is hidden and only the placeholder shows.
		if (mAdapter.getCount() > 0) {
			lv.setVisibility(View.VISIBLE);
			iv_default.setVisibility(View.GONE);
		} else {
			lv.setVisibility(View.GONE);
			iv_default.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 已阅读消息
	 */
	private void readMessage() {
		Request.NotificationQuery.readMessage(mContext, 2, new IRespondListener<Void>() {
			@Override
			public void onSuccess(Void data) {
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
			}
		});
	}

	class AdapterNotificationZan extends AdapterBase<PushMessage> {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Holder reuse: a row is inflated and its views looked up once, then cached in the
			// view's tag for recycled rows.
			if (convertView == null) {
				convertView = View.inflate(ActivityNotificationZan.this, R.layout.adapter_notification_zan,
						null);
				holder = new ViewHolder();
				holder.lay = (LinearLayout) convertView.findViewById(R.id.lay);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			setupData(holder, getItem(position));

			return convertView;
		}

		class ViewHolder {
			LinearLayout lay;
			TextView tv_name;
			TextView tv_content;
		}

		void setupData(ViewHolder holder, final PushMessage data) {
			if (!TextUtil.isEmpty(data.nickName)) {
				StringBuffer sb = new StringBuffer(data.nickName);
				// Names that Utils.isPhoneNumber accepts keep their first three and last four
				// characters with four asterisks between; for example, 13800001111 becomes
				// 138****1111 because indices 3 to 6 are replaced.
				if (Utils.isPhoneNumber(sb.toString())) {
					sb.replace(3, sb.length() - 4, "****");
				}
				holder.tv_name.setText(sb.toString());
			}
			// 判断要点赞的评论还是要点赞的作品 1 代表作品
			if (data.toProCom == 1) {
				// A toProCom of 1 shows proTitle and any other value shows content; an empty text
				// leaves the builder empty, so the row's earlier content is cleared.
				StringBuffer sb = new StringBuffer();
				if (!TextUtil.isEmpty(data.proTitle)) {
					sb.append(" 赞了您的作品 <font color='#4e8ef8'>“</font>");
					sb.append(data.proTitle);
					sb.append("<font color='#4e8ef8'>“</font>");
				}
				// Html.fromHtml renders the quote marks in colour from the font tags.
				holder.tv_content.setText(Html.fromHtml(sb.toString()));
			} else {
				StringBuffer sb = new StringBuffer();
				if (!TextUtil.isEmpty(data.content)) {
					sb.append(" 赞了您的作品 <font color='#4e8ef8'>“</font>");
					sb.append(data.content);
					sb.append("<font color='#4e8ef8'>“</font>");
				}
				holder.tv_content.setText(Html.fromHtml(sb.toString()));
			}
			// Listeners are set on every bind because a recycled row must capture the item it
			// currently shows.
			holder.tv_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intentDetail = new Intent(ActivityNotificationZan.this, ActivityUserInfo.class);
					intentDetail.putExtra("userId", data.fromUserId);
					startActivity(intentDetail);
				}
			});
			holder.lay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// proType 1 and 2 open different detail screens with the same proId extra; any
					// other value makes the tap do nothing.
					if (data.proType == 1) {
						Intent intent = new Intent(ActivityNotificationZan.this,
								ActivitySeeChengZhangJiLu.class);
						intent.putExtra("proId", data.proId);
						startActivity(intent);
					}
					if (data.proType == 2) {
						Intent intent = new Intent(ActivityNotificationZan.this,
								ActivitySeeChengZhangJiLuCustomer.class);
						intent.putExtra("proId", data.proId);
						startActivity(intent);
					}
				}
			});
		}

	}
}
