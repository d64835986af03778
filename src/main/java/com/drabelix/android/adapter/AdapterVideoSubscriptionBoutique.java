/*
 * Binds SubscriptionBoutique items into list rows. getView inflates a row and keeps its child
 * views in a ViewHolder stored as the row's tag, or takes the holder back from a recycled row, and
 * setupData then fills every view from the item at that position. setupData also stores the item
 * on the row container under R.id.first, where the one shared click listener reads it back to open
 * ActivityVideoBoutique with the item and a BoutiqueTo flag.
 */
package com.drabelix.android.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.SubscriptionBoutique;
import com.drabelix.android.ui.activity.ActivityVideoBoutique;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

/**
 * 类描述：推荐订阅精品适配器
 */
@TargetApi(16)
public class AdapterVideoSubscriptionBoutique extends AdapterBase<SubscriptionBoutique> {

	private Context mContext;
	private int screenWidth;
	private int layType = -1;

	public AdapterVideoSubscriptionBoutique(Context context,int screenWidth) {
		mContext = context;
		this.screenWidth = screenWidth;
	}

	public AdapterVideoSubscriptionBoutique(Context context,int screenWidth,int layType) {
		mContext = context;
		this.screenWidth = screenWidth;
		this.layType = layType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row already carries its holder, so the findViewById lookups run once per
		// inflated row rather than on every bind.
		if (convertView == null) {
			convertView = View.inflate(mContext,R.layout.adapter_video_subscription_boutique2, null);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SubscriptionBoutique data = getItem(position);
		setupData(holder, data,position);
		return convertView;
	}

	/**
	 * Title, cover and price are cleared when empty, so a recycled row never keeps the previous
	 * item's text or image for those fields.
	 */
	private void setupData(ViewHolder holder, SubscriptionBoutique data,int position) {
		if(!TextUtil.isEmpty(data.getImageBig())){
			ImageLoader.getInstance().displayImage(data.getImageBig(),holder.iv_cover);
		}else{
			// A recycled ImageView may still have a load pending for an earlier item; cancelling
			// it before clearing stops that image from landing on this row later.
			ImageLoader.getInstance().cancelDisplayTask(holder.iv_cover);
			holder.iv_cover.setImageDrawable(null);
		}

		if(!TextUtil.isEmpty(data.getTitle())){
			holder.tv_title.setText(data.getTitle());
		}else{
			holder.tv_title.setText("");
		}

		StringBuffer sbUpdate=new StringBuffer();
		// The prefix is written for every item, and the update title follows after a colon only
		// when non-empty, so an item without one shows the bare prefix.
		sbUpdate.append("更新至");
		if(!TextUtil.isEmpty(data.updateTitle)){
			sbUpdate.append(": "+data.updateTitle);
		}
		holder.tv_name.setText(sbUpdate.toString());

		if(!TextUtil.isEmpty(data.getPrice())){
			// The price is compared as text: exactly "0" gives the free label, "98" becomes
			// "￥98/年", and "0.00" is shown as a price.
			if(data.getPrice().equals("0")){
				holder.tv_money.setText("免费");
			}else{
				holder.tv_money.setText("￥"+data.getPrice()+"/年");
			}
		}else{
			holder.tv_money.setText("");
		}

		holder.tv_booking_num.setText(data.getBookingCnt()+"人学习");

		// Storing the item rather than the position lets the click handler open the right item
		// without a list lookup, even after the row is rebound.
		holder.lay.setTag(R.id.first, data);
		holder.lay.setOnClickListener(itemClick);
	}

	private class ViewHolder {
		LinearLayout lay;
		
		ImageView iv_cover;

		TextView tv_title;
		TextView tv_name;
		TextView tv_money;
		TextView tv_booking_num;
	}

	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.lay = (LinearLayout) view.findViewById(R.id.lay);
		holder.iv_cover=(ImageView) view.findViewById(R.id.iv_cover);
		holder.tv_title=(TextView) view.findViewById(R.id.tv_title);
		holder.tv_name=(TextView) view.findViewById(R.id.tv_name);
		holder.tv_money=(TextView) view.findViewById(R.id.tv_money);
		holder.tv_booking_num=(TextView) view.findViewById(R.id.tv_booking_num);

		return holder;
	}

	private View.OnClickListener itemClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SubscriptionBoutique data = (SubscriptionBoutique) v.getTag(R.id.first);
			Intent intent = new Intent(mContext, ActivityVideoBoutique.class);
			intent.putExtra("SubscriptionBoutique",data);
			intent.putExtra("BoutiqueTo", true);
			mContext.startActivity(intent);
		}
	};
	
}
