/*
 * Shows the current user's avatar, nickname and age from UserManager, plus a QR code that encodes
 * the user's uid. The code image is sized in onCreate, but the bitmap is generated only once the
 * window gains focus and the view has real dimensions. Generation runs on a background thread, and
 * the result is posted to mHandler, which sets it on the UI thread.
 */
package com.drabelix.android.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.lib.qrcode.zxing.Zxing;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.BitmapUtil;

import java.util.Calendar;

/**
 * 我的二维码
 */
public class QrcodeActivity extends ActivityBaseCommonTitle {

	@InjectView(R.id.iv_avatar)
	private ImageView ivAvatar;
	@InjectView(R.id.tv_nickname)
	private TextView tvNickname;
	@InjectView(R.id.tv_age)
	private TextView tvAge;
	@InjectView(R.id.iv_qrcode)
	private ImageView ivQrcode;

	/**
	 * Set as soon as generation starts, so later focus changes do not start it again.
	 */
	private boolean createdQrcode;

	@Override
	protected int initContentView() {
		return R.layout.activity_qrcode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Square side is the screen width less 150dp, e.g. a 1080px screen at density 3 gives 1080
		// - 450 = 630px.
		int width = getScreenWidth() - dp2px(150);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		ivQrcode.setLayoutParams(lp);
		ImageLoader.getInstance().displayImage(UserManager.getAvatarSmall(), ivAvatar);
		tvNickname.setText(UserManager.getNickName());
		tvAge.setText(getAge() + "岁");
	}

	private int getAge() {
		long birthday = UserManager.getBirthday();
		// A missing or non-positive birthday is shown as 0.
		if (birthday <= 0) {
			return 0;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(birthday);
		Calendar now = Calendar.getInstance();
		// Only calendar years are compared, so the month and day of birth do not change the
		// result; a birth year 10 years before the current one gives 10. A negative difference is
		// clamped to 0.
		int age = now.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
		if (age < 0) {
			age = 0;
		}
		return age;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			final int width = ivQrcode.getWidth();
			final int height = ivQrcode.getHeight();
			final int size = Math.min(width, height);
			// Width and height are zero before layout, so generation waits for a focus change
			// after the view is measured. The flag lets only one thread start, and the smaller
			// side keeps the code square.
			if (!createdQrcode && width > 0 && height > 0) {
				createdQrcode = true;
				new Thread(new Runnable() {

					@Override
					public void run() {
						Bitmap bm = Zxing.CreateQrCode(String.valueOf(UserManager.getUid()), Color.BLACK, size, size);
						if (BitmapUtil.isEnable(bm)) {
							// The bitmap travels in obj with what=1, the only message mHandler
							// acts on.
							mHandler.sendMessage(mHandler.obtainMessage(1, bm));
						}
					}
				}).start();
			}
		}
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Bitmap bm = (Bitmap) msg.obj;
				if (BitmapUtil.isEnable(bm)) {
					ivQrcode.setImageBitmap(bm);
				}
			}
		}
	};
}
