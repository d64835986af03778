/*
 * Adapter for a list of reward income orders, one row per ARewardProfitOrder showing the payer's
 * avatar, nickname, rewarded work, pay time and amount. getView reuses rows through a ViewHolder
 * stored in the view tag, and setupData fills it.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.ARewardProfitOrder;
import com.drabelix.android.utils.BitmapUtils;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.FailReason;
import com.brivezo.universalimageloader.core.assist.ImageLoadingListener;
import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterARewardProfit extends AdapterBase<ARewardProfitOrder> {
	private Context mContext;

	public AdapterARewardProfit(Context context) {
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.adapter_areward_profit, null);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ARewardProfitOrder data = getItem(position);
		setupData(holder, data);
		return convertView;
	}

	private void setupData(ViewHolder holder, ARewardProfitOrder data) {
		if (!TextUtil.isEmpty(data.getAvatar_small())) {
			BitmapUtils.loadAvatar(holder.ivAvatar, data.getAvatar_small());
		} else {
			BitmapUtils.loadAvatar(holder.ivAvatar,
					"drawable://" + R.drawable.icon_user_photo_default);
		}
		if (!TextUtil.isEmpty(data.getNick_name())) {
			holder.tvName.setText(data.getNick_name());
		}
		// Type 4 gets a fixed live-stream label. Other types get a prefix plus the title, but only
		// when the title is non-empty.
		if(data.getType() == 4){
			holder.tvWorks.setText("打赏直播");
		}else{
			if (!TextUtil.isEmpty(data.getTitle())) {
				holder.tvWorks.setText("打赏" + data.getTitle());
			}
		}
		
		if (!TextUtil.isEmpty(data.getPay_time())) {
			holder.tvTime.setText(data.getPay_time());
		}
		if (!TextUtil.isEmpty(data.getMoney())) {
			// The amount string is shown after a currency sign.
			holder.tvMoney.setText("￥" + data.getMoney());
		}
	}

	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
		holder.tvName = (TextView) view.findViewById(R.id.tv_name);
		holder.tvWorks = (TextView) view.findViewById(R.id.tv_works);
		holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
		holder.tvMoney = (TextView) view.findViewById(R.id.tv_money);
		return holder;
	}

	/**
	 * UIL加载头像
	 */
	private void loadAvatar(final ViewHolder holder, ARewardProfitOrder data) {
		// Requests the avatar at 60 by 60 dp. On success it rounds the bitmap before showing it,
		// and a null result or a cancelled load clears the image. A failed load leaves the image
		// unchanged.
		ImageLoader.getInstance().loadImage(data.getAvatar_small(),
				new ImageSize(dp2px(60), dp2px(60)),
				null, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View v,
							Bitmap loadedImage) {
						if (loadedImage != null) {
							Bitmap bm = BitmapUtil
									.convertRoundedBitmap(loadedImage);
							holder.ivAvatar.setImageBitmap(bm);
						} else {
							holder.ivAvatar.setImageBitmap(null);
						}

					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						holder.ivAvatar.setImageBitmap(null);
					}
				});
	}

	private class ViewHolder {
		ImageView ivAvatar;
		TextView tvName, tvWorks, tvTime, tvMoney;
	}
}
