/*
 * Shows a gallery grid that can be sorted by newest or hottest and filtered by age, with pull-down
 * to reload and pull-up for the next page. The fields page, type, tagId and searchAge make up the
 * shared query state, and each queryGalleryNew call sends them with a page size of 30. Every sort
 * or filter change goes through restData. restData sets page back to 1, clears the list and the
 * adapter, re-enables both pull directions and queries again. A full page of results advances
 * page, while a short page turns off pull-up. The age dropdown layTopType is toggled by tv_age and
 * hidden by scrolling, by sort taps and by an age choice.
 */
package com.drabelix.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterGalleryType;
import com.drabelix.android.adapter.AdapterShowGallery;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.GalleryList;
import com.drabelix.android.model.GalleryTag;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;

import java.util.ArrayList;
import java.util.List;

public class FragmentShowGalleryList extends FragmentBase implements PullToRefreshBase.OnRefreshListener2<GridView>, View.OnClickListener {
	private TextView tvAge, tv_time, tv_hot;
	private ImageView iv_status, iv_time, iv_hot;
	private PullToRefreshGridView gv;
	private GridView gvAge;
	private LinearLayout layTopType;
	private AdapterShowGallery gvAdapter;
	private AdapterGalleryType adapterAge;
	private View view;
	/**
	 * These labels are handed to the age adapter, and the text of the chosen label is shown in
	 * tvAge.
	 */
	private String[] listAge = { "全部", "0-3岁", "4-6岁", "7-9岁" };

	/**
	 * page is the 1-based page that the next request asks for. It advances only after a full page
	 * of 30 items arrives.
	 */
	private int page = 1;
	/**
	 * type is 1 for newest (tv_time) and 2 for hottest (tv_hot), as set in onClick.
	 */
	private int type = 1;
	private int tagId = 0;
	private int searchAge = 0;

	/**
	 * This list is passed to AdapterShowGallery and is cleared together with gvAdapter.clearData
	 * on every reset.
	 */
	private List<Gallery> list = new ArrayList<Gallery>();
	private List<GalleryTag> listTag = new ArrayList<GalleryTag>();

	private AdapterGalleryType.OnCheckedIdListener listenerType = new AdapterGalleryType.OnCheckedIdListener() {

		public void onCheckId(final int id, final String str) {
			list.clear();
			tagId = id;
			gvAdapter.clearData();
			layTopType.setVisibility(View.GONE);
			restData();
			getActivity().runOnUiThread(new Runnable() {

				@SuppressLint("NewApi")
				@Override
				public void run() {
					iv_status.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.arrow_down_gray));
				}
			});
		}
	};

	private AdapterGalleryType.OnCheckedIdListener listenerAge = new AdapterGalleryType.OnCheckedIdListener() {
		@Override
		public void onCheckId(final int id, final String str) {
			// The chosen id becomes searchAge, its label replaces the tab text, and the dropdown
			// closes before the reload starts from page 1.
			list.clear();
			searchAge = id;
			tvAge.setText(str);
			tvAge.setTextColor(getActivity().getResources().getColor(R.color.app_text_color));
			gvAdapter.clearData();
			layTopType.setVisibility(View.GONE);
			restData();

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = View.inflate(mContext, R.layout.activity_show_gallery, null);
			initViews();
			sendQueryNew();
		}
		// The cached view may still be attached to an earlier container. Android rejects adding a
		// view that already has a parent, so the view is detached before it is returned.
		ViewGroup vg = (ViewGroup) view.getParent();
		if (vg != null) {
			vg.removeView(view);
		}
		return view;
	}

	@SuppressLint("NewApi")
	private void initViews() {
		layTopType = (LinearLayout) view.findViewById(R.id.lay_top_type);
		// The dropdown starts hidden, and only a tap on tv_age shows it.
		layTopType.setVisibility(View.GONE);// 父布局
		iv_status = (ImageView) view.findViewById(R.id.iv_status);
		tv_time = (TextView) view.findViewById(R.id.tv_time);
		tv_time.setOnClickListener(this);
		iv_time = (ImageView) view.findViewById(R.id.iv_time);
		tv_hot = (TextView) view.findViewById(R.id.tv_hot);
		tv_hot.setOnClickListener(this);
		iv_hot = (ImageView) view.findViewById(R.id.iv_hot);
		tvAge = (TextView) view.findViewById(R.id.tv_age);
		tvAge.setOnClickListener(this);
		gvAge = (GridView) view.findViewById(R.id.gv_age);
		adapterAge = new AdapterGalleryType(mContext, listAge);
		adapterAge.setOnCheckedIdListener(listenerAge);
		gvAge.setAdapter(adapterAge);

		gv = (PullToRefreshGridView) view.findViewById(R.id.gridview);
		gv.setOnRefreshListener(this);
		gvAdapter = new AdapterShowGallery(mContext, list);
		gv.setAdapter(gvAdapter);
		gv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any change in scroll state closes an open dropdown.
				if (layTopType.getVisibility()==View.VISIBLE){
					layTopType.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

	}

	private void sendQueryNew() {
		// The size 30 requested here must match the < 30 check that detects the last page.
		Request.QueryGallery.queryGalleryNew(getActivity(), page, 30, type, tagId, searchAge, new IRespondListener<GalleryList>() {
			@Override
			public void onSuccess(GalleryList data) {
				// New items are appended to the ones already shown, so restData has to clear the
				// adapter before it asks for page 1.
				gvAdapter.addData(data.getGalleryList());
				Progress.dismissProgress();
				// If, for example, 12 items arrive, this is the last page: pull-up is turned off
				// and page stays the same. If 30 arrive, page goes from 1 to 2 for the next
				// pull-up.
				if (data.getGalleryList().size() < 30) {
					gv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					page = page + 1;
				}
				// Ending the refresh on both paths stops the spinner so that the grid accepts
				// another pull.
				gv.onRefreshComplete();// 停止刷新
			}
			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastLong("网络异常...");
				Progress.dismissProgress();
				gv.onRefreshComplete();
			}
		});
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// All three tabs are greyed first, and then the tapped one is highlighted in its case.
		resetTextColor();
		switch (v.getId()) {
		case R.id.tv_time:// 最新
			layTopType.setVisibility(View.GONE);
			tv_time.setTextColor(getActivity().getResources().getColor(R.color.app_text_color));
			iv_time.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_hot_selected));
			type = 1;
			restData();
			break;
		case R.id.tv_age:// 选项
			tvAge.setTextColor(getActivity().getResources().getColor(R.color.app_text_color));
			// A tap opens the dropdown when it is hidden and closes it otherwise, and the arrow
			// icon is switched to match.
			if (View.GONE == layTopType.getVisibility()) {
				layTopType.setVisibility(View.VISIBLE);
				iv_status.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.arrow_up_gary1));
			} else {
				layTopType.setVisibility(View.GONE);
				iv_status.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.arrow_down_gray));
			}
			break;
		case R.id.tv_hot:// 最热
			layTopType.setVisibility(View.GONE);
			tv_hot.setTextColor(getActivity().getResources().getColor(R.color.app_text_color));
			iv_hot.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_hot_selected));
			type = 2;
			restData();
			break;
		default:
			break;
		}
	}

	private void resetTextColor() {
		tv_time.setTextColor(getActivity().getResources().getColor(R.color.color_808080));
		iv_time.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_hot_unselected));
		tv_hot.setTextColor(getActivity().getResources().getColor(R.color.color_808080));
		iv_hot.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_hot_unselected));
		tvAge.setTextColor(getActivity().getResources().getColor(R.color.color_808080));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		restData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// This asks for the page that the previous full response already advanced to.
		sendQueryNew();
		listTag.clear();
	}

	private void restData() {
		page = 1;
		list.clear();
		gvAdapter.clearData();
		// Mode BOTH turns pull-up back on after a short page set the mode to PULL_FROM_START.
		gv.setMode(PullToRefreshBase.Mode.BOTH);
		sendQueryNew();
	}

}
