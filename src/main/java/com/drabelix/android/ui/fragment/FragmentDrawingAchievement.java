/*
 * Lists drawing achievements in a pull-to-refresh grid, 20 per page, with an add button whose
 * target depends on the user's role. When the view is first created, the fragment asks whether the
 * user is a teacher and, if so, fetches the teacher id, while resetData loads page 1. These
 * requests run independently. customerList accumulates every item loaded since the last reset. An
 * add screen that returns result code 40001 triggers a reload.
 */
package com.drabelix.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterDrawingAchievement;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.DrawingAchievement;
import com.drabelix.android.model.ProductionList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityAddChengZhangJiLu;
import com.drabelix.android.ui.activity.ActivityAddChengZhangJiLuCustomer;
import com.brivezo.net.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawingAchievement extends FragmentBase implements PullToRefreshBase.OnRefreshListener2<GridView> {

	private View view;

	private PullToRefreshGridView gv;

	private AdapterDrawingAchievement mAdapter;

	private List<DrawingAchievement.WorksCollectionBean> customerList = new ArrayList<DrawingAchievement.WorksCollectionBean>();

	private ImageView iv_add;

	/**
	 * Stays false until the role reply says 1, so a failed or late reply makes the add button open
	 * the customer screen.
	 */
	private boolean isTeacher = false;

	private int page = 1;

	/**
	 * Stays 0 until requestTeacherId's reply arrives, and is passed to the teacher add screen.
	 */
	int teacher_id =0;
	


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = View.inflate(getActivity(), R.layout.fragment_drawing_achievement, null);
			initView();
			requestIsTeacher();
			resetData();
		}

		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		return view;
	}

	private void initView() {
		gv = (PullToRefreshGridView) view.findViewById(R.id.gridview);
		gv.setOnRefreshListener(this);
		mAdapter = new AdapterDrawingAchievement(getActivity());
		gv.setAdapter(mAdapter);

		iv_add = (ImageView) view.findViewById(R.id.iv_add);
		iv_add.setOnClickListener(addClick);
	}

	private void requestIsTeacher() {
		Request.UserQuery.isTeacher(getActivity(), new IRespondListener<Integer>() {
			@Override
			public void onSuccess(Integer data) {
				if (data == 1) {
					isTeacher = true;
					requestTeacherId();
				} else {
					isTeacher = false;
				}
			}

			@Override
			public void onFail(int resultStatus,String result,HttpResult http) {
			}
		});
	}

	private void requestTeacherId(){
		// Asks for one item of page 1 with no teacher chosen, only to read the teacher id from the
		// reply; the list itself is ignored.
		Request.ChengZhangJiLu.requstProductionList(mContext,null, -1, 1, 1,false, new IRespondListener<ProductionList>() {
			@Override
			public void onSuccess(ProductionList data) {
				teacher_id = data.getTeacherId();
			}
			@Override
			public void onFail(int resultStatus, String result,HttpResult http) {
				
			}
		});
	}
	
	private void queryDrawingData() {
		Request.ChengZhangJiLu.requestDrawingAchievement(getActivity(), page, 20,
				new IRespondListener<DrawingAchievement>() {

					@Override
					public void onSuccess(DrawingAchievement data) {
						customerList.addAll(data.getWorksCollection());
						// A short page is the last one, so pull-up is turned off, while a full
						// page advances page. For example, 20 items move page from 1 to 2, and a
						// following 7 stop paging with page left at 2.
						if (data.getWorksCollection().size() < 20) {
							gv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						} else {
							page++;
						}
						mAdapter.addData(customerList);
					gv.onRefreshComplete();
					}

					@Override
					public void onFail(int resultStatus, String result,HttpResult http) {
						// page is untouched, so the next pull-up repeats the same request.
						gv.onRefreshComplete();

					}
				});

	}

	public void resetData() {
		page = 1;
		customerList.clear();
		// BOTH re-enables the pull-up that a short last page switched off.
		gv.setMode(PullToRefreshBase.Mode.BOTH);
		queryDrawingData();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		resetData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		queryDrawingData();
	}

	private View.OnClickListener addClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Acts only when UserManager.isLoginToActivity returns false. Both branches use
			// request code 40001.
			if(!UserManager.isLoginToActivity(getActivity())){
			if (isTeacher) {
				Intent intent = new Intent(mContext, ActivityAddChengZhangJiLu.class);
				intent.putExtra("teacherId", teacher_id);
				getActivity().startActivityFromFragment(FragmentDrawingAchievement.this, intent,
						40001);
			} else {
				Intent intent = new Intent(mContext, ActivityAddChengZhangJiLuCustomer.class);
				getActivity().startActivityFromFragment(FragmentDrawingAchievement.this, intent,
						40001);
			}
		}}
	};

	/**
	 * 返回界面刷新数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads from page 1 only when the finished screen's result code is 40001; any other
		// result leaves the grid as it is.
		if (resultCode == 40001) {
			resetData();
		}
	}

}
