/*
 * Shows a paged grid of gallery items that can be filtered by a category and an age group, both
 * chosen in a collapsible panel. Every fetch goes through sendQuery, which shows a spinner, sends
 * the current page, typeId, ageId and awardingId, and appends the returned items to the grid
 * adapter. Picking a filter resets page to 1, clears the adapter and fetches again. Pulling down
 * resets the page and pulling up increments it. The empty-data label is toggled on each reply and
 * also acts as a retry button.
 */
package com.drabelix.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 图库
 * 
 */
public class FragmentShowGallery extends FragmentBase implements PullToRefreshBase.OnRefreshListener2<GridView>,View.OnClickListener,View.OnTouchListener {

	private PullToRefreshGridView gv;
	private AdapterShowGallery gvAdapter;
	private LinearLayout layTopType, lay;
	private GridView gvType, gvAge;
	private AdapterGalleryType adapterType, adapterAge;
	private TextView tvType, tvAge,tv_null_data;
	private RelativeLayout layShowType;
	private ImageView iv_status;

	/**
	 * Labels for the category and age filter grids. The first entry of each is the unfiltered
	 * choice, which matches the id 0 case in the listeners.
	 */
	private String listType[] = { "全部", "睡前绘本", "原创绘本", "绘本理论", "国学经典" };
	private String listAge[] = { "全部", "0-3岁", "4-6岁", "7-9岁", "10-12岁" };
	/**
	 * Page number sent with each query. It starts at 1 and is reset to 1 by the filters and by
	 * pull-down.
	 */
	private int page = 1;
	private String typeId = "0";// 详细分类ID:传号 例如： 全部: 0;睡前绘本: 51;原创绘本: 52;绘本理论: 53;国学经典:54
	private String ageId = "0";// 年龄分类
	/**
	 * It is never changed in this class, so every query sends "0".
	 */
	private String awardingId = "0";// 获奖分类
	private List<Gallery> list = new ArrayList<>();
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = View.inflate(mContext, R.layout.activity_show_gallery, null);
			initView();
			// The first fetch runs only when the view is created. When the fragment returns, the
			// kept view is reused and no new fetch is sent.
			sendQuery();
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}
	
	private void initView() {
		tv_null_data = (TextView) view.findViewById(R.id.tv_null_data);
		tv_null_data.setOnClickListener(this);
		layTopType = (LinearLayout) view.findViewById(R.id.lay_top_type);
		layTopType.setVisibility(View.GONE);

		layShowType = (RelativeLayout) view.findViewById(R.id.lay_show_type);
		layShowType.setOnClickListener(this);

		lay = (LinearLayout) view.findViewById(R.id.lay);

		iv_status = (ImageView) view.findViewById(R.id.iv_status);
		tvType = (TextView) view.findViewById(R.id.tv_type);
		tvAge = (TextView) view.findViewById(R.id.tv_age);

		gvType = (GridView) view.findViewById(R.id.gv_type);
		adapterType = new AdapterGalleryType(mContext, listType);
		adapterType.setOnCheckedIdListener(listenerType);
		gvType.setAdapter(adapterType);

		gvAge = (GridView) view.findViewById(R.id.gv_age);
		adapterAge = new AdapterGalleryType(mContext, listAge);
		adapterAge.setOnCheckedIdListener(listenerAge);
		gvAge.setAdapter(adapterAge);

		gv = (PullToRefreshGridView) view.findViewById(R.id.gridview);
		gv.setOnRefreshListener(this);
		gvAdapter = new AdapterShowGallery(mContext, list);
		gvAdapter.setType(10);
		gv.setAdapter(gvAdapter);
	}

	private void sendQuery() {
		Progress.showProgress(getActivity());
		// Sends the page with a size of 10 and the three filter ids. Both the success and the
		// failure callback dismiss the spinner.
		Request.QueryGallery.queryGallery(mContext, page, 10, 10,typeId, ageId, awardingId, new IRespondListener<GalleryType>() {

			@Override
			public void onSuccess(GalleryType data) {
				// Items are appended, not replaced, so callers that want a fresh grid clear the
				// adapter first, as the filter listeners do. The empty label reflects only this
				// reply, so an empty later page shows it even while earlier items are on screen.
				if (data.getGalleries().isEmpty()) {
					tv_null_data.setVisibility(View.VISIBLE);
				}else{
					tv_null_data.setVisibility(View.GONE);
				}
				gvAdapter.addData(data.getGalleries());
				Progress.dismissProgress();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastLong("网络异常...");
				Progress.dismissProgress();
				tv_null_data.setVisibility(View.VISIBLE);
			}
		});
	}

	private AdapterGalleryType.OnCheckedIdListener listenerType = new AdapterGalleryType.OnCheckedIdListener() {
		@Override
		public void onCheckId(int id, String str) {
			page = 1;
			list.clear();
			// Ids 1 to 4 are mapped to the server ids 51 to 54, so picking id 2 sends typeId "52".
			// Id 0, or any other id, is sent as its own number.
			typeId = id + "";
			switch (id) {// ID
			case 1:
				typeId = "51";
				break;
			case 2:
				typeId = "52";
				break;
			case 3:
				typeId = "53";
				break;
			case 4:
				typeId = "54";
				break;
			default:
				break;
			}
			// Id 0 restores the default header label. Any other id shows the chosen label with a
			// separator, for example "原创绘本 · ".
			tvType.setText(id == 0 ? "类别 · " : str + " · ");
			gvAdapter.clearData();
			sendQuery();
			layTopType.setVisibility(View.GONE);
		}
	};
	
	private AdapterGalleryType.OnCheckedIdListener listenerAge = new AdapterGalleryType.OnCheckedIdListener() {
		@Override
		public void onCheckId(int id, String str) {
			page = 1;
			list.clear();
			// Unlike the category filter, the age id is sent unchanged, so id 3 is sent as "3".
			ageId = id + "";
			tvAge.setText(id == 0 ? "年龄" : str);
			gvAdapter.clearData();
			sendQuery();
			layTopType.setVisibility(View.GONE);
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_null_data:
			sendQuery();
			break;
		case R.id.lay_show_type:
			// Toggles the filter panel and swaps the arrow drawable to match. The filter listeners
			// hide the panel but leave the arrow unchanged.
			if (View.GONE == layTopType.getVisibility()) {
				layTopType.setVisibility(View.VISIBLE);
				iv_status.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.arrow_down_gray));
			} else {
				layTopType.setVisibility(View.GONE);
				iv_status.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.arrow_right_yellow));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Resets to the first page and fetches again. onRefreshComplete runs as soon as the
		// request is sent, not when its reply arrives.
		page = 1;
		list.clear();
		sendQuery();
		gv.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Asks for the next page, whose items are appended after the current ones.
		page++;
		sendQuery();
		gv.onRefreshComplete();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch event unconsumed, so it passes on to other handlers.
		return false;
	}
	
}
