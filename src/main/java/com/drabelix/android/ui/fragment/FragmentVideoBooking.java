/*
 * Lists the user's subscribed video albums in a pull-to-refresh, load-more list, ten per page.
 * Data is fetched only for a logged-in user: on first creation if already logged in, or after the
 * login dialog reports completion. Refresh and login both go through resetData, which rewinds the
 * list's page number and clears listSubsrcribe before querying, while load-more queries the
 * current page without clearing. listSubsrcribe lets a failed request tell whether any page loaded
 * before.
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
import com.drabelix.android.adapter.AdapterVideoBooking;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogLogin;
import com.drabelix.android.model.Subscription;
import com.drabelix.android.model.SubscriptionBoutique;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class FragmentVideoBooking extends FragmentBase implements IOnRefreshListener{
	private  View view;
	private ImageView default_view;
	private LinearLayout  lay_no_login;
	private TextView tv_login;
	private PullRefreshLoadMoreListView lv;
	private AdapterVideoBooking mAdapter;
    private List<SubscriptionBoutique> listSubsrcribe = new ArrayList<SubscriptionBoutique>();//课程列表
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Builds and wires the view only once; later calls reuse it.
		if(view ==null){
			view=View.inflate(getActivity(), R.layout.fragment_video_booking, null);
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
		lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
		lv.setNoDataTip("您还没有订阅任何专辑哦~");
		lv.setIOnRefreshListener(this);
		lv.setClickable(false);
		mAdapter = new AdapterVideoBooking(getActivity(), false);
		lv.setAdapter(mAdapter);
		default_view = (ImageView) view.findViewById(R.id.default_view);
		default_view.setVisibility(View.GONE);
		lay_no_login = (LinearLayout) view.findViewById(R.id.lay_no_login);
		// Logged-out users see the login prompt instead of the list, and no request is sent.
		if(UserManager.isLogin()){
			lay_no_login.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			resetData();    
		}else{
			lay_no_login.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		}
		tv_login = (TextView) view.findViewById(R.id.tv_login);
		tv_login.setOnClickListener(loginClick);
	}
	private View.OnClickListener loginClick =new View.OnClickListener() {
		@Override
		public void onClick(View clickedView) {
			DialogLogin dialogLogin = new DialogLogin();
			// After a successful login, the prompt is swapped for the list and the first page is
			// loaded.
			dialogLogin.setIOnLoginCompleteListener(new DialogLogin.IOnLoginCompleteListener() {
				@Override
				public void onLoginCompleteListener() {
					lay_no_login.setVisibility(View.GONE);
					lv.setVisibility(View.VISIBLE);
					resetData();
				}
			});
			dialogLogin.show(getActivity().getFragmentManager()," FragmentVideoBooking show LoginDialog");
		}
	};
	@Override
	public void onResume() {
		super.onResume();
	}
	
    @Override
    public void onRefresh() {
        resetData();
    }
    @Override
    public void loadMore() {
        QuerySubscriptionBoutique();
    }
    
    private void resetData() {
        lv.resetPageNo();
        listSubsrcribe.clear();
        QuerySubscriptionBoutique();
    }
    
    private void QuerySubscriptionBoutique(){
    	// Asks for 10 items at the page number held by the list view.
    	Request.QueryCourse.videoBooking(getActivity(), lv.getPageNo(), 10, new IRespondListener<Subscription>() {
			@Override
			public void onSuccess(Subscription data) {
				if (data != null) {
					// listSubsrcribe accumulates every page, while only the new page is handed to
					// the helper each time.
					listSubsrcribe.addAll(data.getClazzTypeList());
					default_view.setVisibility(View.GONE);
					ListViewHelper.handleResult(lv, mAdapter, data.getClazzTypeList(), 10);
				} else {
					default_view.setVisibility(View.VISIBLE);
					lv.hideHeaderNoDataTip();
				}
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				// The placeholder appears only when no page has loaded yet; otherwise the loaded
				// rows stay shown. In both cases the helper gets null as the page data.
				if (listSubsrcribe.size() < 1) {
					default_view.setVisibility(View.VISIBLE);
					lv.hideHeaderNoDataTip();
				} else {
					default_view.setVisibility(View.GONE);
				}
				ListViewHelper.handleResult(lv, mAdapter, null, 10);
				
			}
		});
    }
}
