/*
 * Shows a user's voice list (listType 10) or picture-book list (listType 3) in a pull-to-refresh
 * grid, fetching server results 18 at a time. onCreate reads listType and userId from the intent,
 * initView creates one adapter over the list field, and resetData loads page 1. Pull-down restarts
 * from page 1, while pull-up requests the current page, which each full response advances. A short
 * page turns off pull-up, and tapping a voice item opens the player.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterShowAudio;
import com.drabelix.android.adapter.AdapterShowAudio.IOnItemClick;
import com.drabelix.android.adapter.AdapterShowGallery;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.GalleryList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看他的声音列表和绘本列表
 * 
 */
public class ActivityUserInfoListGalleryOrVoice extends ActivityBaseCommonTitle implements
		OnRefreshListener2<GridView>, IOnItemClick {
	private PullToRefreshGridView gv;
	private List<Gallery> list = new ArrayList<Gallery>();
	private AdapterShowAudio audioAdapter;
	private AdapterShowGallery galleryAdapter;
	/**
	 * Stays -1 when the intent lacks "listType"; 10 selects the voice adapter, and 3 or any other
	 * value the gallery adapter, but only 3 and 10 ever start a query.
	 */
	private int listType = -1;
	/**
	 * Next 1-based page to request; it moves forward only after a full page of 18 arrives.
	 */
	private int page = 1;
	private int userId;

	@Override
	protected int initContentView() {
		return R.layout.activity_user_info_list_gallery_or_voice;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listType = getIntent().getIntExtra("listType", -1);
		userId = getIntent().getIntExtra("userId", -1);
		initView();
		resetData();
	}

	private void initView() {
		gv = (PullToRefreshGridView) findViewById(R.id.gridview);
		gv.setOnRefreshListener(this);
		// Only one adapter is created and the other stays null, so resetData and the callbacks
		// touch only the adapter that matches listType.
		if (listType == 10) {
			audioAdapter = new AdapterShowAudio(mContext, list);
			audioAdapter.setIOnItemClick(this);
			gv.setAdapter(audioAdapter);
		} else {
			galleryAdapter = new AdapterShowGallery(mContext, list);
			gv.setAdapter(galleryAdapter);
		}
	}

	// 刷新列表
	private void resetData() {
		page = 1;
		// Turns pull-up loading back on in case a short earlier page had switched it off.
		gv.setMode(Mode.BOTH);
		switch (listType) {
		case 3:
			galleryAdapter.clearData();
			queryGallery();
			break;
		case 10:
			audioAdapter.clearData();
			queryVoice();
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		resetData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Requests the current page, which the last full response already incremented, so this
		// fetches the next batch.
		switch (listType) {
		case 3:
			queryGallery();
			break;
		case 10:
			queryVoice();
			break;
		}
	}

	private void queryGallery() {
		Request.UserQuery.queryUserInfoGallery(mContext, "" + userId, page,
				18, new IRespondListener<GalleryList>() {

					@Override
					public void onSuccess(GalleryList data) {
						gv.onRefreshComplete();
						galleryAdapter.addData(data.getGalleryList());
						Progress.dismissProgress();
						// Example: 18 items move page from 1 to 2 and keep paging; 12 items mark
						// the end, so only pull-down remains and page stays.
						if (data.getGalleryList().size() < 18) {
							gv.setMode(Mode.PULL_FROM_START);
						} else {
							page++;
						}
					}

					@Override
					public void onFail(int statusCode, String msg, HttpResult result) {
						// Failure leaves page unchanged, so the next pull retries the same page.
						gv.onRefreshComplete();
						toastLong("网络异常...");
						Progress.dismissProgress();
					}
				});
	}

	private void queryVoice() {
		Request.UserQuery.queryUserInfoVoice(mContext, "" + userId, page, 18,
				new IRespondListener<GalleryList>() {

					@Override
					public void onSuccess(GalleryList data) {
						gv.onRefreshComplete();
						audioAdapter.addData(data.getVoiceList());
						Progress.dismissProgress();
						if (data.getVoiceList().size() < 18) {
							gv.setMode(Mode.PULL_FROM_START);
						} else {
							page++;
						}
					}

					@Override
					public void onFail(int statusCode, String msg, HttpResult result) {
						gv.onRefreshComplete();
						toastLong("网络异常...");
						Progress.dismissProgress();
					}
				});
	}

	@Override
	public void IOnItemClick(int position) {
		// The whole list goes to the player along with the position, so playback can start at the
		// tapped item.
		if (listType == 10 && list != null && list.size() > 0) {
			Intent intent = new Intent(mContext, ActivityAudioGalleryPlayer.class);
			intent.putExtra("audioList", (Serializable) list);
			intent.putExtra("position", position);
			intent.putExtra("isNative", false);
			mContext.startActivity(intent);
		}
	}

}
