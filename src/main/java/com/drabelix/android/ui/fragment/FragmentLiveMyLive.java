/*
 * Lists the user's own live rooms, 10 per page, in a pull-to-refresh, load-more list whose root
 * view is built once and reused. Each successful request keeps the response's marker and passes
 * its rooms to ListViewHelper.handleResult; a failure passes null. The inner AdapterMyLive binds
 * each LiverList row: a replay or live badge, a masked name, title, description and viewer count.
 * Its click handlers open the host's profile, the live or replay player, or a share card dialog
 * after a login check.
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
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogShareLiveCard;
import com.drabelix.android.model.Live;
import com.drabelix.android.model.LiverList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.PLVideoTextureActivity;
import com.drabelix.android.ui.PLVideoTextureBackActivity;
import com.drabelix.android.ui.activity.ActivityUserInfo;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.Utils;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

public class FragmentLiveMyLive extends FragmentBase implements IOnRefreshListener {

	private View view;
	private PullRefreshLoadMoreListView lv;
	private AdapterMyLive mAdapter;
	/**
	 * 直播列表需要的字段标识
	 */
	String marker = "";
	private FragmentManager manager;
	
	/** Used by the system to re-create the page; the manager is not used by this page. */
	public FragmentLiveMyLive() {
	}

	public FragmentLiveMyLive(FragmentManager manager){
		this.manager = manager;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is cached, so initView and the first request run only when it is first
		// built; a later call detaches it from its old parent before returning it.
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
		mAdapter = new AdapterMyLive();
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
	 * Resetting the page number first makes a refresh start over, while loadMore keeps the list's
	 * current page.
	 */
	private void resetData() {
		lv.resetPageNo();
		request();
	}
	
	
	private void request() {
		
		Request.Live.getMyLive(getActivity(),lv.getPageNo(), 10, new IRespondListener<Live>() {
			
			@Override
			public void onSuccess(Live data) {
				// marker is replaced by the one from each successful response, and the rooms go to
				// the helper with the same page size of 10 used in the request.
				marker = data.getMarker();
				ListViewHelper.handleResult(lv, mAdapter, data.getRoom(),10);
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				ListViewHelper.handleResult(lv, mAdapter, null,10);
			}
		});
	}
	
	public class AdapterMyLive extends AdapterBase<LiverList>{
		
		/**
		 * Chooses which id is sent as the player's "key": "ActivityUserInfoList" sends uniqueId
		 * and any other value sends key. In this class it stays empty, so key is used.
		 */
		private String fromOn = "";
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows reuse the ViewHolder stored as the tag; only a null convertView is
			// inflated and tagged.
			if ( convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.adapter_qiniu_live, null);
				holder = initViewHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			final LiverList data = getItem(position);
			setupData(holder, data);
			return convertView;
		}
		
		private void setupData( ViewHolder holder, final LiverList data ){
			
			//监测直播状态,是否为回放
			if (data.getStatus() == 0) {
			
				// Status 0 is a replay (回放, yellow badge) and 1 is live (直播中, green badge); other
				// values leave the badge text and background untouched.
				holder.tvStatus.setText("回放");
				holder.tvStatus.setBackground(getActivity().getResources().getDrawable(
						R.drawable.shape_circle20_solid_appyellow));
			} else if (data.getStatus( ) == 1) {
				
				holder.tvStatus.setText("直播中");
				holder.tvStatus.setBackground(getActivity().getResources().getDrawable(
						R.drawable.shape_circle20_solid_green));
			}
			holder.iv_live_status.setVisibility(View.GONE);
			
			// 头像
			BitmapUtils.loadAvatar(holder.ivAvatar, TextUtil.isEmpty(data.getAvatarSmall()) ? "drawable://" + R.drawable.icon_user_photo_default : data.getAvatarSmall());
			holder.ivAvatar.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent  = new Intent(getActivity(),ActivityUserInfo.class);
					intent.putExtra("userId", data.getUserId());
					getActivity().startActivity(intent);
				}
			});

			// 封面
			if (!TextUtil.isEmpty(data.getImageMid())) {
				ImageLoader.getInstance().displayImage(data.getImageMid(),
						holder.ivCover);
			} else {
				ImageLoader.getInstance().displayImage(null, holder.ivCover);
			}
			
			
			//直播或直播回放入口
			holder.ivCover.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Status 0 opens the replay player directly with the mid-size cover and key.
					// Status 1 goes through startWatchLive, which adds the login check. Other
					// statuses do nothing.
					if (data.getStatus( ) == 0) {
						Intent intent = new Intent(getActivity(), PLVideoTextureBackActivity.class);
						intent.putExtra("liveCover", data.getImageMid());
						intent.putExtra("key", data.getKey());
						getActivity().startActivity(intent);
					}
					if( data.getStatus( ) == 1 ){
						startWatchLive(data);
					}
				}
			});

			//昵称
			if (!TextUtil.isEmpty(data.getName())) {
				StringBuffer name=new StringBuffer(data.getName());
				
				// A name that Utils.isPhoneNumber accepts keeps its first 3 and last 4 characters,
				// with "****" in between: "12345678901" becomes "123****8901".
				if(Utils.isPhoneNumber(name.toString())) name.replace(3, name.length()-4, "****");
				
				holder.tvTeacher.setText(name.toString());
			}
			
			//标题
			if (!TextUtil.isEmpty(data.getTitle())) {
				holder.tvTitle.setText(data.getTitle());
			} else {
				holder.tvTitle.setText("");
			}
			
			//描述
			if (!TextUtil.isEmpty(data.getContent())) {
				holder.tvContent.setText(data.getContent());
			} else {
				holder.tvContent.setText("");
			}
			
			//观看人数
			if (!TextUtil.isEmpty(data.getFanCnt())) {
				// fanCnt is a string: "25" shows "25人观看" (25 watching), and an empty value clears
				// the text.
				holder.tvWatch.setText(data.getFanCnt() + "人观看");
			} else {
				holder.tvWatch.setText("");
			}
			
			// 分享直播卡
			holder.iv_share.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					/** 登录判断 */
					if (!UserManager
							.isLoginToActivity(getActivity())) {

						// The share card is shown only when isLoginToActivity returns false, and
						// it is built from the big cover image.
						DialogShareLiveCard dialog = new DialogShareLiveCard( data.getImageBig());

						dialog.show(getActivity().getSupportFragmentManager(), "ShareLiveCard");

					}
				}
			});
		}
		
		private void startWatchLive(LiverList data) {

			// The status-1 branch starts the live player only after the login check, and sends
			// title, content, big cover and the whole row as "liveInfo". Every other status opens
			// the replay player with just key and big cover, with no login check.
			if (data.getStatus() == 1) {

				/** 登录判断 */
				if (!UserManager
						.isLoginToActivity(getActivity())) {

					Intent intent = new Intent(getActivity(), PLVideoTextureActivity.class);
					if (fromOn.equals("ActivityUserInfoList")) {
						intent.putExtra("key", data.getUniqueId());
					} else {
						intent.putExtra("key", data.getKey());
					}
					intent.putExtra("title", data.getTitle());
					intent.putExtra("content", data.getContent());
					intent.putExtra("liveCover", data.getImageBig());
					intent.putExtra("liveInfo", data);
					getActivity().startActivity(intent);
				}
			} else {
				Intent intent = new Intent(getActivity(), PLVideoTextureBackActivity.class);
				if (fromOn.equals("ActivityUserInfoList")) {
					intent.putExtra("key", data.getUniqueId());
				} else {
					intent.putExtra("key", data.getKey());
				}
				intent.putExtra("liveCover", data.getImageBig());
				getActivity().startActivity(intent);
			}
		}
		
		
		private ViewHolder initViewHolder( View view ){
			ViewHolder holder = new ViewHolder();
			holder.lay_top = (RelativeLayout) view.findViewById(R.id.lay_top);
			holder.lay_cover = (RelativeLayout) view.findViewById(R.id.lay_cover);
			holder.iv_live_status = (ImageView) view.findViewById(R.id.iv_live_status);
			holder.ivCover = (ImageView) view.findViewById(R.id.iv_cover);
			holder.ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
			holder.tvStatus = (TextView) view.findViewById(R.id.tv_status);
			holder.tvTeacher = (TextView) view.findViewById(R.id.tv_teacher);
			holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
			holder.tvContent = (TextView) view.findViewById(R.id.tv_content);
			holder.tvWatch = (TextView) view.findViewById(R.id.tv_watch);
			holder.iv_share = (ImageView) view.findViewById(R.id.iv_share);
			return holder;
		}
		
		private class ViewHolder{
			RelativeLayout lay_top,lay_cover;
			ImageView iv_live_status, ivCover,ivAvatar,iv_share;
			TextView tvStatus,tvTeacher,tvTitle,tvContent,tvWatch;
		}
	}
}
