/*
 * Binds bought or subscribed video series to list rows and sends a tap to a watch screen or a
 * boutique detail screen. AdapterBase supplies the beans through getItem. Each row's bean is
 * stored as a tag on its layout, and one shared click listener reads it back, so the listener
 * holds no per-row state. The fromPurchase flag given at construction makes every tapped item
 * count as bought before the choice of screen is made. Cover images are resized once after their
 * first layout so that their height follows their width.
 */
package com.drabelix.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.SubscriptionBoutique;
import com.drabelix.android.ui.activity.ActivityVideoBoutique;
import com.drabelix.android.ui.activity.ActivityVideoBoutiqueBooking;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.util.TimeUtil;
import com.brivezo.widget.adapter.AdapterBase;

/**
 * Function:我的购买
 * 
 */
public class AdapterMyPurchase extends AdapterBase<SubscriptionBoutique> {
	private Context mContext;
	/**
	 * When true, onClick sets isbuy to 1 on the tapped bean, which always leads to the watch
	 * screen.
	 */
	private boolean fromPurchase=false;
	
	public AdapterMyPurchase(Context context,boolean fromPurchase) {
		this.mContext = context;
		this.fromPurchase=fromPurchase;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_my_purchase, null);
			holder=initViewHolder(convertView,position);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder)convertView.getTag();
		}
		final SubscriptionBoutique data=getItem(position);
		setupData(holder,data);
		return convertView;
	}

	private void setupData(ViewHolder holder, final SubscriptionBoutique data) {
		if(!TextUtil.isEmpty(data.getIpimageBig())){
			ImageLoader.getInstance().displayImage(data.getIpimageBig(), holder.iv_cover);
		}
		if(!TextUtil.isEmpty(data.getTitle())){
			holder.tv_title.setText(data.getTitle());
		}
		// Name and intro are joined with two spaces; either may be absent, so an intro alone gives
		// a subtitle that starts with two spaces.
		String tName="";
		if(!TextUtil.isEmpty(data.getTname())){
			tName=data.getTname();
		}
		if(!TextUtil.isEmpty(data.getTintro())){
			tName=tName+"  "+data.getTintro();
		}
		holder.tv_name.setText(tName);
		// The time-difference text from TimeUtil gets the "更新" suffix appended.
		holder.tv_updatetime.setText(TimeUtil.getTimeDifferences(data.getLastUpdateTime())+"更新");
		
		// Built as "更新至第N期 | ctitle"; with no update count the text starts with " | ".
		String bookingNum="";
		
		if(!TextUtil.isEmpty(data.getUpdateCount())){
			bookingNum="更新至第"+data.getUpdateCount()+"期";
		}
		if(!TextUtil.isEmpty(data.getCtitle())){
			bookingNum=bookingNum+" | "+data.getCtitle();
		}
		holder.tv_booking_num.setText(bookingNum);
		
		// The tag under R.id.first carries the bean to the shared itemClick listener.
		holder.lay.setTag(R.id.first, data);
		holder.lay.setOnClickListener(itemClick);
	}
	
	private View.OnClickListener itemClick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			SubscriptionBoutique data=(SubscriptionBoutique)v.getTag(R.id.first);
			if(fromPurchase){
				// This changes the bean itself, so the bought state stays in the adapter's data
				// for later taps.
				data.setIsbuy(1);
			}
			
			
			// A price string of exactly "0" or a bought item opens the watch screen; otherwise
			// cantry equal to 1 does the same, and anything else opens ActivityVideoBoutique with
			// the booking flag set to "1".
			if(data.getPrice().equals("0")||data.getIsbuy()==1){
				//观看
				Intent intent=new Intent(mContext,ActivityVideoBoutiqueBooking.class);
				intent.putExtra("SubscriptionBoutique", data);
				intent.putExtra("isBookingFrom", true);
				mContext.startActivity(intent);
			}else{
				//购买后的观看
				if(data.getCantry()==1){
			    	 Intent intent=new Intent(mContext,ActivityVideoBoutiqueBooking.class);
			    	 intent.putExtra("SubscriptionBoutique", data);
			    	 intent.putExtra("isBookingFrom", true);
						mContext.startActivity(intent);
				}else{
					Intent intent=new Intent(mContext,ActivityVideoBoutique.class);
					 data.setIsbooking("1");
			       	intent.putExtra("SubscriptionBoutique", data);
			       	intent.putExtra("BoutiqueTo", true);
			       	mContext.startActivity(intent);
				}
			   }
			   
		}
	};
	
	private ViewHolder initViewHolder(View view,int position){
		final ViewHolder holder=new ViewHolder();
		holder.lay=(LinearLayout)view.findViewById(R.id.lay);
		holder.iv_cover=(ImageView)view.findViewById(R.id.iv_cover);
		// The cover's height depends on its laid-out width, which is only known after the first
		// layout pass.
		final ViewTreeObserver vto = holder.iv_cover.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				// Removes itself first, so the resize runs only once for each inflated row even
				// though setLayoutParams causes another layout pass.
				holder.iv_cover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				ViewGroup.LayoutParams params = holder.iv_cover.getLayoutParams();
				int width = holder.iv_cover.getWidth();
				//高宽比 13:10
				params.height=(width/10)*13;
				holder.iv_cover.setLayoutParams(params);
			}
		});
		holder.tv_title=(TextView)view.findViewById(R.id.tv_title);
		holder.tv_name=(TextView)view.findViewById(R.id.tv_name);
		holder.tv_updatetime=(TextView)view.findViewById(R.id.tv_updatetime);
		holder.tv_booking_num=(TextView)view.findViewById(R.id.tv_booking_num);
		return holder;
	}
	
	private class ViewHolder{
		LinearLayout lay;
		ImageView iv_cover;
		TextView tv_title;
		TextView tv_name;
		TextView tv_updatetime;
		TextView tv_booking_num;
	}
	
}
