/*
 * Shows private classes in a paged list, in two steps for a logged-in user. queryClassTypeList
 * asks for the first 10 class types and stores the id of the first one in type_id; queryClazzList
 * then asks for that type's classes, using the list's current page number. A logged-out user gets
 * an empty result and no request is sent. type_id stays -1 until a type has been found, and
 * loadMore does nothing while it is -1.
 */
package com.drabelix.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterFragmentOnlineClassroomPrivate;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.VideoPrivateClassList;
import com.drabelix.android.model.VideoPrivateClassTypeList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

/**
 * @classDesc 功能描述：（私教课）
 */
public class FragmentOnlineClassroomPrivate extends FragmentBase implements IOnRefreshListener{

	private View view;

	private PullRefreshLoadMoreListView lv;

	private AdapterFragmentOnlineClassroomPrivate mAdapter;
	
	private int type_id=-1;
	
	private int playingPosition = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = View.inflate(mContext, R.layout.fragment_online_classroom_private, null);
			
			initView();
			
			// Loaded only when the view is first built; later calls reuse both the view and its
			// data.
			resetData();
		}
		
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Only a logged-out user is reloaded on resume, which empties the list; a logged-in user
		// keeps what is already shown.
		if (!UserManager.isLogin()) {
			resetData();
		}
	}

	private void initView() {
		lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
		lv.setNoDataTip("目前还没获取到数据");
		lv.setIOnRefreshListener(this);

		mAdapter=new AdapterFragmentOnlineClassroomPrivate(getActivity());
		lv.setAdapter(mAdapter);
	}

	/**
	 * 重置数据
	 */
	private void resetData(){
		lv.resetPageNo();
		if (UserManager.isLogin()) {
			queryClassTypeList();
		}else {
			ListViewHelper.handleResult(lv, mAdapter, null, 10);
			lv.onRefreshComplete();
		}
	}
	
	/**
	 * 获取课程的标题
	 */
	private void queryClassTypeList(){
		Request.QueryCourse.classTypeList(getActivity(), 1, 10, new IRespondListener<VideoPrivateClassTypeList>() {
			
			@Override
			public void onSuccess(VideoPrivateClassTypeList data) {
				// With an empty type list, type_id keeps its earlier value, which is -1 if no type
				// was ever found.
				if (!data.getList().isEmpty()) {
					type_id = data.getList().get(0).getId();
					queryClazzList();
				}
				// This runs right after queryClazzList is started, or without it when there are no
				// types; the classes themselves arrive later in queryClazzList's own callback.
				ListViewHelper.handleResult(lv, mAdapter, null, 10);
				lv.onRefreshComplete();
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastShort("网络异常");
				ListViewHelper.handleResult(lv, mAdapter, null, 10);
				lv.onRefreshComplete();
			}
		});
	}
	
	/**
	 * 获取课程
	 */
	private void queryClazzList() {
		// The page number comes from the list itself; resetData's resetPageNo is what makes a
		// refresh start again from the first page.
		Request.QueryCourse.classList(getActivity(), type_id, lv.getPageNo(), 10, new IRespondListener<VideoPrivateClassList>() {
			
			@Override
			public void onSuccess(VideoPrivateClassList data) {
				ListViewHelper.handleResult(lv, mAdapter, data.getList(), 10);
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastShort("网络异常");
				ListViewHelper.handleResult(lv, mAdapter, null, 10);
			}
		});
	}

	@Override
	public void onRefresh() {
		mAdapter.refreshDataStatus();
		resetData();
	}

	@Override
	public void loadMore() {
		// Before any class type has arrived, type_id is -1 and pulling up sends no request.
		if (type_id!=-1) {
			queryClazzList();
		}
	}
}
