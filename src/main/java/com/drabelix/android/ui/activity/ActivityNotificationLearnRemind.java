package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.bean.NotificationLearnRemindBean;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 学习提醒
 */
public class ActivityNotificationLearnRemind extends ActivityBaseCommonTitle
		implements IOnRefreshListener {
	ImageView iv_back;
	PullRefreshLoadMoreListView lv;
	ImageView iv_default;
	AdapterNotificationLearn mAdapter;

	@Override
	protected int initContentView() {
		return R.layout.activity_notification_learn_remind;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		resetRequest();
		readMessage();
	}

	private void initView() {
		this.titleView.setVisibility(View.GONE);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_default = (ImageView) findViewById(R.id.iv_default);
		iv_default.setVisibility(View.GONE);
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setNoDataTip("");
		lv.setClickable(false);
		lv.setIOnRefreshListener(this);
		mAdapter = new AdapterNotificationLearn();
		lv.setAdapter(mAdapter);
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
		resetRequest();
	}

	@Override
	public void loadMore() {
		requestRemind();
	}

	/** 重置 */
	private void resetRequest() {
		lv.resetPageNo();
		requestRemind();
	}

	private void requestRemind() {
		Request.OriginalPictureBook.requestLearnRemindNotification(
				ActivityNotificationLearnRemind.this, lv.getPageNo(), 100,
				new IRespondListener<List<NotificationLearnRemindBean>>() {

					@Override
					public void onSuccess(List<NotificationLearnRemindBean> data) {
						ListViewHelper.handleResult(lv, mAdapter, data,
								100);
						setDefaultView();
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						ListViewHelper.handleResult(lv, mAdapter, null, 100);
						setDefaultView();
					}
				});
	}

	/**
	 * 设置缺省页
	 */
	private void setDefaultView() {
		if (mAdapter.getCount() > 0) {
			iv_default.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
		} else {
			iv_default.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		}
	}
	
	private void readMessage() {
		Request.NotificationQuery.readMessage(mContext,
				-1,
				new IRespondListener<Void>() {

					@Override
					public void onSuccess(Void data) {
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
					}
				});
	}

	class AdapterNotificationLearn extends
			AdapterBase<NotificationLearnRemindBean> {

		private View.OnClickListener clickLay = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NotificationLearnRemindBean bean = (NotificationLearnRemindBean) v
						.getTag(R.id.first);
				if (null != bean) {
					Intent intent = new Intent(
							ActivityNotificationLearnRemind.this,
							ActivityLiveCourseDetail.class);
					intent.putExtra("courseId", bean.getId());
					startActivity(intent);
				}
			}
		};

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(ActivityNotificationLearnRemind.this,
						R.layout.adapter_notification_learn, null);
				holder = initViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			setupData(holder, getItem(position));

			return convertView;
		}

		private void setupData(ViewHolder holder,
				NotificationLearnRemindBean bean) {
			// 接收时间
			String receiveTime = new SimpleDateFormat("yyyy-MM-dd HH:mm")
					.format(bean.getCreateTime()).toString();
			holder.tv_receive_time.setText(receiveTime);
			// 课程标题
			if (!TextUtil.isEmpty(bean.getCtitle())) {
				holder.tv_course_title.setText(bean.getCtitle());
			}
			// 章节标题
			if (!TextUtil.isEmpty(bean.getRtitle())) {
				holder.tv_chapter_title.setText(bean.getRtitle());
			}
			// 直播时间
			String liveTime = new SimpleDateFormat("yyyy-MM-dd HH:mm")
					.format(bean.getPreTime()).toString();
			holder.tv_live_time.setText(liveTime);

			holder.lay.setTag(R.id.first, bean);
			holder.lay.setOnClickListener(clickLay);
		}

		/**
		 * 布局ViewHolder
		 */
		private ViewHolder initViewHolder(View view) {
			ViewHolder holder = new ViewHolder();
			holder.lay = (RelativeLayout) view.findViewById(R.id.lay);
			holder.tv_receive_time = (TextView) view
					.findViewById(R.id.tv_receive_time);
			holder.tv_course_title = (TextView) view
					.findViewById(R.id.tv_course_title);
			holder.tv_chapter_title = (TextView) view
					.findViewById(R.id.tv_chapter_title);
			holder.tv_live_time = (TextView) view
					.findViewById(R.id.tv_live_time);
			return holder;
		}

		class ViewHolder {
			RelativeLayout lay;
			TextView tv_receive_time;
			TextView tv_course_title;
			TextView tv_chapter_title;
			TextView tv_live_time;
		}

	}
}
