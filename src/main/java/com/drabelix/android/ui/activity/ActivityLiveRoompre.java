/*
 * Detail page for one live preview, identified by the "id" extra. The book button needs a
 * logged-in user, and once roompreAttention succeeds its label changes to booked. The preview
 * itself is found by scanning the full preview list for a matching id.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.model.LiveFoompreDetail;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 直播预告详情："id" 这场预告的封面、标题、开播时间和介绍；可以预约（关注）这场直播
 */
public class ActivityLiveRoompre extends ActivityBaseCommonTitle {

	private String id;
	private ImageView ivCover;
	private TextView tvTitle, tvTime, tvContent;

	@Override
	protected int initContentView() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("直播预告");
		id = getIntent().getStringExtra("id");
		LinearLayout lay = new LinearLayout(this);
		lay.setOrientation(LinearLayout.VERTICAL);
		ivCover = new ImageView(this);
		ivCover.setAdjustViewBounds(true);
		lay.addView(ivCover);
		tvTitle = new TextView(this);
		lay.addView(tvTitle);
		tvTime = new TextView(this);
		lay.addView(tvTime);
		tvContent = new TextView(this);
		lay.addView(tvContent);
		final Button btnAttention = new Button(this);
		btnAttention.setText("预约直播");
		btnAttention.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When this returns true, the click ends here without booking.
				if (UserManager.isLoginToActivity(mContext)) {
					return;
				}
				Request.Live.roompreAttention(mContext, id, new SimpleRespondListener<String>() {
					@Override
					public void onSuccess(String status) {
						btnAttention.setText("已预约");
					}
				});
			}
		});
		lay.addView(btnAttention);
		setContentView(lay);
		// Page 1 with size Integer.MAX_VALUE asks for every preview in one call, so the wanted
		// entry can be picked out locally.
		Request.Live.liveFoompreDetail(this, 1, Integer.MAX_VALUE, new SimpleRespondListener<LiveFoompreDetail>() {
			@Override
			public void onSuccess(LiveFoompreDetail data) {
				for (LiveFoompreDetail.Pres roompre : data.getPres()) {
					// There is no break, so if an id appears twice the last match is what stays on
					// screen.
					if (roompre.getId().equals(id)) {
						ImageLoader.getInstance().displayImage(roompre.getImageMid(), ivCover);
						tvTitle.setText(roompre.getTitle());
						// getPreTime is read as epoch milliseconds and formatted in the device
						// time zone; for example, 0 shows as 1970-01-01 08:00 in a UTC+8 zone.
						tvTime.setText("开播时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(roompre.getPreTime())));
						tvContent.setText(roompre.getContent());
					}
				}
			}
		});
	}
}
