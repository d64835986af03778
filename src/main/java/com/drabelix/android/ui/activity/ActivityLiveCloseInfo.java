/*
 * Shows the summary of a live broadcast that has just ended and lets the host share it. onCreate
 * reads the room key and share texts from the intent, shows a progress indicator and requests the
 * close summary. The response is stored in info and rendered by setData, which can only run after
 * that callback. Tapping a platform icon highlights it and records the choice in sharePlatfrom;
 * the bottom button then either shares to that platform or closes the screen. Share results come
 * back through ShareStatisticsListener, which posts them to mHandler so the toasts and the finish
 * run on the main thread.
 */
package com.drabelix.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.model.LiveCloseInfo;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.BitmapUtils;
import com.brivezo.net.HttpResult;
import com.brivezo.social.Platforms;
import com.brivezo.social.ShareUtil;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.util.HashMap;

/**
 * 结束直播信息
 *
 */
public class ActivityLiveCloseInfo extends Activity implements View.OnClickListener {

	private ImageView ivClose;
	private ImageView ivAvatar;
	private TextView tvName;
	private TextView tvTime;
	private TextView tvMoney;
	private TextView tvMaxOnline;
	private TextView tvFans;
	private TextView tvShareCount;
	private TextView tvBack;
	private ImageView rbWeiXin;
	private ImageView rbWechatFav;
	private ImageView rbWeibo;
	private ImageView rbQzone;
	private ImageView rbQQ;
	
	/**
	 * Platform chosen by the icon clicks, one of the five tags matched in the tv_back branch of
	 * onClick; empty means none, and then the bottom button closes the screen instead of sharing.
	 */
	private String sharePlatfrom="";
	private String liveName="";
	private String liveContent="";
	private String coverPath="";
	private String roomId="";
	
	/**
	 * Sent with the close-summary request; read from the intent extra of the same name.
	 */
	private String key;
	/**
	 * Close summary from the server; stays null until the request succeeds, and setData reads it
	 * without a check.
	 */
	private LiveCloseInfo info;
	/**
	 * Id of the view clicked before the current one; comparing it with the clicked icon lets a
	 * second tap on the same icon undo its highlight.
	 */
	private int shareId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_live_close_info);

		// Dismissed in both callbacks of queryLiveCloseInfo, so the indicator stays up until the
		// request ends.
		Progress.showProgress(this);
		
		key=getIntent().getStringExtra("key");
		liveName=getIntent().getStringExtra("liveName");
		liveContent=getIntent().getStringExtra("liveContent");
		coverPath=getIntent().getStringExtra("coverPath");
		roomId=getIntent().getStringExtra("roomId");
		
		// Views are bound before the request because its success callback writes into them.
		initView();
		
		queryLiveCloseInfo();
	}
	
	private void initView() {

		ivClose = (ImageView) findViewById(R.id.iv_close);
		ivClose.setOnClickListener(this);
		ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvMoney = (TextView) findViewById(R.id.tv_money);
		tvMaxOnline = (TextView) findViewById(R.id.tv_max_online);
		tvFans = (TextView) findViewById(R.id.tv_fans);
		tvShareCount = (TextView) findViewById(R.id.tv_share_cout);
		tvBack = (TextView) findViewById(R.id.tv_back);
		tvBack.setOnClickListener(this);
	     rbWeiXin=(ImageView) findViewById(R.id.rb_weixin);
	     rbWeiXin.setOnClickListener(this);
	     rbWechatFav=(ImageView) findViewById(R.id.rb_wechat_fav);
	     rbWechatFav.setOnClickListener(this);
	     rbWeibo=(ImageView) findViewById(R.id.rb_weibo);
	     rbWeibo.setOnClickListener(this);
	     rbQzone=(ImageView) findViewById(R.id.rb_qzone);
	     rbQzone.setOnClickListener(this);
	     rbQQ=(ImageView) findViewById(R.id.rb_qq);
	     rbQQ.setOnClickListener(this);
		
	}
	
	private void queryLiveCloseInfo() {

		Request.Live.liveClose(this, key,
				new IRespondListener<LiveCloseInfo>() {

					@Override
					public void onSuccess(LiveCloseInfo data) {

						info = data;
						
						setData();
						
						Progress.dismissProgress();
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						ToastUtil.showShort(ActivityLiveCloseInfo.this, "网络异常");
						Progress.dismissProgress();
					}
				});
	}
	
	private void setData(){
		
		// An empty avatar falls back to the bundled default picture, passed through the same
		// loader as a drawable URI.
		BitmapUtils.loadAvatar(ivAvatar, TextUtil.isEmpty(info.getAvatar())?"drawable://" + R.drawable.icon_user_photo_default:info.getAvatar());
		tvName.setText(UserManager.getNickName());
		
		// Splits a duration in seconds into hours, minutes and seconds; 3725 gives 1, 2 and 5 and
		// the text 1:2:5, with no zero padding.
		long time=info.getTime();
		long hour=time/3600;
		long min=time%3600/60;
		long second=time%60;
		tvTime.setText(hour+":"+min+":"+second);
		
		tvMaxOnline.setText(info.getMax());
		tvFans.setText(info.getNewFan());
		tvShareCount.setText(info.getShare());
		// An empty total is shown as ￥0.
		tvMoney.setText("￥"+(TextUtil.isEmpty(info.getTotalMoney())?"0":info.getTotalMoney()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			this.finish();
			break;
		case R.id.rb_weixin:
			// Tapping the icon that was also the last view clicked only restores every icon to its
			// normal picture; any other icon clears the others, then takes its highlighted picture
			// and sets the platform tag.
			if(shareId==v.getId()){
				resetShare();
			}else {
				resetShare();
				rbWeiXin.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_weixin_h));
				sharePlatfrom="weixin";
			}
			break;
		case R.id.rb_wechat_fav:
			if(shareId==v.getId()){
				resetShare();
			}else {
				resetShare();
				rbWechatFav.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_live_wechat_fav_h));
				sharePlatfrom="WechatFav";
			}
			break;
		case R.id.rb_weibo:
			if(shareId==v.getId()){
				resetShare();
			}else {
				resetShare();
				rbWeibo.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_sina_h));
				sharePlatfrom="weibo";
			}
			break;
		case R.id.rb_qq:
			if(shareId==v.getId()){
				resetShare();
			}else {
				resetShare();
				rbQQ.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_qq_h));
				sharePlatfrom="qq";
			}
			break;
		case R.id.rb_qzone:
			if(shareId==v.getId()){
				resetShare();
			}else {
				resetShare();
				rbQzone.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_qzone_h));
				sharePlatfrom="qzone";
			}
			break;
		case R.id.tv_back:
			// With a platform chosen, the button shares a link built from the room id, the user's
			// small avatar, the live title and the nickname, and the screen stays open until the
			// listener reports; with none chosen it just closes.
			if(!TextUtil.isEmpty(sharePlatfrom)){
				if(sharePlatfrom.equals("weixin")){
					ShareUtil.share2Wechat(this, ShareDialogUtil.createShareLiveUrl(this, Platforms.WECHAT, roomId, UserManager.getAvatarSmall(), liveName,UserManager.getNickName()), new ShareStatisticsListener());
				}
				if(sharePlatfrom.equals("WechatFav")){
					ShareUtil.share2WechatMoments(this, ShareDialogUtil.createShareLiveUrl(this, Platforms.WECHAT_MOMENTS, roomId, UserManager.getAvatarSmall(), liveName, UserManager.getNickName()), new ShareStatisticsListener());		
				}
				if(sharePlatfrom.equals("qq")){
					ShareUtil.share2QQ(this, ShareDialogUtil.createShareLiveUrl(this, Platforms.QZONE, roomId, UserManager.getAvatarSmall(), liveName,UserManager.getNickName()), new ShareStatisticsListener());
				}
				if(sharePlatfrom.equals("weibo")){
					ShareUtil.share2SinaWeibo(this, ShareDialogUtil.createShareLiveUrl(this, Platforms.SINA_WEIBO, roomId, UserManager.getAvatarSmall(), liveName, UserManager.getNickName()), new ShareStatisticsListener());
				}
				if(sharePlatfrom.equals("qzone")){
					ShareUtil.share2Qzone(this, ShareDialogUtil.createShareLiveUrl(this, Platforms.QZONE, roomId, UserManager.getAvatarSmall(), liveName, UserManager.getNickName()), new ShareStatisticsListener());
				}
			}else {
				finish();
			}
			break;
		default:
			break;
		}
		// Recorded for every click, including the close and bottom buttons, so the toggle check
		// compares against whatever was clicked last.
		this.shareId = v.getId();
	}
	
	/**
	 * Puts all five platform icons back to their normal pictures; callers apply a highlighted
	 * picture afterwards.
	 */
	private void resetShare(){
		
		rbWeiXin.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_weixin_n));
		rbWechatFav.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_live_wechat_fav_n));
		rbWeibo.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_sina_n));
		rbQzone.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_qzone_n));
		rbQQ.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.share_qq_n));
		
	}
	
	/**
	 * Codes come from ShareStatisticsListener: 1 is cancel, 2 success, 3 error with the action in
	 * arg1 and the throwable in obj. Only a successful share closes the screen.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 成功
			case 2:
				ToastUtil.showShort(BabyPlanApp.getContext(), "分享成功");
				finish();
				break;

			// 失败
			case 3:
				ToastUtil.showShort(BabyPlanApp.getContext(), "分享失败"
						+ msg.arg1);

				Throwable thr = (Throwable) msg.obj;
				break;

			// 取消
			case 1:
				ToastUtil.showShort(BabyPlanApp.getContext(), "分享取消");
				break;
			}
		}
	};
	
	/**
	 * Turns each share callback into a message for mHandler, which was created on the main thread,
	 * so the UI work happens on that thread's looper.
	 */
	private class ShareStatisticsListener implements PlatformActionListener {

		@Override
		public void onCancel(Platform arg0, int arg1) {
			Message msg = mHandler.obtainMessage();
			msg.what = 1;
			mHandler.sendMessage(msg);
		}

		@Override
		public void onComplete(Platform arg0, int arg1,
				HashMap<String, Object> arg2) {
			Message msg = mHandler.obtainMessage();
			msg.what = 2;
			mHandler.sendMessage(msg);
		}

		@Override
		public void onError(Platform arg0, int action, Throwable throwable) {
			Message msg = mHandler.obtainMessage();
			msg.what = 3;
			msg.arg1 = action;
			msg.obj = throwable;
			mHandler.sendMessage(msg);
		}
		
	}

}
