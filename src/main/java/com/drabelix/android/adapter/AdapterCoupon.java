/*
 * Binds user coupons to recycled list rows. The coupon status picks the background and the status
 * overlay, and the row also shows the name, the amount and the validity range. getView takes a
 * cached ViewHolder from the row tag when a recycled view is given, and always rebinds through
 * setupData.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.bean.UserCouponBean;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdapterCoupon extends AdapterBase<UserCouponBean> {

	private Context mContext;

	public AdapterCoupon(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_coupon, null);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setupData(holder, getItem(position));
		return convertView;
	}

	private class ViewHolder {
		LinearLayout lay;
		ImageView iv_coupon_status;
		TextView tv_money;
		TextView tv_title_coupon;
		TextView tv_time_limit;
		ImageView iv_use_status;
	}

	/**
	 * Status 0 uses the usable background and hides the overlay. Any other status uses the
	 * past-due background and shows the overlay, with one image for status 1 and the other image
	 * for every other value. Both branches set visibility, so a recycled row never keeps a stale
	 * overlay. The amount goes through Double.toString, so a whole amount such as 5 shows as
	 * "5.0".
	 */
	private void setupData(ViewHolder holder, UserCouponBean data) {
		// 背景图片
		
		if(data.getStatus() == 0){//未使用
			holder.iv_coupon_status.setImageResource(R.drawable.bg_coupon_money_usable);
			holder.iv_use_status.setVisibility(View.GONE);
		}else{
			holder.iv_coupon_status.setImageResource(R.drawable.bg_coupon_money__pastdue);
			if(data.getStatus() == 1){
				holder.iv_use_status.setImageResource(R.drawable.status_coupon_usable);
			}else{
				holder.iv_use_status.setImageResource(R.drawable.status_coupon_pastdue);
			}
			
			holder.iv_use_status.setVisibility(View.VISIBLE);
		}
		
		// 优惠券名字
		if (!TextUtil.isEmpty(data.getName()))
			holder.tv_title_coupon.setText(data.getName());
		else
			holder.tv_title_coupon.setText("该优惠券有些问题，请勿使用");
		
		//金额
		holder.tv_money.setText(new Double(data.getMoney()).toString());
		
		// 时间
		String startTime = new SimpleDateFormat("yyyy.MM.dd").format(new Date(data.getStartTime()));
		String endTime = new SimpleDateFormat("yyyy.MM.dd").format(new Date(data.getEndTime()));
		// The start and end are each passed to new Date, formatted as yyyy.MM.dd, and joined with
		// a hyphen.
		holder.tv_time_limit.setText(startTime + "-" + endTime);
	
		
	}

	/**
	 * Looks up each child view once per inflated row, so rebinding a reused row needs no
	 * findViewById calls.
	 */
	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.lay = (LinearLayout) view.findViewById(R.id.lay);
		holder.iv_coupon_status = (ImageView) view
				.findViewById(R.id.iv_coupon_status);
		holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
		holder.tv_title_coupon = (TextView) view
				.findViewById(R.id.tv_title_coupon);
		holder.tv_time_limit = (TextView) view.findViewById(R.id.tv_time_limit);
		holder.iv_use_status = (ImageView) view
				.findViewById(R.id.iv_use_status);
		return holder;
	}

}
