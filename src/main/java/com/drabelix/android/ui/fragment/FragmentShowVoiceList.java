/*
 * Shows a paged grid of audio gallery items fetched from the server, with sort tabs (time or hot)
 * and an age filter. Every query reads the shared fields page, type, tagId and searchAge. Sort
 * clicks, age picks and pull-down all go through restData, which rewinds to page 1, empties the
 * grid and re-enables both pull directions before fetching. Pull-up fetches the next page with the
 * same filters. Tapping an item opens the audio player with the fragment's list and the tapped
 * position.
 */
package com.drabelix.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterGalleryType;
import com.drabelix.android.adapter.AdapterShowAudio;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.GalleryList;
import com.drabelix.android.model.GalleryTag;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityAudioGalleryPlayer;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FragmentShowVoiceList extends FragmentBase implements PullToRefreshBase.OnRefreshListener2<GridView>,
		View.OnClickListener, AdapterShowAudio.IOnItemClick {

	private TextView tv_time, tv_hot, tv_age, tv_null_data;
	private ImageView iv_time, iv_hot, iv_status;
	private LinearLayout lay_age, layTopType;
	private View layShowType;
	private String[] listAge = {"全部", "0-3岁", "4-6岁", "7-9岁"};
	private GridView gvAge;
	private PullToRefreshGridView gv;
	private AdapterShowAudio gvAdapter;
	private AdapterGalleryType adapterAge;
	private View view;
	/**
	 * page is the next page to request, starting at 1; type is 1 after the time tab and 2 after
	 * the hot tab; tagId stays 0 in this class; searchAge is set by the age picker.
	 */
	private int page = 1, type = 1, tagId = 0, searchAge = 0;
	private List<Gallery> list = new ArrayList<>();
	private List<GalleryTag> listTag = new ArrayList<GalleryTag>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating, wiring and the first load happen only on the first call; later calls reuse
		// the cached view along with the items already loaded.
		if (view == null) {
			view = View.inflate(mContext, R.layout.activity_show_gallery, null);
			initView();
			sendQueryNew();
		}
		// The cached view may still be attached to its previous container, and Android refuses to
		// add a view that already has a parent, so it is detached first.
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
		layShowType = view.findViewById(R.id.lay_show_type);
		layShowType.setOnClickListener(this);
		iv_status = (ImageView) view.findViewById(R.id.iv_status);
		iv_status.setVisibility(View.GONE);
		tv_time = (TextView) view.findViewById(R.id.tv_time);
		tv_time.setOnClickListener(this);
		iv_time = (ImageView) view.findViewById(R.id.iv_time);
		tv_hot = (TextView) view.findViewById(R.id.tv_hot);
		tv_hot.setOnClickListener(this);
		iv_hot = (ImageView) view.findViewById(R.id.iv_hot);
		lay_age = (LinearLayout) view.findViewById(R.id.lay_age);
		lay_age.setVisibility(View.GONE);
		tv_age = (TextView) view.findViewById(R.id.tv_age);
		tv_age.setOnClickListener(this);
		gvAge = (GridView) view.findViewById(R.id.gv_age);
		adapterAge = new AdapterGalleryType(mContext, listAge);
		adapterAge.setOnCheckedIdListener(listenerAge);
		gvAge.setAdapter(adapterAge);
		gv = (PullToRefreshGridView) view.findViewById(R.id.gridview);
		gv.setOnRefreshListener(this);
		gvAdapter = new AdapterShowAudio(mContext, list);
		gvAdapter.setIOnItemClick(this);
		gv.setAdapter(gvAdapter);
	}

	private void sendQueryNew() {
		// Requests 18 items per page with the current sort, tag and age filters.
		Request.QueryGallery.queryVoiceNew(getActivity(), page, 18, type, tagId, searchAge,
				new IRespondListener<GalleryList>() {
					@Override
					public void onSuccess(GalleryList data) {
						gvAdapter.addData(data.getGalleryList());
						Progress.dismissProgress();
						// A short page marks the end. For example, a reply of 7 items switches to
						// pull-from-start only, so pull-up stops. A full reply of 18 moves page
						// from 1 to 2 for the next pull-up.
						if (data.getGalleryList().size() < 18) {
							gv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						} else {
							page++;
						}
						gv.onRefreshComplete();
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						// On failure page is unchanged, so the next pull-up retries the same page.
						gv.onRefreshComplete();
						toastLong("网络异常...");
						Progress.dismissProgress();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_time:
			layTopType.setVisibility(View.GONE);
			resetTextColor();
			tv_time.setTextColor(getActivity().getResources().getColor(R.color.app_yellow));
			iv_time.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_hot_selected));
			type = 1;
			restData();
			break;
		case R.id.tv_age:
			// The age button only toggles the filter panel and flips its arrow; it sends no query.
			if (View.GONE == layTopType.getVisibility()) {
				layTopType.setVisibility(View.VISIBLE);
				iv_status.setBackground(BabyPlanApp.getContext().getResources()
						.getDrawable(R.drawable.arrow_up_gary1));
			} else {
				layTopType.setVisibility(View.GONE);
				iv_status.setBackground(BabyPlanApp.getContext().getResources()
						.getDrawable(R.drawable.arrow_down_gray));
			}
			break;
		case R.id.tv_hot:
			layTopType.setVisibility(View.GONE);
			resetTextColor();
			tv_hot.setTextColor(getActivity().getResources().getColor(R.color.app_yellow));
			iv_hot.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_hot_selected));
			type = 2;
			restData();
			break;
		default:
			break;
		}
	}

	/**
	 * Picking an age stores the id as searchAge and relabels the button, with id 0 restoring the
	 * generic label. It then hides the panel and reloads from page 1.
	 */
	private AdapterGalleryType.OnCheckedIdListener listenerAge = new AdapterGalleryType.OnCheckedIdListener() {
		@Override
		public void onCheckId(int id, String tag) {
			list.clear();
			searchAge = id;
			if (id == 0) {
				tv_age.setText("年龄");
			} else {
				tv_age.setText(tag);
			}
			gvAdapter.clearData();
			layTopType.setVisibility(View.GONE);
			restData();
		}
	};

	/**
	 * Returns both sort tabs to the unselected look so the caller can highlight just one.
	 */
	private void resetTextColor() {
		tv_time.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
		iv_time.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_hot_unselected));
		tv_hot.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
		iv_hot.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_hot_unselected));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		restData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Fetches the page value left by the last reply, which advances only after a full page of
        // 18.
        sendQueryNew();
        listTag.clear();
	}

    /**
     * Shared reset path for sorting, age picks and pull-down. Mode.BOTH is restored here because
     * an earlier short page may have turned pull-up off.
     */
    private void restData(){
        page = 1;
        list.clear();
        gvAdapter.clearData();
        gv.setMode(PullToRefreshBase.Mode.BOTH);
        sendQueryNew();
    }

	@Override
	public void IOnItemClick(int curPosition) {
		// Does nothing while the list is empty. Otherwise it hands the player the whole list as a
		// Serializable extra, plus the tapped index.
		if(list!=null && list.size()>0){
			Intent intent=new Intent(mContext,ActivityAudioGalleryPlayer.class);
			intent.putExtra("audioList",(Serializable)list);
			intent.putExtra("position", curPosition);
			intent.putExtra("isNative",false);
			mContext.startActivity(intent);
		}
	}
}
