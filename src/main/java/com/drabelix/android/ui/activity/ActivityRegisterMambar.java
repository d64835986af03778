/*
 * Member sign-up page. onCreate lists the plans from queryRoleList, keeping each RoleInfo in roles
 * and its display text in the adapter at the same position. Tapping a row orders that plan for a
 * full year, paid through Alipay. The returned order string is paid with PayTask on a worker
 * thread, and the result is reported back on the main thread.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.drabelix.android.model.PayInfo;
import com.drabelix.android.model.RoleInfo;
import com.drabelix.android.model.RoleList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册会员：列出会员套餐，选中后按年费下单并用支付宝付款
 */
public class ActivityRegisterMambar extends ActivityBaseCommonTitle {

	/** 套餐按整年购买 */
	private static final String ROLE_TYPE_YEAR = "1";
	private static final String PAY_WAY_ALIPAY = "2";

	/**
	 * Parallel to the adapter rows: both are filled in the same loop, so roles.get(position)
	 * returns the plan the tapped row shows.
	 */
	private final List<RoleInfo> roles = new ArrayList<>();
	private ArrayAdapter<String> adapter;

	@Override
	protected int initContentView() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("注册会员");
		ListView lv = new ListView(this);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				order(roles.get(position));
			}
		});
		setContentView(lv);
		Request.QueryRole.queryRoleList(this, new IRespondListener<RoleList>() {
			@Override
			public void onSuccess(RoleList data) {
				if (data != null && data.getRoleList() != null) {
					for (RoleInfo role : data.getRoleList()) {
						roles.add(role);
						adapter.add(role.getName() + "  ¥" + role.getFullYear() + "/年\n" + role.getDesc());
					}
				}
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastShort("暂无会员套餐");
			}
		});
	}

	private void order(RoleInfo role) {
		Progress.showProgress(this);
		// The amount sent is the same getFullYear value that the row displays.
		Request.QueryRole.pay(this, role.getId(), ROLE_TYPE_YEAR, PAY_WAY_ALIPAY, role.getFullYear(), new IRespondListener<PayInfo>() {
			@Override
			public void onSuccess(final PayInfo data) {
				Progress.dismissProgress();
				final Handler handler = new Handler(Looper.getMainLooper());
				// payV2 blocks until the user leaves the payment screen, so it runs off the main
				// thread; the handler brings the outcome back to the main thread for the toast.
				new Thread(new Runnable() {
					@Override
					public void run() {
						final String status = new PayTask(ActivityRegisterMambar.this).payV2(data.getOrderInfo(), true).get("resultStatus");
						handler.post(new Runnable() {
							@Override
							public void run() {
								// Only the status string "9000" counts as success; any other
								// status, including a missing one, shows the not-completed toast.
								toastShort("9000".equals(status) ? "会员注册成功" : "支付未完成");
							}
						});
					}
				}).start();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();
				// Shows the server's message when there is one.
				toastShort(error == null ? "下单失败" : error);
			}
		});
	}
}
