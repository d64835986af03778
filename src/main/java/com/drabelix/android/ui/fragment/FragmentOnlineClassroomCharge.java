/*
 * Shows a pull-to-refresh grid of videos of type 2, filtered by an age choice from a radio group
 * and fetched 10 per page. refreshData clears listData, sets requestPage back to 1 and allows
 * pulling in both directions; queryVideoList appends each page to listData and passes the whole
 * list to the adapter. A page with fewer than 10 items limits the grid to pull-down; a full page
 * advances requestPage. The view is built once and detached from any earlier parent, and
 * loadedInCreate makes onResume skip exactly one reload after onCreateView has just fetched.
 */
package com.drabelix.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterFragmentOnlineClassrom;
import com.drabelix.android.model.VideoInfo;
import com.drabelix.android.model.VideoList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @classDesc 功能描述：（收费课程的fragment）
 */
public class FragmentOnlineClassroomCharge extends FragmentBase implements PullToRefreshBase.OnRefreshListener2<GridView>{

	private View view;
	private PullToRefreshGridView gv;
	private AdapterFragmentOnlineClassrom adapter;
	private List<VideoInfo> listData;
	private RadioGroup rgAge;
	private int age = 0;
	private int type = 0;
	private int searchType = 0;
	private int requestPage=1;
	/**
	 * Set when onCreateView has just requested page 1, so that the onResume which follows skips a
	 * second identical request; onResume clears it again.
	 */
	private boolean loadedInCreate = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = View.inflate(mContext, R.layout.activity_online_classroom, null);
			initView();
			refreshData();
			// The flag is set only on the first build, because later onCreateView calls reuse the
			// view and fetch nothing, so their onResume reloads as usual.
			loadedInCreate = true;
		}
		// A cached view may still belong to the container of an earlier call, and Android rejects
		// adding a view that already has a parent.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Unlike the free list, this reloads on every resume, except the one right after
		// onCreateView has already fetched page 1.
		if (loadedInCreate) {
			loadedInCreate = false;
		} else {
			refreshData();
		}
	}
	
	private void initView(){
		rgAge = (RadioGroup) view.findViewById(R.id.rg_age);
		rgAge.setOnCheckedChangeListener(ageListener);
		gv = (PullToRefreshGridView) view.findViewById(R.id.gv);
		gv.setOnRefreshListener(this);
		adapter = new AdapterFragmentOnlineClassrom(getActivity());
		gv.setAdapter(adapter);
		listData = new ArrayList<VideoInfo>();
	}
	
	RadioGroup.OnCheckedChangeListener ageListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// An unknown id leaves age unchanged, yet the list is still reloaded from page 1.
			switch (checkedId) {
			case R.id.rb_age_0:
				age = 0;
				break;
			case R.id.rb_age_1:
				age = 1;
				break;
			case R.id.rb_age_2:
				age = 2;
				break;
			case R.id.rb_age_3:
				age = 3;
				break;
			default:
				break;
			}
			refreshData();
		}
	};
	
	private void queryVideoList(){
		// type is set to 2 before every request, so it is always 2 when sent.
		type = 2;
		Request.QueryCourse.queryVideoList(mContext, requestPage, 10, age, type, 0, new IRespondListener<VideoList>() {
			
			@Override
			public void onSuccess(VideoList data) {
				// Pages are appended, and only refreshData's clear starts a new list: two full
				// pages give 20 items and leave requestPage at 3.
				listData.addAll(data.getVideoList());
				adapter.setUpdate(listData);
				gv.onRefreshComplete();
				// For example, a page of 7 items switches the grid to pull-down only and leaves
				// requestPage unchanged, so no further page is requested until refreshData
				// restores both directions.
				if (data.getVideoList().size()<10) {
					gv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}else {
					requestPage++;
				}
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				// requestPage and listData are left as they were, so the next pull-up asks for the
				// same page again.
				toastLong("网络异常");
				gv.onRefreshComplete();
			}
		});
	}
	
	private void refreshData(){
		// Both directions are allowed again because an earlier short page may have limited the
		// grid to pull-down.
		gv.setMode(PullToRefreshBase.Mode.BOTH);
		listData.clear();
		requestPage=1;
		queryVideoList();
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		refreshData();
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		queryVideoList();
	}
}
