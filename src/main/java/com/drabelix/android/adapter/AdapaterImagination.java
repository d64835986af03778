/*
 * List adapter that shows a feed of video items, each with an embedded player, play count, like
 * toggle and share button. When recommendations are switched on, it can also show course
 * recommendation rows. getItemViewType sorts items by their runtime class, getView inflates or
 * reuses the matching row layout, and a setter fills that row. Clicks on like, share and
 * recommendation cover go through shared listeners that read the row's data back from view tags.
 * Play and full-screen events go out through the two callbacks set by setIOnPlayVideo and
 * setIFullScreen.
 */
package com.drabelix.android.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogLogin;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.bean.ImaginationVideoBean;
import com.drabelix.android.bean.RecommendClazzTypeBean;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityVideoBoutique;
import com.drabelix.android.ui.activity.ActivityVideoBoutiqueBooking;
import com.drabelix.android.widget.LayoutImaginationPlayer;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.io.Serializable;

public class AdapaterImagination extends AdapterBase<Object> {

	/**
	 * Passed to UserManager.isLoginDialog so a login dialog can be shown when a like is tapped
	 * while logged out.
	 */
	private FragmentManager manager;
	private final int VIEW_TYPE_IMAGINATION = 0;
	private final int VIEW_TYPE_RECOMMEND = 1;
	private int recommendPosition = 2;
	private int currentRecommendListPosition  = 0;
	/**
	 * When false, every item is drawn as a video row, whatever its class.
	 */
	private boolean hasRecommend = false;
	private Context mContext;
	private IOnPlayVideo playVideo;
	private IFullScreen fullScreenlistenr;
	
	public AdapaterImagination(Context context, FragmentManager manager) {
		super();
		this.mContext = context;
		this.manager = manager;
	}
	
	public void setHasRecommend(boolean value){
		hasRecommend = value;
	}

	@Override
	public int getItemViewType(int position) {
		// Any item that is not an ImaginationVideoBean, null included, becomes a recommendation
		// row here; setRecommendClazzData then casts it to RecommendClazzTypeBean.
		if(hasRecommend){
			int viewType = VIEW_TYPE_IMAGINATION;
			Object item = getItem(position);
			if(!(item instanceof ImaginationVideoBean)){
				viewType = VIEW_TYPE_RECOMMEND;
			}
			return viewType;
		}else{
			return VIEW_TYPE_IMAGINATION;
		}
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder holderImagination = null;
		ViewHolderRecommend holderRecommend = null;
		// A reused convertView always comes from a row of the same view type, because
		// getViewTypeCount returns 2 and the types are 0 and 1. That is why the tag cast in the
		// else branch matches the holder class.
		if(convertView == null){
			switch (type) {
			case VIEW_TYPE_IMAGINATION:
				convertView = View.inflate(mContext, R.layout.adapater_imagination, null);
				holderImagination = initViewHolder(convertView);
				convertView.setTag(holderImagination);
				break;
			case VIEW_TYPE_RECOMMEND:
				convertView = View.inflate(mContext, R.layout.adapter_imagination_recommend, null);
				holderRecommend = initViewHolderRecommend(convertView);
				convertView.setTag(holderRecommend);
				break;
			}
		}else{
			switch (type) {
			case VIEW_TYPE_IMAGINATION:
				holderImagination = ((ViewHolder)convertView.getTag());
				break;
			case VIEW_TYPE_RECOMMEND:
				holderRecommend = ((ViewHolderRecommend)convertView.getTag());
				break;
			}
		}

		switch (type) {
		case VIEW_TYPE_IMAGINATION:
			setImaginationData(holderImagination,getItem(position),position);
			break;
		case VIEW_TYPE_RECOMMEND:
			setRecommendClazzData(holderRecommend,getItem(position),position);
			break;
		}
		return convertView;
	}

	private void setRecommendClazzData(ViewHolderRecommend holder, Object item, int position) {
		// The title and cover are only set when non-empty. The cover click and share listeners
		// find this bean again through the R.id.first tag.
		final RecommendClazzTypeBean bean = (RecommendClazzTypeBean) item;
		if(!TextUtil.isEmpty(bean.getTitle())){
			holder.tv_title.setText(bean.getTitle());
		}
		if(!TextUtil.isEmpty(bean.getImageBig())){
			loadImage(holder.iv_cover, bean.getImageBig());
			holder.iv_cover.setTag(R.id.first, bean);
			holder.iv_cover.setOnClickListener(clickRecommendCover);
		}
		// Shows the clazz type's booking count followed by a fixed suffix.
		holder.tv_watch_count.setText(bean.getClazzType().getBookingCnt() + "人学习");
		holder.iv_share.setTag(R.id.first, bean);
		holder.iv_share.setOnClickListener(clickRecommendShare);
		
	}

	private void setImaginationData(final ViewHolder holder, Object item, final int position) {
		ImaginationVideoBean bean = (ImaginationVideoBean) item;
		if(bean != null)
			holder.mPlayer.setVideoData(bean.getTitle(), bean.getFullPath(),bean.getImage(), bean.getId());
		holder.mPlayer.setShareLayoutVisibility(View.GONE);
		holder.mPlayer.setTitleVisibility(View.VISIBLE);
		holder.mPlayer.setPlayButtoVisibilityn(View.VISIBLE);
		holder.mPlayer.setPlayButtonImageResource(R.drawable.video_play_imagination);
		// These callbacks capture the position and call getItem(position) only when they fire, so
		// they act on whatever item sits at that position at that moment.
		holder.mPlayer.setILayoutImaginationPlayerClick(new LayoutImaginationPlayer.ILayoutImaginationPlayerClick() {
			
			@Override
			public void iOnPlayClick() {
				if(playVideo != null){
					playVideo.iOnPlayVideo(holder,(ImaginationVideoBean) getItem(position),position);
				}
			}
		});
		holder.mPlayer.setIFullScreenListener(new LayoutImaginationPlayer.IFullScreenListener() {
			
			@Override
			public void fullScreen(long playCurrentPosition) {
				if(fullScreenlistenr != null){
					fullScreenlistenr.fullScreen((ImaginationVideoBean) getItem(position), playCurrentPosition);
				}
				
			}
		});
		// Marks the bean as fully played so the flag survives row recycling.
		holder.mPlayer.setIOnVideoCompletionListener(new LayoutImaginationPlayer.IOnVideoCompletionListener() {
			
			@Override
			public void onVideoCompletion() {
				((ImaginationVideoBean) getItem(position)).setPlayCompletion(true);
				
			}
		});
		holder.tv_watch_count.setText(bean.getPageViews() + "次播放");
		holder.tv_like_count.setText(new Integer(bean.getLikeNum()).toString());
		// A fabulous value of 0 means not liked (grey icon and count); any other value means liked
		// (orange).
		if(bean.getFabulous() == 0){
			holder.iv_like.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_like_g));
			holder.tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_b2b2b2));
		}else{
			holder.iv_like.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_like_o));
			holder.tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_ffb600));
		}
		// The bean, count view and icon are stored as tags so the single shared clickLike listener
		// can work on any row.
		holder.iv_like.setTag(R.id.first, bean);
		holder.iv_like.setTag(R.id.second, holder.tv_like_count);
		holder.iv_like.setTag(R.id.third, holder.iv_like);
		holder.iv_like.setOnClickListener(clickLike);
		holder.iv_share.setTag(R.id.first, bean);
		holder.iv_share.setOnClickListener(clickShare);
	}
	
	/**
	 * A negative current index is ignored, so -1 can stand for no playing row. Otherwise the
	 * playback position is saved on that row's bean.
	 */
	public void setCurrentPosition(int current,long position){
		if(current >= 0)
			((ImaginationVideoBean) getItem(current)).setCurrentPosition(position);
	}
	private View.OnClickListener clickRecommendCover = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			RecommendClazzTypeBean data = (RecommendClazzTypeBean)v.getTag(R.id.first);
			// A cantry of 1 opens the booking screen with the type id under "subscripID". Any
			// other value opens the boutique screen with the same id under "videoId".
			if(data.getClazzType().getCantry() == 1){
				Intent intent = new Intent(mContext,ActivityVideoBoutiqueBooking.class);
				intent.putExtra("subscripID", new Integer(data.getTypeId()).toString());
				mContext.startActivity(intent);
			}else{
				Intent intent = new Intent(mContext,ActivityVideoBoutique.class);
				intent.putExtra("videoId", new Integer(data.getTypeId()).toString());
				mContext.startActivity(intent);
			}
			
		}
	};
	private View.OnClickListener clickRecommendShare = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			RecommendClazzTypeBean data = (RecommendClazzTypeBean)v.getTag(R.id.first);
			// Sharing happens only when isLoginFinishLoginActivity returns true.
			if (UserManager.isLoginFinishLoginActivity(mContext)) {
				ShareDialogUtil
						.shareVideoBoutique(mContext,new Integer(data.getClazzType().getId()).toString(),data.getClazzType().getTitle(),data.getClazzType().getImageBig())
						.share("课程专辑");
			}
		}
	};
	private View.OnClickListener clickLike = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			final ImaginationVideoBean video = (ImaginationVideoBean) v.getTag(R.id.first);
			final TextView tv_count = (TextView) v.getTag(R.id.second);
			final ImageView itemView = (ImageView) v.getTag(R.id.third);
			if(video != null && tv_count != null && itemView != null){
				// If isLoginDialog returns true the like is sent now. Otherwise the same like call
				// runs from the login-complete callback.
				if (UserManager.isLoginDialog(mContext, manager,
						new DialogLogin.IOnLoginCompleteListener() {
							@Override
							public void onLoginCompleteListener() {
								like(video, tv_count,itemView);
							}
						})) {
					like(video, tv_count,itemView);
				} 
			}
			
		}
	};
	private View.OnClickListener clickShare = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ImaginationVideoBean video = (ImaginationVideoBean) v.getTag(R.id.first);
			ShareDialogUtil.shareImaginationVideo(mContext, video.getId()+"", video.getTitle(), video.getImage()).share("想象力课程");
		}
	};
	private void like(final ImaginationVideoBean video,final TextView tv_count,final ImageView itemView) {
		// Sends 1 to like when not yet liked, and 0 to unlike otherwise.
		Request.Imagination.like(mContext, video.getId(), video.getFabulous() == 0 ? 1 : 0, new IRespondListener<Void>() {

			@Override
			public void onSuccess(Void data) {
				// The local state flips only after the server succeeds. For example, likeNum 5
				// with fabulous 0 becomes fabulous 1, count 6, orange. Unliking from there gives
				// back 5 and grey.
				if(video.getFabulous() == 0){
					video.setFabulous(1);
					video.setLikeNum(video.getLikeNum() + 1);
					tv_count.setText(new Integer(video.getLikeNum()).toString());
					itemView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_like_o));
					tv_count.setTextColor(mContext.getResources().getColor(R.color.color_ffb600));
				}else{
					video.setFabulous(0);
					video.setLikeNum(video.getLikeNum() - 1);
					tv_count.setText(new Integer(video.getLikeNum()).toString());
					tv_count.setTextColor(mContext.getResources().getColor(R.color.color_b2b2b2));
					itemView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_like_g));
				}
			}
			
			// On failure nothing changes, so the row keeps its previous like state.
			@Override
			public void onFail(int status, String error, HttpResult result) {
				
			}
		});
	}
	private ViewHolderRecommend initViewHolderRecommend(View view) {
		ViewHolderRecommend holder = new ViewHolderRecommend();
		holder.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
		holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
		holder.tv_watch_count = (TextView) view.findViewById(R.id.tv_watch_count);
		holder.iv_share = (ImageView) view.findViewById(R.id.iv_share);
		return holder;
	}

	private ViewHolder initViewHolder(View v) {
		ViewHolder holder = new ViewHolder();
		holder.mPlayer = (LayoutImaginationPlayer) v.findViewById(R.id.mPlayer);
		holder.tv_watch_count = (TextView) v.findViewById(R.id.tv_watch_count);
		holder.iv_like = (ImageView) v.findViewById(R.id.iv_like);
		holder.tv_like_count = (TextView) v.findViewById(R.id.tv_like_count);
		holder.iv_share = (ImageView) v.findViewById(R.id.iv_share);
		return holder;
	}
	
	/**
	 * Public and Serializable because it is handed to IOnPlayVideo listeners, which reach the
	 * row's player through getLayoutImaginationPlayer.
	 */
	public class ViewHolder implements Serializable{
		LayoutImaginationPlayer mPlayer;
		TextView tv_watch_count;
		ImageView iv_like;
		TextView tv_like_count;
		ImageView iv_share;
		
		public LayoutImaginationPlayer getLayoutImaginationPlayer() {
			return mPlayer;
		}
	}
	private class ViewHolderRecommend {
		ImageView iv_cover;
		TextView tv_title;
		TextView tv_watch_count;
		ImageView iv_share;
	}

	/**
	 * Fired when a row's play button is tapped, with that row's holder, bean and position.
	 */
	public static interface IOnPlayVideo{
		public void iOnPlayVideo(ViewHolder holder,ImaginationVideoBean bean,int position);
	}
	public void setIOnPlayVideo(IOnPlayVideo listener){
		playVideo = listener;
	}
	public void setIFullScreen(IFullScreen listenr){
		fullScreenlistenr = listenr;
	}
	public static interface IFullScreen{
		/**
		 * 
		 * @param playCurrentPosition 全屏播放时已经播放到了什么位置
		 */
		public void fullScreen(ImaginationVideoBean bean,long playCurrentPosition);
	}

	/**
	 * Must stay equal to the number of view type constants, 0 and 1, or convertView reuse would
	 * mix the row layouts.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
}
