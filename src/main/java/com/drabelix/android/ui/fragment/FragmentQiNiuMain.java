/*
 * Shows a paged list of live rooms above a scrolling ticker of upcoming-room titles, and sends the
 * start button to a screen chosen by a status string from the server. Each onResume or
 * pull-to-refresh calls resetData, which rewinds the list's page number and sends three separate
 * requests: the room page, the status and the upcoming list. loadMore fetches only the next room
 * page. The status reply is stored in liveStatus and read later by onClick, so the button's target
 * depends on which reply has already arrived.
 */
package com.drabelix.android.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterQiNiuLive;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.AdEntity;
import com.drabelix.android.model.Live;
import com.drabelix.android.model.LiveRoomPres;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityApplyZhiBo;
import com.drabelix.android.ui.activity.ActivityLiveYuGaoList;
import com.drabelix.android.ui.activity.ActivityZhiBoJieGuo;
import com.drabelix.android.ui.activity.ActivityZhiBoShenHe;
import com.drabelix.android.ui.activity.ActivityZhiBoTitle;
import com.drabelix.android.widget.ADTextView;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间
 *
 */
public class FragmentQiNiuMain extends FragmentBase implements View.OnClickListener,IOnRefreshListener{
	private Button btn;
	private PullRefreshLoadMoreListView lv;
	private TextView tv_yugao_count;
	private AdapterQiNiuLive mAdapter;
	/**
	 * Titles of upcoming rooms fed to the ticker. The list is cleared and refilled on every
	 * upcoming-list reply.
	 */
	private List<AdEntity> mList = new ArrayList<>();
	private ADTextView mADTextView;
	private View lay_yugao;
	/**
	 * Raw status string from the last successful status query. It is null until the first reply
	 * arrives.
	 */
	private String liveStatus;
	Toast mToast ;
	private View view;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across calls, so setup runs only once. On later calls the view
		// is detached from its old parent before it is returned, because a view can have only one
		// parent.
		if (view == null) {
			view = View.inflate(mContext, R.layout.activity_qiniu_main, null);
			initView();
			mList.clear();
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}
	
	private void initView() {
		btn = (Button) view.findViewById(R.id.start);
		btn.setOnClickListener(this);
		tv_yugao_count = (TextView) view.findViewById(R.id.tv_yugao_count);
		lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
		lv.setNoDataTip("目前还没获取到数据");
		lv.setIOnRefreshListener(this);
		mAdapter = new AdapterQiNiuLive(mContext, getFragmentManager());
		lv.setAdapter(mAdapter);
		lay_yugao = view.findViewById(R.id.lay_yugao);
		lay_yugao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ActivityLiveYuGaoList.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		resetData();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start:
			// The branches below run only when this call returns false. liveStatus is compared
			// with the codes 0 to 4, and any other value does nothing. If no status reply has come
			// yet, liveStatus is null, equals throws, and the catch only prints the trace, so the
			// click has no effect.
			if(!UserManager.isLoginToActivity(getActivity())){
				try {
					if (liveStatus.equals("0")) {
						Intent setTitleIntent = new Intent(getActivity(),ActivityZhiBoTitle.class);
						startActivity(setTitleIntent);
					}
					if (liveStatus.equals("1")) {
						toastShort("您已被禁播");
					}
					if (liveStatus.equals("2")) {
						Intent intent = new Intent(getActivity(),ActivityZhiBoShenHe.class);
						startActivity(intent);
					}
					if (liveStatus.equals("3")) {
						Intent intent = new Intent(getActivity(),ActivityZhiBoJieGuo.class);
						startActivity(intent);
					}
					if (liveStatus.equals("4")) {
						Intent applyIntent = new Intent(getActivity(),ActivityApplyZhiBo.class);
						startActivity(applyIntent);
	
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * 查询直播状态
	 */
	private void queryLiveStatus(){
		Request.Live.queryLiveStatus(getActivity(),new IRespondListener<String>() {
			
			@Override
			public void onSuccess(String data) {
				liveStatus = data;//直播状态
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastShort("网络异常");
			}
		});
	}
	
	/**
	 * 查询所有预告直播间列表
	 */
	private void roompreAll(){
		Request.Live.roompreAll(getActivity(),new IRespondListener<LiveRoomPres>() {
			
			@Override
			public void onSuccess(LiveRoomPres data) {
				mList.clear();
				// Each upcoming room becomes an entry with an empty first field, its title and its
				// id.
				for (LiveRoomPres.LiveRoomPre pre : data.getRoomPres()) {
					mList.add(new AdEntity("", pre.getTitle(), pre.getId()));
				}
				// With no upcoming rooms the whole banner is hidden. Otherwise the ticker is
				// configured and the count reads, for example, 共3场 for three rooms.
				if (mList.isEmpty()) {
					lay_yugao.setVisibility(View.GONE);
				}else{
					//预告直播列表
					getActivity().runOnUiThread(new Runnable() {
					    public void run() {
					      	mADTextView = (ADTextView) view.findViewById(R.id.ad_textview);
					      	mADTextView.setSpeed(3);//滚动速度
					      	mADTextView.setInterval(1500); //间隔时间
					      	mADTextView.setFrontColor(Color.RED);//前景色
					      	mADTextView.setBackColor(Color.BLACK);//背景色
					      	mADTextView.setTexts(mList);
					      	mADTextView.setOnItemClickListener(new ADTextView.OnItemClickListener() {
					      		@Override
					      		public void onClick(String mUrl) {
					      			Intent intent = new Intent(getActivity(), ActivityLiveYuGaoList.class);
					      			startActivity(intent);
					      		}
					      	});
					    };
					});
					tv_yugao_count.setText("共" +mList.size()+"场");
					lay_yugao.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastShort("网络异常");
			}
		});
	}
		
	/**
	 * 查询所有直播间
	 */
	private void liveGetAll() {
		// Requests the list's current page with a page size of 10, and ListViewHelper.handleResult
		// gets the same size. On failure it is passed null in place of a room list.
		Request.Live.liveGetAll(getActivity(), "", lv.getPageNo(),10,new IRespondListener<Live>() {
					@Override
					public void onSuccess(Live data) {
						ListViewHelper.handleResult(lv, mAdapter, data.getLiverList(), 10);
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						toastShort("网络异常");
						ListViewHelper.handleResult(lv, mAdapter, null, 10);
					}
				});
	}
	
	private void resetData() {
		// The page number is rewound first so that liveGetAll fetches the first page. The status
		// and upcoming requests do not use it.
		lv.resetPageNo();
		liveGetAll();
		queryLiveStatus();
		roompreAll();
	}
	@Override
	public void onRefresh() {
		resetData();
	}

	@Override
	public void loadMore() {
		liveGetAll();
	}
}
