/*
 * Shows the user's daily check-in page: a header holding the points total, streak text, sign
 * button and a week grid sits above a paged ranking list. Each onResume re-queries teacher status,
 * the sign-in summary and page one of the ranking. Pull-to-refresh resets paging and load-more
 * asks for the next page, both through requestRanking, and ListViewHelper applies each result to
 * the list. A successful sign-in re-runs the summary request so the header switches to the signed
 * state. The teacher flag, filled in asynchronously, decides whether the scan-code button opens
 * the scanner.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterSignDate;
import com.drabelix.android.adapter.AdapterSignRanking;
import com.drabelix.android.dialog.DialogSignMessage;
import com.drabelix.android.model.SignRanking;
import com.drabelix.android.bean.UserSign;
import com.drabelix.android.model.UserSignMessage;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.widget.ZXing.CaptureActivity;
import com.brivezo.net.HttpResult;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class ActivitySign extends ActivityBaseCommonTitle implements
		View.OnClickListener,IOnRefreshListener {
	
	private ImageView iv_back;
	private LinearLayout lay_scan_code;
	//*****************************top view*********************
	private View topView;
	private TextView tv_guize,tv_jifen,tv_continuous_sign_in,tv_sign;//积分规则，积分，连续签到文字，签到
	private GridView gv_date;//日期 gridview
	private AdapterSignDate mDateAdapter;
	/**
	 * Starts empty and is replaced wholesale by the server's week list on each successful summary
	 * response.
	 */
	private List<UserSign.IntegralNumWeek> integralNumWeek = new ArrayList<UserSign.IntegralNumWeek>();//日期列表
	private PullRefreshLoadMoreListView lv;
	private AdapterSignRanking mAdapter;
	
	/**
	 * Stays false until the teacher query answers 1, so taps made before that response arrives are
	 * refused.
	 */
	private boolean isTeacher = false;//是否老师

	@Override
	protected int initContentView() {
		return R.layout.activity_sign;
	}
	

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The header must be inflated before initView, because initView adds topView to the list;
		// reversing the calls would hand the list a null header.
		initTopView();
		initView();
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		// All three requests run every time the screen returns to the foreground, for example
		// after the scanner or rules page closes, so the header and ranking pick up changes made
		// elsewhere.
		queryIsTeacher();
		requestUserSign();
		resetData();
	}


	private void initView() {
		titleView.setVisibility(View.GONE);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		lay_scan_code = (LinearLayout) findViewById(R.id.lay_scan_code);
		
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		// The header is added before setAdapter, which older Android ListView versions require.
		lv.addHeaderView(topView);
		lv.setNoDataTip("目前还没获取到数据");
		lv.setIOnRefreshListener(this);
		mAdapter = new AdapterSignRanking(mContext);
		lv.setAdapter(mAdapter);
		
		
		setOnClickListener();
	}
	
	private void setOnClickListener(){
		iv_back.setOnClickListener(this);
		lay_scan_code.setOnClickListener(this);
	}
	
	private void initTopView(){
		topView = View.inflate(mContext, R.layout.lay_sign_top, null);
		tv_guize = (TextView) topView.findViewById(R.id.tv_guize);
		tv_jifen = (TextView) topView.findViewById(R.id.tv_jifen);
		tv_continuous_sign_in = (TextView) topView.findViewById(R.id.tv_continuous_sign_in);
		tv_sign = (TextView) topView.findViewById(R.id.tv_sign);
		
		gv_date = (GridView) topView.findViewById(R.id.gv_date);
		mDateAdapter = new AdapterSignDate(mContext);
		gv_date.setAdapter(mDateAdapter);
		
		setTopViewListener();
	}
	
	private void setTopViewListener(){
		tv_guize.setOnClickListener(this);
		tv_sign.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.lay_scan_code:
			// Uses whatever the last teacher query set; if that query failed or has not returned
			// yet, the user gets the no-permission toast.
			if(isTeacher){
				Intent intentCapture = new Intent(this, CaptureActivity.class);
				startActivity(intentCapture);
			}else{
				toastShort("暂无此权限");
			}
			break;
		case R.id.tv_sign:
			userSign();
			break;
		case R.id.tv_guize:
			Intent intent = new Intent(mContext,ActivityShowWeb.class);
			intent.putExtra("title", "积分规则");
			intent.putExtra("webUrl", "http://www.sign-rules.example/newbb/record/rule.html");
			startActivity(intent);
		default:
			break;
		}
	}
	
	@Override
	public void onRefresh() {
		resetData();
	}

	@Override
	public void loadMore() {
		requestRanking();
	}
	

	/**
	 * The page number is reset first because requestRanking reads lv.getPageNo() when it builds
	 * the request, so this always asks for the first page.
	 */
	private void resetData(){
		lv.resetPageNo();
		requestRanking();
	}
	
/******************************请求网络************************************************/
	/**
	 * 请求排名
	 */
	private void requestRanking(){
		
		// The page size 10 is repeated here and in both callbacks; keep all three equal or the
		// request and the result handling will disagree.
		Request.RequestUserSign.signRankings(mContext ,lv.getPageNo(),10, new IRespondListener<SignRanking>(){
			@Override
			public void onSuccess(SignRanking data) {
				
				ListViewHelper.handleResult(lv, mAdapter, data.getUser(), 10);
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				
				// A failure reports a null list to the same helper as success, so the refresh and
				// load-more state is wound up in one place.
				ListViewHelper.handleResult(lv, mAdapter, null, 10);
			};
			
		});
	}
	
	/**
	 * 请求用户签到信息
	 */
	private void requestUserSign(){
		Request.RequestUserSign.userSignHome(mContext, new IRespondListener<UserSign>() {
			@Override
			public void onSuccess(UserSign data) {
				integralNumWeek = data.getIntegralNumWeek();//日期
				tv_jifen.setText(data.getIntegralTotal());//总分
				// getSignIn is the streak length in days: 0 shows the prompt, while 3 with rank 5
				// gives "您已连续签到3天,当前排名第5位,继续加油哦~".
				if(data.getSignIn() == 0){//是否已连续签到，是指连续不是户有此记录
					tv_continuous_sign_in.setText("签到获得积分，到一定积分有惊喜哦~ 快签到吧");
				}else{
					tv_continuous_sign_in.setText("您已连续签到"+data.getSignIn()+"天,当前排名第"+data.getMe_order()+"位,继续加油哦~");
				}
				
				// A sign value of 0 means not yet signed today; any other value switches the
				// button to the signed drawable with the faded colour 0x99fdd496 (alpha 0x99).
				if(data.getSign() == 0){//是否已经签到
					tv_sign.setText("签到");
					tv_sign.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_solid_yellow_5));
				}else{
					tv_sign.setText("已签到");
					tv_sign.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_solid_signed_5));
					tv_sign.setTextColor(0x99fdd496);
					
					// Marks the first entry of the week list as signed before the list reaches the
					// grid adapter.
					integralNumWeek.get(0).setStatus(1);
				}
				
				// Runs after the status change above, so the grid shows today's entry as signed.
				mDateAdapter.setData(integralNumWeek);
			}
			
			@Override
			public void onFail(int status, java.lang.String error, HttpResult result) {
				toastShort(error);
			};
			
		});
	}
	
	/**
	 * 用户签到
	 */
	private void userSign(){
		Request.RequestUserSign.userSign(mContext, new IRespondListener<UserSignMessage>() {
			
			@Override
			public void onSuccess(UserSignMessage data) {
				//签到成功以后，更新签到信息
				if(data.getResult() == 0){
					requestUserSign();
					
					DialogSignMessage dialog = new DialogSignMessage(mContext, data.getIntegralTotal(), data.getWin());
					dialog.show(getFragmentManager(), "dialog user sign message ");
				}
				toastShort(data.getMessage());
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastShort(error);
			};
			
		});
	}
	
	/**
	 * 查询是否老师
	 */
	private void queryIsTeacher(){
		Request.UserQuery.isTeacher(mContext, new IRespondListener<Integer>(){
			@Override
			public void onSuccess(Integer data) {
				// The Integer is unboxed for the comparison; any value other than 1 clears the
				// flag.
				if(1 == data){
					
					isTeacher = true;
				}else{
					isTeacher = false;
				}
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				
			};
			
		});
	}

}
