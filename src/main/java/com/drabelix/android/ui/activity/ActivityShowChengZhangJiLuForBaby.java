/*
 * Shows one baby's home page: a header with avatar, name, age and learning statistics sits above a
 * pull-to-refresh list that switches between studied courses, growth records and original picture
 * books. onCreate reads the baby from the launching intent and builds the header and the
 * empty-data view. It adds both as list headers, then loads the courses tab and probes whether any
 * original picture books exist. Tab clicks and pull gestures branch on the shared type field and
 * call one of three loaders. All three loaders read and advance the single page counter, so every
 * tab switch or pull-down resets it to 1 before loading.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterAStudyImage;
import com.drabelix.android.adapter.AdapterChengZhangJiLuBaby;
import com.drabelix.android.adapter.AdapterOriginalPictureBookForBaby;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.BabyHomePageIndexWork;
import com.drabelix.android.model.BabyInfoList;
import com.drabelix.android.model.Leardraw;
import com.drabelix.android.model.Statistical;
import com.drabelix.android.model.UserBabyPictureBook;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.MyCalendar;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 个人成长记录界面(宝宝首页)
 * 
 */
public class ActivityShowChengZhangJiLuForBaby extends ActivityBaseCommonTitle
		implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {

	/**
	 * The list whose adapter is swapped on each tab change; its mode (BOTH or PULL_FROM_START) is
	 * how pull-up paging is turned on and off.
	 */
	PullToRefreshListView lv;
	/**
	 * The baby shown here, from the "BabyInfoBean" extra; it is replaced when the edit screen
	 * returns one.
	 */
	private BabyInfoList.BabyInfoBean babyBean;
	private View headView;
	private AdapterAStudyImage mAdapterAStudy;
	private AdapterChengZhangJiLuBaby mAdapterCZJL;
	private AdapterOriginalPictureBookForBaby mAdapterOriginal;
	private RelativeLayout lay_baby_info;
	private ImageView iv_background;
	private ImageView iv_finish;
	private ImageView iv_avatar;
	private TextView tv_name;
	private TextView tv_age;
	private TextView tv_learn_duration;
	private TextView tv_drawing_count;
	private TextView tv_tab_learnCourse;
	private TextView tv_tab_newest;
	private TextView tv_tab_original;
	private View v_tab_line_offline;
	private View v_tab_line_newest;
	private View v_tab_line_original;
	private LinearLayout lay_null_data;
	private View nullDataView;// 无数据时显示
	private ImageView iv_add;
	private TextView tv_null_data_title;
	private TextView tv_upload;

	/**
	 * Next page to request, shared by all three tabs; reset to 1 before any fresh load and
	 * advanced only after a full page arrives.
	 */
	private int page = 1;
	private LinearLayout lay_tab;
	private LinearLayout lay_tab_original;
	
	// 0：学习的课程，1：个人成长记录，2：原创绘本
	private int type = 0;

	@Override
	protected int initContentView() {
		return R.layout.activity_show_cheng_zhang_ji_lu_for_baby;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before initHeadView, because setDataForHead reads it at once.
		babyBean = (BabyInfoList.BabyInfoBean) getIntent().getSerializableExtra("BabyInfoBean");
		initHeadView();
		initNullDataView();// 初始化 加载时没数据填充
		initView();
		// The first call only decides whether the original picture-book tab is shown.
		requestOriginal(true);
		// Runs after initView, which is where iv_add is looked up.
		setOnClickListener();
		// Loads the default tab, type 0.
		requestLearndraw();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the duration and drawing count refresh after returning from
		// another screen.
		queryStatistical(); // 数据统计
	}

	private void initView() {
		titleView.setVisibility(View.GONE);
		mAdapterAStudy = new AdapterAStudyImage(this);
		mAdapterCZJL = new AdapterChengZhangJiLuBaby(this, type);
		mAdapterOriginal = new AdapterOriginalPictureBookForBaby(this);
		lv = (PullToRefreshListView) findViewById(R.id.pullToRefresh);
		ListView listView = lv.getRefreshableView();
		// Both headers are added before any adapter is set, which older ListView versions require;
		// they stay in place while the adapter is swapped per tab.
		listView.addHeaderView(headView);
		listView.addHeaderView(nullDataView);
		lv.setAdapter(mAdapterAStudy);
		lv.setOnRefreshListener(this);
		iv_add = (ImageView) findViewById(R.id.iv_add);
		// The add button only appears on the growth-record tab.
		iv_add.setVisibility(View.GONE);
	}

	/***
	 * 初始化头部
	 */
	private void initHeadView() {
		headView = View
				.inflate(mContext, R.layout.activity_show_cheng_zhang_ji_lu_for_baby_head, null);
		lay_baby_info = (RelativeLayout) headView.findViewById(R.id.lay_baby_info);
		iv_background = (ImageView) headView.findViewById(R.id.iv_background);
		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.background_home_top_new, iv_background);
		ViewGroup.LayoutParams params = iv_background.getLayoutParams();
		int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
		params.width = windowWidth;
		// The background keeps a 2:1 ratio, e.g. a 1080-pixel-wide window gives a 540-pixel-tall
		// image.
		params.height = windowWidth / 2;
		iv_background.setLayoutParams(params);
		iv_finish = (ImageView) headView.findViewById(R.id.iv_finish);
		iv_avatar = (ImageView) headView.findViewById(R.id.iv_avatar);
		tv_name = (TextView) headView.findViewById(R.id.tv_name);
		tv_age = (TextView) headView.findViewById(R.id.tv_age);
		tv_learn_duration = (TextView) headView.findViewById(R.id.tv_learn_duration);
		tv_drawing_count = (TextView) headView.findViewById(R.id.tv_drawing_count);
		lay_tab = (LinearLayout) headView.findViewById(R.id.lay_tab);
		lay_tab_original = (LinearLayout) headView.findViewById(R.id.lay_tab_original);
		// Hidden until requestOriginal(true) reports a non-zero count.
		lay_tab_original.setVisibility(View.GONE);
		tv_tab_learnCourse = (TextView) headView.findViewById(R.id.tv_learn_course);
		tv_tab_newest = (TextView) headView.findViewById(R.id.tv_tab_newest);
		tv_tab_original = (TextView) headView.findViewById(R.id.tv_tab_original);
		v_tab_line_offline = headView.findViewById(R.id.v_tab_line_offline);
		v_tab_line_newest = headView.findViewById(R.id.v_tab_line_newest);
		v_tab_line_original = headView.findViewById(R.id.v_tab_line_original);
		lay_tab.setVisibility(View.VISIBLE);
		setDataForHead();
		// Highlights the tab matching the current type, 0 at start.
		selectTab(type);
	}
	
	private void initNullDataView() {
		nullDataView = View.inflate(this, R.layout.lay_null_data_for_czjl_for_baby, null);
		lay_null_data = (LinearLayout) nullDataView.findViewById(R.id.lay_null_data);
		tv_null_data_title = (TextView) nullDataView.findViewById(R.id.tv_null_data_title);
		tv_upload = (TextView) nullDataView.findViewById(R.id.tv_upload);
	}

	/**
	 * tab的选中状态及相应的背景切换
	 * @param tabIndex
	 */
	private void selectTab(int tabIndex){
		// Greys all three tabs and hides their underlines first, so only one ends up highlighted;
		// an index outside 0 to 2 leaves all grey.
		tv_tab_learnCourse.setTextColor(getResources().getColor(R.color.color_b3b3b3));
		v_tab_line_offline.setVisibility(View.INVISIBLE);
		tv_tab_newest.setTextColor(getResources().getColor(R.color.color_b3b3b3));
		v_tab_line_newest.setVisibility(View.INVISIBLE);
		tv_tab_original.setTextColor(getResources().getColor(R.color.color_b3b3b3));
		v_tab_line_original.setVisibility(View.INVISIBLE);
		if(tabIndex == 0){
			tv_tab_learnCourse.setTextColor(getResources().getColor(R.color.color_333333));
			v_tab_line_offline.setVisibility(View.VISIBLE);
		}
		if(tabIndex == 1){
			tv_tab_newest.setTextColor(getResources().getColor(R.color.color_333333));
			v_tab_line_newest.setVisibility(View.VISIBLE);
		}
		if(tabIndex == 2){
			tv_tab_original.setTextColor(getResources().getColor(R.color.color_333333));
			v_tab_line_original.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 填充头部数据
	 */
	private void setDataForHead() {
		// An empty avatar falls back to the bundled default drawable.
		if (!TextUtil.isEmpty(babyBean.getAvatar())) {
			BitmapUtils.loadAvatar(iv_avatar, babyBean.getAvatar());
		} else {
			BitmapUtils.loadAvatar(iv_avatar, "drawable://" + R.drawable.icon_user_photo_default_noborder);
		}
		// An empty nickname leaves whatever text the name view already has.
		if (!TextUtil.isEmpty(babyBean.getBabyNickname())) {
			tv_name.setText(babyBean.getBabyNickname());
		}
		// Birthday and today are formatted as yyyy/MM/dd strings, and MyCalendar derives the age
		// text from the pair.
		SimpleDateFormat sm = new SimpleDateFormat("yyyy/MM/dd");
		String star = sm.format(babyBean.getBirthday());
		String end = sm.format(System.currentTimeMillis());
		try {
			MyCalendar myCalendar = new MyCalendar(star, end);
			tv_age.setText(myCalendar.getDate());
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private void setOnClickListener() {
		iv_add.setOnClickListener(this);
		iv_finish.setOnClickListener(this);
		lay_baby_info.setOnClickListener(this);
		tv_tab_learnCourse.setOnClickListener(this);
		tv_tab_newest.setOnClickListener(this);
		tv_tab_original.setOnClickListener(this);
		tv_upload.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Upload and add both open the add-record screen for this baby, only when
		// UserManager.isLoginToActivity returns false.
		case R.id.tv_upload: // 无数据时点击上传
		case R.id.iv_add: // 添加成长记录
			if (!UserManager.isLoginToActivity(this)) {
				Intent intent = new Intent(mContext, ActivityAddChengZhangJiLuCustomer.class);
				intent.putExtra("BabyInfoBean", babyBean);
				mContext.startActivity(intent);
			}
			break;
		case R.id.iv_finish: // 退出
			finish();
			break;
		case R.id.lay_baby_info: // 编辑宝宝信息
			if (!UserManager.isLoginToActivity(this)) {
				Intent intent = new Intent(ActivityShowChengZhangJiLuForBaby.this,
						ActivityAddBabyInfo.class);
				intent.putExtra("BabyInfoBean", babyBean);
				intent.putExtra("isShowClose", true);
				// The result is read in onActivityResult, which checks the result code 4000 rather
				// than the request code.
				startActivityForResult(intent, 4000);
			}
			break;
		case R.id.tv_learn_course: // 学习的课程
			iv_add.setVisibility(View.GONE);
			// Each tab branch sets type, swaps the adapter, re-highlights and reloads from page 1,
			// so later pulls go to the same loader.
			type = 0;
			mAdapterAStudy.clearData();
			lv.setAdapter(mAdapterAStudy);
			selectTab(0);
			resetAStudy();
			break;
		case R.id.tv_tab_newest: // 最新成长记录
			iv_add.setVisibility(View.VISIBLE);
			type = 1;
			mAdapterOriginal.clearListData();
			lv.setAdapter(mAdapterCZJL);
			selectTab(1);
			resetCZJLData();
			break;
		case R.id.tv_tab_original: // 原创绘本
			iv_add.setVisibility(View.GONE);
			type = 2;
			mAdapterCZJL.clearData();
			lv.setAdapter(mAdapterOriginal);
			selectTab(2);
			resetOriginalData();
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The edited baby comes back under "returnBabyInfo"; only a non-null one replaces babyBean
		// and redraws the header.
		if (resultCode == 4000) {
			BabyInfoList.BabyInfoBean returned = (BabyInfoList.BabyInfoBean) data.getSerializableExtra("returnBabyInfo");
			if (returned != null) {
				babyBean = returned;
				setDataForHead();
			}
		}
	}

	/* 刷新学习中的绘本信息 */
	private void resetAStudy() {
		page = 1;
		mAdapterAStudy.clearData();
		requestLearndraw();
	}

	/* 刷新成长记录数据 */
	private void resetCZJLData() {
		page = 1;
		mAdapterCZJL.clearData();
		queryUserBaby();
	}

	/* 刷新原创数据 */
	private void resetOriginalData() {
		page = 1;
		mAdapterOriginal.clearListData();
		requestOriginal(false);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		// Turns pull-up back on, since a short last page may have limited the list to pull-down
		// only.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		if (type == 0) {
			resetAStudy();
		}
		if (type == 1) {
			resetCZJLData();
		}
		if (type == 2) {
			resetOriginalData();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up asks for the current page, which the last full-page response already advanced.
		if (type == 0) {
			requestLearndraw();
		}
		if (type == 1) {
			queryUserBaby();
		}
		if (type == 2) {
			requestOriginal(false);
		}
	}

	/**
	 * 成长记录数据查询
	 */
	private void queryUserBaby() {
		// Requests 20 records per page. A full page, e.g. 20 items on page 1, moves page to 2 and
		// keeps pull-up on. A short one, e.g. 7 items, allows only pull-down.
		Request.ChengZhangJiLu.queryBabyIndexWork(this, page, 20, babyBean.getId(),
				new IRespondListener<BabyHomePageIndexWork>() {
					@Override
					public void onSuccess(BabyHomePageIndexWork data) {
						lv.onRefreshComplete();
						setCZJLData(data.getWorks());
						if (data.getWorks().size() == 20) {
							page = page + 1;
							lv.setMode(PullToRefreshBase.Mode.BOTH);
						} else {
							lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						lv.onRefreshComplete();
					}
				});
	}

	/**
	 * 将请求的结果填充到listView中
	 */
	private void setCZJLData(List<BabyHomePageIndexWork.WorksBean> data) {
		// Records are appended, so the empty check below uses the running total, not this page
		// alone.
		mAdapterCZJL.addData(data);
		if (mAdapterCZJL.getDataCount() <= 0) {
			// With no records at all, the placeholder offers an upload button and the add button
			// is hidden.
			lay_null_data.setVisibility(View.VISIBLE);
			tv_null_data_title.setText("暂无作品记录哦！");
			tv_upload.setVisibility(View.VISIBLE);
			iv_add.setVisibility(View.GONE);
		} else {
			lay_null_data.setVisibility(View.GONE);
			iv_add.setVisibility(View.VISIBLE);
		}
		mAdapterCZJL.notifyDataSetChanged();
	}

	/**
	 * 请求原创绘本
	 */
	private void requestOriginal(final boolean first) {
		// Requests 30 picture books per page for this baby's id and number.
		Request.OriginalPictureBook.requestBabyOriginalPictureBook(this,babyBean.getId(),babyBean.getNumber(), page,30,
				new IRespondListener<UserBabyPictureBook>() {

					@Override
					public void onSuccess(UserBabyPictureBook data) {
						// On the first load a zero count hides the tab and returns before the
						// books are added.
						if (first) {// 第一次加载
							if (data.getCount() == 0) {
								lay_tab_original.setVisibility(View.GONE);
								return;
							}
							// The first load still adds its books to the original adapter, which
							// is not shown yet; switching to the tab clears it and reloads page 1.
							lay_tab_original.setVisibility(View.VISIBLE);
						}

						lv.onRefreshComplete();
						// Pages hold 30 items. A short page ends paging by allowing pull-down
						// only. The page number advances only after a full page, so the next
						// pull-up asks for the next 30. The first load leaves the shared page
						// number alone, since the courses tab is active then.
						if (data.getPictureBooks().size() < 30) {
							lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						} else if (!first) {
							page = page + 1;
						}
						mAdapterOriginal.addListData(data.getPictureBooks());
					}
					@Override
					public void onFail(int status, String error, HttpResult result) {
						lv.onRefreshComplete();
					}
				});
	}

	/**
	 * 加载学习的课程
	 */
	private void requestLearndraw() {
		// Requests 20 courses per page; page 1 replaces the adapter's data and later pages append.
		Request.AStudyImageRequest.queryLearndrawn(this,  page, 20, new IRespondListener<List<Leardraw>>() {
			@Override
			public void onSuccess(List<Leardraw> data) {
				lv.onRefreshComplete();
				if (page == 1) {
					mAdapterAStudy.setData(data);
				} else {
					mAdapterAStudy.addData(data);
				}

				if (data.size() == 20) {
					page++;
					lv.setMode(PullToRefreshBase.Mode.BOTH);
				} else {
					lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}

				// The placeholder is shown only when no courses are loaded at all, and without the
				// upload button.
				if (mAdapterAStudy.getCount() == 0) {
					lay_null_data.setVisibility(View.VISIBLE);
					tv_null_data_title.setText("没有学习的课程哦！");
					tv_upload.setVisibility(View.GONE);
				} else {
					lay_null_data.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				lv.onRefreshComplete();
			}
		});
	}
	
	/**
	 * 数据统计
	 */
	private void queryStatistical() {
		Request.AStudyImageRequest.queryStatistical(this, new IRespondListener<Statistical>() {
			@Override
			public void onSuccess(Statistical data) {
				setupStatistical(data);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
			}
		});
	}
	
	private void setupStatistical(final Statistical data) {
		// The label update is posted to the UI thread, so it works whichever thread delivers the
		// response.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// formatTime treats the value as milliseconds, e.g. 5,400,000 gives 1 hour and 30
				// minutes.
				int[] time = formatTime(data.getSeconds());
				StringBuffer sb = new StringBuffer();
				// Hours appear only when non-zero; minutes always do, so 90 seconds of input
				// milliseconds shows as "0分"-style text with just minutes, e.g. "1分".
				if (time[1] > 0) {
					sb.append(time[1]).append("小时");
				}
				sb.append(time[2]).append("分");
				tv_learn_duration.setText(sb.toString());
				tv_drawing_count.setText(data.getNumber() + "张");
			}
		});
	}
	
	/**
	 * 格式化时间
	 * @param timeMs
	 * @return time
	 *  time[0] 天,time[1] 小时,time[2] 分钟,time[3] 秒
	 */
	private int[] formatTime(int timeMs){
		int[] time = new int[4];
		// Integer division drops the remainder, e.g. 5,400,999 ms still gives 5,400 seconds: 0
		// seconds, 30 minutes, 1 hour.
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		// Hours are a running total and not wrapped at 24, so 90,000,000 ms gives 25 hours and day
		// 1. The caller reads only hours and minutes.
		int hours = totalSeconds / 3600;
		int day = hours/24;
		time[0] = day;
		time[1] = hours;
		time[2] = minutes;
		time[3] = seconds;
		return time;
	}

}
