/*
 * Shows the user's live-course classroom list in a pull-to-refresh, load-more list, 20 items per
 * page. onCreateView builds and caches the root view once and fires the first request; later calls
 * return the same view after detaching it from any old parent. Refresh resets the list's page
 * number and requests again, while load-more requests the list's current page. Both pass the
 * result, or null on failure, to ListViewHelper.handleResult together with the list and adapter.
 * The inner AdapterLiveMyCourse binds LiveClassRoom rows and sends a tap to the course detail
 * screen, asking for login first on paid courses.
 */
package com.drabelix.android.ui.fragment;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterAStudyImage;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogLogin;
import com.drabelix.android.model.Leardraw;
import com.drabelix.android.bean.LiveClassRoom;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityLiveCourseDetail;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.List;

public class FragmentLiveMyCourse extends FragmentBase implements IOnRefreshListener {

	private View view;
	private PullRefreshLoadMoreListView lv;
	private AdapterAStudyImage mAdapter;
	/**
	 * Passed to the login dialog in the row click handler; it is null when the no-argument
	 * constructor was used.
	 */
	private FragmentManager manager;
	
	/** Used by the system to re-create the page; the manager is not kept (the list's adapter does not use it). */
	public FragmentLiveMyCourse() {
	}

	public FragmentLiveMyCourse(FragmentManager fragmentManager){
		this.manager = fragmentManager;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is kept across onCreateView calls, so initView and the first request run once
		// per fragment instance, not each time the view is re-created.
		if (view == null) {
			view = View.inflate(getActivity(),R.layout.layout_simple_pull_load_more_list, null);
			initView();
			request();
		}
		
		/**
		 * 复用的布局若已有父布局，先从中移除
		 */
		ViewGroup group = (ViewGroup) view.getParent();
		if (group != null) {
			group.removeView(view);
		}
		return view;
	}
	
	private void initView() {
		lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
		lv.setNoDataTip("目前还没获取到数据");
		lv.setIOnRefreshListener(this);
		mAdapter = new AdapterAStudyImage(getActivity());
		lv.setAdapter(mAdapter);
	}

	@Override
	public void onRefresh() {
		resetData();
	}

	@Override
	public void loadMore() {
		request();
	}
	
	/**
	 * The page number is reset before the request, so a refresh starts over; loadMore skips the
	 * reset and asks for the list's current page.
	 */
	private void resetData() {
		lv.resetPageNo();
		request();
	}
	
	
	private void request() {
		//获取直播课程我的课堂
		Request.LiveCourseRequest.queryMyClassRoomMyList(getActivity(),
				lv.getPageNo(), 20, new IRespondListener<List<Leardraw>>() {
					@Override
					public void onSuccess(List<Leardraw> data) {
						// The 20 here matches the page size sent with the request.
						ListViewHelper.handleResult(lv, mAdapter, data,20);
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						// On failure, null goes through the three-argument overload, with no page
						// size.
						ListViewHelper.handleResult(lv, mAdapter, null);
					}
		});
	}
	
	public class AdapterLiveMyCourse extends AdapterBase<LiveClassRoom>{

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a row is inflated and its ViewHolder stored as the tag only when
			// convertView is null; otherwise the stored holder is reused.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(getActivity(),R.layout.adapter_live_course, null);
				holder = initHolderView(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			setupData( holder , getItem(position));
			
			return convertView;
		}
		
		private void setupData(ViewHolder holder, final LiveClassRoom data) {
			//封面
			if( ! TextUtil.isEmpty( data.getImageMid()) ){
				ImageLoader.getInstance().displayImage(data.getImageMid(), holder.iv_cover);
			}
			
			//直播标记
			if( 1 == data.getStatus() ){
				// Status 1 shows the live flag and 0 hides it; any other status leaves the flag's
				// visibility untouched.
				holder.tv_live_flag.setVisibility(View.VISIBLE);
			}else if( data.getStatus() == 0 ){
				holder.tv_live_flag.setVisibility(View.GONE);;
			}
			
			//标题
			if (!TextUtil.isEmpty(data.getTitle())) {
				holder.tv_title.setText(data.getTitle());
			}else{
				holder.tv_title.setText("标题走丢了~");
			}
			
			//适合年龄
			if (!TextUtil.isEmpty(data.getFit())) {
				// For example, fit "3-6" shows "适合年龄3-6岁" (suitable for ages 3-6); an empty fit
				// gets a single space.
				holder.tv_age.setText("适合年龄"+data.getFit()+"岁");
			}else{
				holder.tv_age.setText(" ");
			}
			
			//人数
			if( data.getNumber() <= 0 ){
				// A number of 0 or less reads "不限人数" (no limit); 6 reads "6人小班课" (6-person small
				// class).
				holder.tv_course_people_num.setText("不限人数");
			}else{
				holder.tv_course_people_num.setText( data.getNumber()+"人小班课" );
			}
			
			//课程报名
			holder.tv_course_apply.setVisibility(View.GONE);
			
			//价格
			holder.tv_price.setVisibility(View.GONE);
			
			holder.lay.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Paid courses (money above 0) go through isLoginDialog. A true result opens
					// the detail at once, and the completion listener opens it after a login done
					// in the dialog. Free courses open directly.
					if( data.getMoney() > 0){  //课程为收费课程
						if ( UserManager.isLoginDialog( getActivity(), manager, new DialogLogin.IOnLoginCompleteListener() {
							
							@Override
							public void onLoginCompleteListener() {
								toLiveCourseDetail( data.getId() );
							}
						}) ){
							toLiveCourseDetail( data.getId() );
						}
					}else{  //课程为免费课程
						toLiveCourseDetail( data.getId() );
					}
				}
			});
		}
		
		private void toLiveCourseDetail(int courseId){
			Intent intent  = new Intent(getActivity(),ActivityLiveCourseDetail.class);
			// The detail screen receives the course id under the "courseId" extra.
			intent.putExtra("courseId", courseId);
			getActivity().startActivity(intent);
		}
		
		private ViewHolder initHolderView(View view) {
			ViewHolder holder = new ViewHolder();
			holder.lay = (RelativeLayout) view.findViewById(R.id.lay);
			holder.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
			holder.tv_live_flag = (TextView) view.findViewById(R.id.tv_live_flag);
			holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			holder.tv_age = (TextView) view.findViewById(R.id.tv_age);
			holder.tv_course_people_num = (TextView) view.findViewById(R.id.tv_course_people_num);
			holder.tv_course_apply = (TextView) view.findViewById(R.id.tv_course_apply);
			holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
			return holder;
		}
		
		private class ViewHolder{
			RelativeLayout lay;
			ImageView iv_cover;
			TextView tv_live_flag,tv_title,tv_age,tv_course_people_num,tv_course_apply,tv_price;
		}
	}
}
