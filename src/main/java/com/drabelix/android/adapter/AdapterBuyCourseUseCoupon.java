/*
 * Shows a user's coupons as rows that can each be ticked and keeps the ticked coupons in a map
 * keyed by coupon id. getView reuses rows through a ViewHolder kept in the view tag, and setupData
 * fills in the name, amount, validity range and radio icon. Tapping a row flips the bean's
 * selected flag, adds it to or removes it from the map, and redraws the list. Callers read the
 * selection from getUseCoupon, and beans already marked selected join the map as soon as their row
 * is drawn.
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
import java.util.HashMap;
import java.util.Map;

/**
 * 购买课程使用优惠券adapter
 */
public class AdapterBuyCourseUseCoupon extends AdapterBase<UserCouponBean> {

	private Context mContext;

	/**
	 * Keys are the id turned into a string (id + ""), so binding or tapping the same coupon twice
	 * still stores it only once.
	 */
	private Map<String, UserCouponBean> useCoupon = new HashMap<String, UserCouponBean>();

	public AdapterBuyCourseUseCoupon(Context context) {
		this.mContext = context;
	}

	/**
	 * Hands out the map itself, so the caller also sees selections made after this call.
	 */
	public Map<String, UserCouponBean> getUseCoupon() {
		return useCoupon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Only a new row is inflated and searched for its views; a recycled row brings its holder
		// back through the tag.
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.adapter_buy_course_use_coupon, null);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		setupData(holder, getItem(position));

		return convertView;
	}

	private void setupData(final ViewHolder holder, final UserCouponBean data) {

		if (!TextUtil.isEmpty(data.getName())) {
			holder.tv_title_coupon.setText(data.getName());
		} else {
			// A coupon with an empty name still gets a row, with a warning text in place of the
			// title.
			holder.tv_title_coupon.setText("该优惠券有些问题，请勿使用");
		}

		// The amount is printed as a Double's string, so 20 shows as "20.0".
		holder.tv_money.setText(new Double(data.getMoney()).toString());

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		String format_start = formatter.format(data.getStartTime());
		String format_end = formatter.format(data.getEndTime());

		holder.tv_time_limit.setText(format_start + "-" + format_end);

		// Drawing a selected bean also records it, so coupons that arrive already selected are in
		// the map once their row has been bound.
		if (data.isSelected()) {
			holder.iv_use_status.setImageResource(R.drawable.radiobtn_select);
			if (!useCoupon.containsKey(data.getId() + "")) {
				useCoupon.put(data.getId() + "", data);
			}
		} else {
			holder.iv_use_status.setImageResource(R.drawable.radiobtn_none);
		}

		// The listener is set again on each bind and captures this row's bean, so a recycled row
		// acts on the item it now shows.
		holder.lay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (data.isSelected()) {
					data.setSelected(false);
					if (useCoupon.containsKey(data.getId() + "")) {
						useCoupon.remove(data.getId() + "");
					}
				} else {
					data.setSelected(true);
					if (!useCoupon.containsKey(data.getId() + "")) {
						useCoupon.put(data.getId() + "", data);
					}
				}

				// Redrawing makes the tapped row's radio icon match the new flag.
				notifyDataSetChanged();
			}
		});

	}

	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.lay = (LinearLayout) view.findViewById(R.id.lay);
		holder.iv_coupon_status = (ImageView) view
				.findViewById(R.id.iv_coupon_status);
		holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
		holder.tv_title_coupon = (TextView) view
				.findViewById(R.id.tv_title_coupon);
		holder.tv_time_limit = (TextView) view.findViewById(R.id.tv_time_limit);
		holder.iv_use_status = (ImageView) view.findViewById(R.id.iv_use_status);
		return holder;
	}

	private class ViewHolder {
		LinearLayout lay;
		ImageView iv_coupon_status;
		TextView tv_money;
		TextView tv_title_coupon;
		TextView tv_time_limit;
		ImageView iv_use_status;
	}
}
