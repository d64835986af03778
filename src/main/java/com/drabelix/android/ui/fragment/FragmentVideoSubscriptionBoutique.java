/*
 * Shows a paged list of video subscription courses filtered by a three-way tab: all, charge or
 * free. The tab choice lives in porf, which every query sends with the list's page number and a
 * page size of 10. Tab clicks, pull-down refresh and the first load all rewind the page number
 * through resetData, while load-more reuses the current page number. After each tab click all
 * three tabs are repainted from porf.
 */
package com.drabelix.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterVideoSubscriptionBoutique;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.model.Subscription;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

public class FragmentVideoSubscriptionBoutique extends FragmentBase implements IOnRefreshListener{
	private  View view;
	private LinearLayout lay_all,lay_free,lay_charge;
	private TextView tv_all,tv_free,tv_charge;
	private ImageView iv_all,iv_free,iv_charge,iv_all_line,iv_free_line,iv_charge_line;
	private PullRefreshLoadMoreListView lv;
	private AdapterVideoSubscriptionBoutique mAdapter;
	/**
	 * Filter code sent with each query: 0 for the all tab, 1 for the charge tab, 2 for the free
	 * tab.
	 */
	private int porf=0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(view ==null){
			view=View.inflate(getActivity(), R.layout.fragment_video_subscription_boutique, null);
			initView();
		}
		//因为共用一个Fragment视图，所以当前这个视图已被加载到Activity中，必须先清除后再加入Activity
		ViewGroup parent = (ViewGroup) view.getParent();
		if(parent!=null){
			parent.removeView(view);
		}
		return view;
	}
	private void initView() {
		lay_all = (LinearLayout) view.findViewById(R.id.lay_all);
		lay_all.setOnClickListener(selectClick);
		lay_free = (LinearLayout) view.findViewById(R.id.lay_free);
		lay_free.setOnClickListener(selectClick);
		lay_charge = (LinearLayout) view.findViewById(R.id.lay_charge);
		lay_charge.setOnClickListener(selectClick);
		iv_all = (ImageView) view.findViewById(R.id.iv_all);
		iv_free = (ImageView) view.findViewById(R.id.iv_free);
		iv_charge = (ImageView) view.findViewById(R.id.iv_charge);
		tv_all = (TextView) view.findViewById(R.id.tv_all);
		tv_free = (TextView) view.findViewById(R.id.tv_free);
		tv_charge = (TextView) view.findViewById(R.id.tv_charge);
		iv_all_line = (ImageView) view.findViewById(R.id.iv_all_line);
		iv_free_line = (ImageView) view.findViewById(R.id.iv_free_line);
		iv_charge_line = (ImageView) view.findViewById(R.id.iv_charge_line);
		lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
		lv.setNoDataTip("目前还没获取到数据");
		lv.setIOnRefreshListener(this);
		// The adapter gets the default display width in pixels and a fixed 1.
		mAdapter = new AdapterVideoSubscriptionBoutique(getActivity(), getActivity().getWindowManager()
				.getDefaultDisplay().getWidth(), 1);
		lv.setAdapter(mAdapter);
		// Loads the first page with porf 0 as soon as the view is built.
		resetData();
	}
	private View.OnClickListener selectClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.lay_all:
					porf = 0;
					resetData();
					break;
				case R.id.lay_free:
					porf = 2;
					resetData();
					break;
				case R.id.lay_charge:					
					porf = 1;
					resetData();
					break;
				default:
					break;
				}
				// Runs after every click, unmatched ids included, so the highlight follows porf.
				initSelectBackground();
			}
	};
	@Override
	public void onRefresh() {
		resetData();
	}
	@Override
	public void loadMore() {
		QuerySubscriptionBoutique();
	}
	/**
	 * Only the page number is rewound; there is no local list to clear, since each page goes
	 * straight to ListViewHelper with the adapter.
	 */
	private void resetData() {
		lv.resetPageNo();
		QuerySubscriptionBoutique();
	}
	private void QuerySubscriptionBoutique() {
		Request.QueryCourse.subscriptionBoutique(getActivity(), porf, lv.getPageNo(), 10,
				new IRespondListener<Subscription>() {
					@Override
					public void onSuccess(Subscription data) {
						ListViewHelper.handleResult(lv, mAdapter, data.getClazzTypeList(), 10);
					}
					@Override
					public void onFail(int status, String error, HttpResult result) {
						// On failure the helper gets null as the page data, with the same page
						// size of 10.
						ListViewHelper.handleResult(lv, mAdapter, null, 10);
					}
				});
	}
	/**
	 * Clears all three tabs to the unselected icon, grey text and hidden underline, then
	 * highlights only the tab matching porf. For example, porf 2 lights the free tab.
	 */
	private void initSelectBackground() {
		iv_all.setBackground((getActivity().getResources().getDrawable(R.drawable.icon_classroom_all_unselected)));
		tv_all.setTextColor(BabyPlanApp.getContext().getResources().getColor(R.color.color_808080));
		iv_all_line.setVisibility(View.INVISIBLE);
		iv_free.setBackground((getActivity().getResources().getDrawable(R.drawable.icon_classroom_free_unselected)));
		tv_free.setTextColor(BabyPlanApp.getContext().getResources().getColor(R.color.color_808080));
		iv_free_line.setVisibility(View.INVISIBLE);
		iv_charge.setBackground((getActivity().getResources().getDrawable(R.drawable.icon_classroom_charge_unselected)));
		tv_charge.setTextColor(BabyPlanApp.getContext().getResources().getColor(R.color.color_808080));
		iv_charge_line.setVisibility(View.INVISIBLE);
		if(porf==0){
			iv_all.setBackground((getActivity().getResources().getDrawable(R.drawable.icon_classroom_all_selected)));
			tv_all.setTextColor(BabyPlanApp.getContext().getResources().getColor(R.color.app_text_color));
			iv_all_line.setVisibility(View.VISIBLE);
		}
		if(porf==1){
			iv_charge.setBackground((getActivity().getResources().getDrawable(R.drawable.icon_classroom_charge_selected)));
			tv_charge.setTextColor(BabyPlanApp.getContext().getResources().getColor(R.color.app_text_color));
			iv_charge_line.setVisibility(View.VISIBLE);
		}
		if(porf==2){
			iv_free.setBackground((getActivity().getResources().getDrawable(R.drawable.icon_classroom_free_selected)));
			tv_free.setTextColor(BabyPlanApp.getContext().getResources().getColor(R.color.app_text_color));
			iv_free_line.setVisibility(View.VISIBLE);
		}
	}
}
