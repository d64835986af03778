/*
 * Main live screen: a paged list of live rooms, a scrolling banner of announced rooms, and a
 * button that starts the create-live flow. resetData, run from onCreate and from pull-to-refresh,
 * fires four independent requests (room list, can-go-on check, the user's live status and the
 * announcement list), and their replies fill shared fields in whatever order they arrive. The
 * create button's handling depends on two of those fields, cangoon and liveStatus, so its outcome
 * reflects the last replies received. Room paging relies on both the list's page number and the
 * marker returned by the server.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterQiNiuLive;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogCanGoOn;
import com.drabelix.android.model.AdEntity;
import com.drabelix.android.model.Live;
import com.drabelix.android.model.LiveRoomPres;
import com.drabelix.android.model.PiLiLive;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.widget.ADTextView;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class ActivityQiNiuMain extends ActivityBaseCommonTitle implements
		View.OnClickListener, IOnRefreshListener {
	private PullRefreshLoadMoreListView lv;
	private AdapterQiNiuLive mAdapter;
	private ImageView btn_creat_live;
	private CardView lay_yugao;
	private ADTextView mADTextView;
	private TextView tv_yugao_count;
	private List<AdEntity> mList = new ArrayList<AdEntity>();
	/**
	 * Paging token taken from the last room-list reply; emptied on reset so the next request
	 * starts over.
	 */
	private String marker = "";
	/**
	 * Reply of the can-go-on check; on failure it is replaced by a new object with cangoon set to
	 * "0", so the create button is not blocked by it.
	 */
	private PiLiLive cangoon;
	/**
	 * Status code from the server, compared in onClick against "0" to "4"; it stays null until the
	 * first reply arrives.
	 */
	private String liveStatus;

	@Override
	protected int initContentView() {
		return R.layout.activity_qiniu_main;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		mList.clear();
		resetData();
	}

	private void initView() {
		btn_creat_live = (ImageView) findViewById(R.id.btn_creat_live);
		btn_creat_live.setOnClickListener(this);

		tv_yugao_count = (TextView) findViewById(R.id.tv_yugao_count);

		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setNoDataTip("目前还没获取到数据");
		lv.setIOnRefreshListener(this);
		mAdapter = new AdapterQiNiuLive(mContext, mManager);
		lv.setAdapter(mAdapter);

		lay_yugao = (CardView) findViewById(R.id.lay_yugao);
		lay_yugao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityQiNiuMain.this,
						ActivityLiveYuGaoList.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_creat_live:
			// When UserManager.isLoginToActivity returns true the click goes no further.
			if (UserManager.isLoginToActivity(this)) {
				return;
			}
			try {
				// A pending live with cangoon "1" blocks every status branch below.
				if (cangoon.getCangoon().equals("1")) {
					Toast.makeText(this, "有未正常退出的直播！请正常退出", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// Each status value leads somewhere different: "0" the title setup, "1" a ban
				// toast, "2" ActivityZhiBoShenHe, "3" ActivityZhiBoJieGuo, "4" ActivityApplyZhiBo;
				// any other value does nothing.
				if (liveStatus.equals("0")) {
					Intent setTitleIntent = new Intent(this,
							ActivityZhiBoTitle.class);
					startActivity(setTitleIntent);
				}
				if (liveStatus.equals("1")) {
					toastShort("您已被禁播");
				}
				if (liveStatus.equals("2")) {
					Intent intent = new Intent(this, ActivityZhiBoShenHe.class);
					startActivity(intent);
				}
				if (liveStatus.equals("3")) {
					Intent intent = new Intent(this, ActivityZhiBoJieGuo.class);
					startActivity(intent);
				}
				if (liveStatus.equals("4")) {
					Intent applyIntent = new Intent(this,
							ActivityApplyZhiBo.class);
					startActivity(applyIntent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		}

	}

	private void queryCanGoon() {
		Request.Live.queryCanGoOn(ActivityQiNiuMain.this,
				new IRespondListener<PiLiLive>() {
					@SuppressLint("NewApi")
					@Override
					public void onSuccess(PiLiLive data) {
						cangoon = data;
						// The dialog is shown only for cangoon "1", but the reply is stored either
						// way for later clicks.
						if (cangoon.getCangoon().equals("1")) {
							// 有未正常退出的直播
							DialogCanGoOn dialog = new DialogCanGoOn(ActivityQiNiuMain.this, cangoon);
							dialog.show(getFragmentManager(),"liveCanGoOn");
						}
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						cangoon = new PiLiLive();
						cangoon.setCangoon("0");
					}
				});
	}

	
	private void queryLiveStatus() {

		Request.Live.queryLiveStatus(ActivityQiNiuMain.this,
				new IRespondListener<String>() {
					@Override
					public void onSuccess(String data) {
						liveStatus = data;
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						toastShort("网络异常");
					}
				});

	}

	private void roompreAll() {
		Request.Live.roompreAll(ActivityQiNiuMain.this,
				new IRespondListener<LiveRoomPres>() {
					@Override
					public void onSuccess(LiveRoomPres data) {
						// The list is rebuilt from each reply, so a refresh does not add new
						// announcements onto old ones.
						mList.clear();
						for (LiveRoomPres.LiveRoomPre pre : data.getRoomPres()) {
							// Each announcement becomes an AdEntity with an empty first argument,
							// its title and its id.
							mList.add(new AdEntity("", pre.getTitle(), pre
									.getId()));
						}

						// An empty announcement list hides the card; otherwise the banner is set
						// up and the count is shown, so three rooms give "共3场".
						if (mList.isEmpty()) {
							lay_yugao.setVisibility(View.GONE);
						} else {
							// Only the banner setup goes through runOnUiThread; the count text and
							// card visibility are set directly in this callback.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// 预告====start
									mADTextView = (ADTextView) findViewById(R.id.ad_textview);
									mADTextView.setSpeed(3);
									mADTextView.setInterval(1500);
									mADTextView.setFrontColor(Color.RED);
									mADTextView.setBackColor(Color.BLACK);
									mADTextView.setTexts(mList);
									mADTextView
											.setOnItemClickListener(new ADTextView.OnItemClickListener() {

												@Override
												public void onClick(
														String mUrl) {
													Intent intent = new Intent(
															ActivityQiNiuMain.this,
															ActivityLiveYuGaoList.class);
													startActivity(intent);
												}
											});
									//end=====
								}
							});
							tv_yugao_count.setText("共" + mList.size() + "场");
							lay_yugao.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						toastShort("网络异常");
					}
				});
	}

	private void liveGetAll() {

		Request.Live.liveGetAll(ActivityQiNiuMain.this, marker,
				lv.getPageNo(), 10, new IRespondListener<Live>() {
					@Override
					public void onSuccess(Live data) {
						// The marker is stored before the page is handed to the list, so the next
						// loadMore sends it.
						marker = data.getMarker();
						ListViewHelper.handleResult(lv,
								mAdapter, data.getLiverList(), 10);
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						ListViewHelper.handleResult(lv,
								mAdapter, null, 10);
					}
				});

	}

	private void resetData() {
		// Page number and marker are both reset so the room list restarts; the other three queries
		// have no paging and simply run again.
		lv.resetPageNo();
		marker = "";
		liveGetAll();
		queryCanGoon();
		queryLiveStatus();
		roompreAll();
	}

	@Override
	public void onRefresh() {
		resetData();
	}

	@Override
	public void loadMore() {
		// Load-more asks only for the next room page; live status, can-go-on and announcements are
		// left as they are.
		liveGetAll();
	}

}
