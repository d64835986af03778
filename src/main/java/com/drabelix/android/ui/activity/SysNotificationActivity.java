/*
 * Lists audit notices in a pull-to-refresh list. onCreate wires the adapter and listeners and
 * sends the first queryNotice request; a pull-to-refresh empties the adapter and sends the request
 * again. Both success and failure pass through ListViewHelper.handleResult, with null data on
 * failure.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterAuditNotices;
import com.drabelix.android.model.AuditNotice;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshListView;

import java.util.List;

public class SysNotificationActivity extends ActivityBaseCommonTitle implements IOnRefreshListener,AdapterView.OnItemClickListener {

	private PullRefreshListView lv;
	private AdapterAuditNotices auditNoticesAdapter;

	@Override
	protected int initContentView() {
		return R.layout.activity_notification_comment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		auditNoticesAdapter = new AdapterAuditNotices(mContext);

		lv = (PullRefreshListView) findViewById(R.id.lv);
		// The adapter and listeners are set before the first request, so the response always has a
		// wired list to fill.
		lv.setAdapter(auditNoticesAdapter);
		lv.setIOnRefreshListener(this);
		lv.setBackgroundResource(R.color.app_background);
		lv.setOnItemClickListener(this);
		
		sendQueryNotification();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reports the resume to the JPush SDK.
		JPushInterface.onResume(this);

		if (auditNoticesAdapter.isEmpty()) {
		}
	}

	private void sendQueryNotification() {
		Request.NotificationQuery.queryNotice(mContext, new SimpleRespondListener<List<AuditNotice>>() {
			@Override
			public void onSuccess(List<AuditNotice> data) {
				ListViewHelper.handleResult(lv, auditNoticesAdapter, data);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				// Null stands for no data, so a failed load goes through the same helper call as a
				// successful one.
				ListViewHelper.handleResult(lv, auditNoticesAdapter, null);
			}
		});
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onRefresh() {
		// The adapter is emptied before the request, so the next response fills an empty list.
		auditNoticesAdapter.clearData();
		sendQueryNotification();
	}

	@Override
	public void loadMore() {
	}
}
