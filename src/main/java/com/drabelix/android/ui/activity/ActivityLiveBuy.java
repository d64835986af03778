/*
 * Purchase page for one paid live, given as the "LiverList" extra. It shows the live's large
 * cover, title and price, and the buy button opens DialogBuyCourse with the price, the live key
 * and the live order type. The dialog reports back through payResultListner. Status 1 opens
 * PLVideoTextureActivity with the live's key, title, content, cover and the whole object, then
 * finishes this page. Status 2 shows a still-confirming toast, and any other value shows a
 * not-completed toast.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.dialog.DialogBuyCourse;
import com.drabelix.android.model.LiverList;
import com.drabelix.android.ui.PLVideoTextureActivity;
import com.brivezo.universalimageloader.core.ImageLoader;

/**
 * 购买付费直播："LiverList" 这场直播的封面、标题和价格；付款成功后进入直播间
 */
public class ActivityLiveBuy extends ActivityBaseCommonTitle {

	/** 订单类型：单场直播 */
	private static final int ORDER_TYPE_LIVE = DialogBuyCourse.TYPE_LIVE;

	/**
	 * Read in onCreate and used by both the button and the pay callback. The extra must be
	 * present, because its getters are called without a null check.
	 */
	private LiverList data;

	@Override
	protected int initContentView() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("购买直播");
		data = (LiverList) getIntent().getSerializableExtra("LiverList");
		LinearLayout lay = new LinearLayout(this);
		lay.setOrientation(LinearLayout.VERTICAL);
		ImageView ivCover = new ImageView(this);
		ivCover.setAdjustViewBounds(true);
		lay.addView(ivCover);
		TextView tvTitle = new TextView(this);
		lay.addView(tvTitle);
		TextView tvPrice = new TextView(this);
		lay.addView(tvPrice);
		Button btnBuy = new Button(this);
		btnBuy.setText("购买");
		btnBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogBuyCourse dialog = new DialogBuyCourse("购买直播", "购买的直播：" + data.getTitle(), data.getMoney(),
						data.getKey(), ORDER_TYPE_LIVE);
				dialog.setIOnPayResultListener(payResultListner);
				dialog.show(getFragmentManager(), "ActivityLiveBuy Pay");
			}
		});
		lay.addView(btnBuy);
		setContentView(lay);
		ImageLoader.getInstance().displayImage(data.getImageBig(), ivCover);
		tvTitle.setText(data.getTitle());
		tvPrice.setText("¥" + data.getMoney());
	}

	private DialogBuyCourse.PayResultListner payResultListner = new DialogBuyCourse.PayResultListner() {
		@Override
		public void payResultData(int payStatus) {
			if (payStatus == 1) {
				Intent intent = new Intent(mContext, PLVideoTextureActivity.class);
				intent.putExtra("key", data.getKey());
				intent.putExtra("title", data.getTitle());
				intent.putExtra("content", data.getContent());
				intent.putExtra("liveCover", data.getImageBig());
				intent.putExtra("liveInfo", data);
				startActivity(intent);
				// Finishing replaces this page with the live, so pressing back from the live skips
				// the purchase page.
				finish();
			} else if (payStatus == 2) {
				toastShort("支付结果确认中");
			} else {
				toastShort("支付未完成");
			}
		}
	};
}
