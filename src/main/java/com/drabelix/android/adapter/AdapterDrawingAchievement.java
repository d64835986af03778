/*
 * Shows a user's drawing works as rows with a cover image, avatar, title, masked author name, like
 * count and date. addData swaps in a list and redraws, and getView reuses cached ViewHolders.
 * setUpData binds each work and attaches a cover tap that opens one of two detail screens,
 * depending on the work type. The cover height is fixed once per inflated row from its laid-out
 * width.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.DrawingAchievement;
import com.drabelix.android.ui.activity.ActivitySeeChengZhangJiLu;
import com.drabelix.android.ui.activity.ActivitySeeChengZhangJiLuCustomer;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.UpLoadFileToALi;
import com.drabelix.android.utils.Utils;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterDrawingAchievement extends BaseAdapter {

	private Context mContext;
	private List<DrawingAchievement.WorksCollectionBean> customerList = new ArrayList<DrawingAchievement.WorksCollectionBean>();

	public AdapterDrawingAchievement(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Replaces the current list instead of appending to it, then redraws.
	 */
	public void addData(List<DrawingAchievement.WorksCollectionBean> customerList) {
		this.customerList = customerList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return customerList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.adapter_cheng_zhang_ji_lu_customer, null);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DrawingAchievement.WorksCollectionBean data = customerList
				.get(position);
		setUpData(holder, data, position);
		return convertView;
	}

	private class ViewHolder {
		ImageView iv_cover;
		ImageView iv_icon_head;
		TextView tv_title;
		TextView tv_name;
		TextView tv_time;
		TextView tv_zan;
	}

	private void setUpData(ViewHolder holder, final DrawingAchievement.WorksCollectionBean data,
			int position) {
		// 作品图片
		if (!TextUtil.isEmpty(data.getImage())) {
			// UpLoadFileToALi.ALI_SUFFIX_W500 is appended to the stored image URL before loading.
			ImageLoader.getInstance().displayImage(
					data.getImage()+UpLoadFileToALi.ALI_SUFFIX_W500, holder.iv_cover);
		}
		// 头像图片
		if (!TextUtil.isEmpty(data.getSvatarSmall())) {
			BitmapUtils.loadAvatar(holder.iv_icon_head, data.getSvatarSmall());
		}else{
			BitmapUtils.loadAvatar(holder.iv_icon_head, "drawable://" + R.drawable.icon_user_photo_default);
		}
		// 点击
		holder.iv_cover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				// Type 1 opens ActivitySeeChengZhangJiLu and every other type opens the customer
				// variant. Both receive the work id as "proId".
				if(data.getType() == 1){
					intent = new Intent(mContext, ActivitySeeChengZhangJiLu.class);
				}else{
					intent = new Intent(mContext,
							ActivitySeeChengZhangJiLuCustomer.class);					
				}
				intent.putExtra("proId", data.getId());
				mContext.startActivity(intent);
			}
		});
		// 标题
		if (!TextUtil.isEmpty(data.getTitle())) {
			holder.tv_title.setText(data.getTitle());
		}
		// 用户名字
		if (!TextUtil.isEmpty(data.getName())) {
			StringBuffer sb = new StringBuffer(data.getName());
			// A phone number keeps its first three and last four characters, with "****" between
			// them. Any other name keeps its first character and each remaining character becomes
			// one asterisk. For example, a five-character name becomes its first letter plus
			// "****", and a one-character name stays unchanged.
			if (Utils.isPhoneNumber(sb.toString())) {
				sb.replace(3, sb.length() - 4, "****");
			}else{
				int sbLength = sb.length();
				sb.delete(1, sb.length());
				for ( int i=0; i<sbLength-1; i++){
					sb.append("*");
				}
			}
			holder.tv_name.setText(sb.toString());
		}
		// 赞
		holder.tv_zan.setText(data.getGoodCnt()+"");
		
		//时间
		String time = new SimpleDateFormat("yyyy-MM-dd").format(data.getCreateTime());
		// Formatted as yyyy-MM-dd in the default locale and time zone.
		holder.tv_time.setText(time);
	}

	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
		// A final alias, so the anonymous layout listener can capture the holder.
		final ViewHolder tempHolder = holder;
		ViewTreeObserver vto = tempHolder.iv_cover.getViewTreeObserver();
		// Registered once per inflated row, not on every bind. On the first layout it removes
		// itself and sets height = width / 0.8. For example, a cover 400 px wide becomes 500 px
		// tall, a 4:5 portrait shape.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				tempHolder.iv_cover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams params = tempHolder.iv_cover.getLayoutParams();
                params.height = (int)((double)tempHolder.iv_cover.getWidth()/0.8);
                tempHolder.iv_cover.setLayoutParams(params);
            }
		});
		holder.iv_icon_head = (ImageView) view.findViewById(R.id.iv_icon_head);
		holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
		holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
		holder.tv_zan = (TextView) view.findViewById(R.id.tv_zan);
		return holder;
	}

}
