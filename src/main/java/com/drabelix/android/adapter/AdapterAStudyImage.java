/*
 * Binds each learning-center entry (Leardraw) into a recycled list row. getView inflates
 * adapter_a_study_image once per new row, caches its views in a ViewHolder stored as the row tag,
 * and then calls setupData. setupData fills the cover, title, a status line, the study percentage
 * and a click handler. The status line and the click target both branch on getDistinguish(): 0 is
 * treated as a video album and 1 as a live course, and the live branch splits further on
 * getStatus() and getPreTime(). The Context passed to the constructor is used both to inflate rows
 * and to start activities.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Leardraw;
import com.drabelix.android.ui.activity.ActivityLiveCourseDetail;
import com.drabelix.android.ui.activity.ActivityVideoBoutiqueBooking;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.text.SimpleDateFormat;

/**
 * 我的学习中心
 * 
 *
 */
public class AdapterAStudyImage extends AdapterBase<Leardraw> {

	private Context mContext;
	private boolean isShowExpireTimeView = true;
	
	/**
	 * mContext is kept here rather than passed to super(). It must be non-null, because getView
	 * inflates with it and clicks start activities with it.
	 */
	public AdapterAStudyImage(Context context) {
		super();
		this.mContext = context;
	}
	
	public AdapterAStudyImage(Context context, boolean isShowExpireTimeView) {
		super();
		this.mContext = context;
		this.isShowExpireTimeView = isShowExpireTimeView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a new row is inflated. A recycled convertView already carries its ViewHolder as its
		// tag, so findViewById does not run again.
		if(convertView == null){
			convertView = View.inflate(mContext,R.layout.adapter_a_study_image, null);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		/**设置数据*/
		Leardraw data = getItem(position);
		setupData(holder,data);
		return convertView;
	}

	private void setupData(ViewHolder holder, final Leardraw data) {
		/*课程封面*/
		if(!TextUtil.isEmpty(data.getImage())){
			ImageLoader.getInstance().displayImage(data.getImage(), holder.iv_cover);
		}else{
			ImageLoader.getInstance().displayImage("drawable://" + R.drawable.img_common, holder.iv_cover);
		}
		/*标题*/
		if(!TextUtil.isEmpty(data.getTitle())){
			holder.tv_title.setText(data.getTitle());
		}else{
			holder.tv_title.setText("该标题已在前往火星的路上");
		}
		/*直播状态*/
		if(data.getDistinguish() == 0){/*视频*/
			holder.iv_animation.setVisibility(View.GONE);
			if(!TextUtil.isEmpty(data.getClazzName())){
				holder.tv_course_status.setText("已更新至:" + data.getClazzName());
			} else {
				holder.tv_course_status.setText("视频专辑");
			}
		} else {/*直播*/
			if(data.getStatus() == 1){//直播中
				holder.tv_course_status.setText("正在直播");
				holder.iv_animation.setVisibility(View.VISIBLE);
				holder.iv_animation.setPadding(6, 0, 6, 0);
				holder.iv_animation.setImageResource(R.drawable.animtion_live_yellow);
				// The cast holds only while animtion_live_yellow is an animation-list drawable.
				// start() is needed because an AnimationDrawable set this way does not run by
				// itself.
				AnimationDrawable animation = (AnimationDrawable) holder.iv_animation.getDrawable();
				animation.start();
			} else {//未在直播
				holder.iv_animation.setVisibility(View.GONE);
				// getPreTime() is read as epoch milliseconds. A value of 0 or below means there is
				// no next session, so the row reports the course as finished.
				if(data.getPreTime() > 0){//下次直播
					// Pattern "HH" is the 24-hour clock, so 09:30 and 21:30 print apart; a new
					// formatter is built for each row.
					String nextTime = (new SimpleDateFormat("MM月dd日 HH:mm")).format(data.getPreTime());
					holder.tv_course_status.setText("下次直播：" + nextTime);
				}else{//直播完
					holder.tv_course_status.setText("已直播完所有课程");
				}
			}
		}
		/*课程进度*/
		holder.tv_course_progress.setText("已学" + data.getPercentage() + "%");
		holder.tv_validity.setVisibility(View.GONE);
		/*item点击*/
		holder.lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The video screen gets the id as a String under subscripID, and the live screen
				// gets the raw id under courseId. Any distinguish value other than 0 or 1 opens
				// nothing.
				if(data.getDistinguish() == 0){/*视频*/
					Intent intent = new Intent(mContext, ActivityVideoBoutiqueBooking.class);
					intent.putExtra("subscripID", "" + data.getId());
					mContext.startActivity(intent);
				}
				if(data.getDistinguish() == 1){/*直播*/
					Intent intent = new Intent(mContext, ActivityLiveCourseDetail.class);
					intent.putExtra("courseId", data.getId());
					mContext.startActivity(intent);
				}
			}
		});
	}

	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.lay = (RelativeLayout) view.findViewById(R.id.lay);
		holder.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
		holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
		holder.iv_animation = (ImageView) view.findViewById(R.id.iv_animation);
		holder.tv_course_status = (TextView) view.findViewById(R.id.tv_course_status);
		holder.tv_course_progress = (TextView) view.findViewById(R.id.tv_course_progress);
		holder.tv_validity = (TextView) view.findViewById(R.id.tv_validity);
		return holder;
	}
	
	private class ViewHolder{
		RelativeLayout lay;
		ImageView iv_cover;
		TextView tv_title;
		ImageView iv_animation;
		TextView tv_course_status;
		TextView tv_course_progress;
		TextView tv_validity;
	}

}
