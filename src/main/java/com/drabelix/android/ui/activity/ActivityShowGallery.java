/*
 * Shows a pull-to-refresh grid of galleries for the category given in the "galleryType" extra,
 * which also picks the title. Two filter grids, one for category and one for age, sit in a panel
 * that a header toggles. Choosing a filter updates typeId or ageId, resets page to 1, clears the
 * adapter and queries again. Pull-down reloads page 1, pull-up requests the next page, and every
 * response is appended to the adapter. The fields page, typeId, ageId and awardingId are sent with
 * each query.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterGalleryType;
import com.drabelix.android.adapter.AdapterShowGallery;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.GalleryType;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;

import java.util.ArrayList;
import java.util.List;

public class ActivityShowGallery extends ActivityBaseCommonTitle implements
		PullToRefreshBase.OnRefreshListener2<GridView>, View.OnClickListener, View.OnTouchListener {

	private PullToRefreshGridView gv;
	private AdapterShowGallery gvAdapter;

	private RelativeLayout layShowType;
	private ImageView iv_status;
	/**
	 * Values 0, 1, 2 and 4 get a title and any other leaves it blank; only 10 is passed on to the
	 * adapter.
	 */
	private int type;
	private LinearLayout layTopType;
	private TextView tvType, tvAge;
	private GridView gvType, gvAge;
	private AdapterGalleryType adapterType, adapterAge;
	private String[] listType = { "全部", "学科绘本", "爱的传递", "科学探索", "自然启迪", "艺术灵感",
			"情商教育", "认识世界", "天马行空" };
	private String[] listAge = { "全部", "0-3岁", "4-6岁", "7-9岁", "10-12岁" };

	/**
	 * 1-based page index; every request asks for 10 items.
	 */
	private int page = 1;
	/**
	 * All filters start at "0"; nothing in this class changes awardingId.
	 */
	private String typeId = "0", ageId = "0", awardingId = "0";
	private List<Gallery> list = new ArrayList<Gallery>();

	@Override
	protected int initContentView() {
		return R.layout.activity_show_gallery;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		sendQuery();
	}

	@SuppressLint("NewApi")
	private void initViews() {
		// Defaults to 1 when the extra is absent.
		type = getIntent().getIntExtra("galleryType", 1);
		String titleName = "";
		if(type==4)
			titleName = "热门绘本";
		if (type == 1)
			titleName = "经典绘本";
		if (type == 0)
			titleName = "原创绘本";
		if (type == 2)
			titleName = "英语绘本";

		tvTitle.setText(titleName);
		findViewById(R.id.tv_title_tinghuiben).setVisibility(View.GONE);
		layTopType = (LinearLayout) findViewById(R.id.lay_top_type);
		// The filter panel starts hidden; clicking lay_show_type toggles it.
		layTopType.setVisibility(View.GONE);
		layShowType = (RelativeLayout) findViewById(R.id.lay_show_type);
		layShowType.setOnClickListener(this);
		iv_status = (ImageView) findViewById(R.id.iv_status);
		tvType = (TextView) findViewById(R.id.tv_type);
		tvAge = (TextView) findViewById(R.id.tv_age);

		gvType = (GridView) findViewById(R.id.gv_type);
		adapterType = new AdapterGalleryType(mContext, listType);
		adapterType.setOnCheckedIdListener(listenerType);
		gvType.setAdapter(adapterType);
		
		gvAge = (GridView) findViewById(R.id.gv_age);
		adapterAge = new AdapterGalleryType(mContext, listAge);
		adapterAge.setOnCheckedIdListener(listenerAge);
		gvAge.setAdapter(adapterAge);

		gv = (PullToRefreshGridView) findViewById(R.id.gridview);
		gv.setOnRefreshListener(this);
		gvAdapter = new AdapterShowGallery(mContext, list);
		if(type==10){
			gvAdapter.setType(type);
		}
		gv.setAdapter(gvAdapter);
	}

	private void sendQuery() {
		Progress.showProgress(this);
		Request.QueryGallery.queryGallery(mContext, page, 10, type, typeId,
				ageId, awardingId, new IRespondListener<GalleryType>() {

					@Override
					public void onSuccess(GalleryType data) {
						// Results are always appended. The filter listeners call clearData before
						// asking for page 1.
						gvAdapter.addData(data.getGalleries());
						Progress.dismissProgress();
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						toastLong("网络异常...");
						Progress.dismissProgress();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_show_type:
			// Toggles the filter panel between shown and hidden and swaps the arrow icon to match.
			if (View.GONE == layTopType.getVisibility()) {
				layTopType.setVisibility(View.VISIBLE);
				iv_status.setBackground(BabyPlanApp.getContext().getResources()
						.getDrawable(R.drawable.arrow_down_gray));
			} else {
				layTopType.setVisibility(View.GONE);
				iv_status.setBackground(BabyPlanApp.getContext().getResources()
						.getDrawable(R.drawable.arrow_right_yellow));
			}
			break;

		default:
			break;
		}

		// Every click is also passed to the base class, including the toggle handled above.
		super.onClick(v);
	}

	private AdapterGalleryType.OnCheckedIdListener listenerType = new AdapterGalleryType.OnCheckedIdListener() {

		@Override
		public void onCheckId(int id, String value) {
			page = 1;
			list.clear();
			// Category id 2 is sent as "9" and every other id as itself; for example, id 3 sends
			// "3".
			typeId = id==2?9+"":id+"";
			// Id 0 shows the plain "类别" label; other ids show the chosen value.
			tvType.setText(id == 0 ? "类别 · " : value + " · ");
			gvAdapter.clearData();
			sendQuery();
		}
	};

	private AdapterGalleryType.OnCheckedIdListener listenerAge = new AdapterGalleryType.OnCheckedIdListener() {

		@Override
		public void onCheckId(int id, String value) {
			page = 1;
			list.clear();
			ageId = id+"";
			tvAge.setText(id == 0 ? "年龄" : value);
			gvAdapter.clearData();
			sendQuery();
		}
	};

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		page = 1;
		list.clear();
		sendQuery();
		// onRefreshComplete runs right after the request is queued, not when the response arrives.
		gv.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// The page is advanced before querying, so pull-up fetches page 2, 3 and so on.
		page++;
		sendQuery();
		gv.onRefreshComplete();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so touches are never consumed here.
		return false;
	}
}
