/*
 * A bottom sheet of share targets whose subclass turns the caller's data into a ShareData for the
 * chosen platform. The caller hands over data through share(), which stores it and shows the
 * dialog; onCreate tags each target view with a platform name; onClick reads that tag, asks
 * createShareData for content, passes it to the matching ShareUtil method and dismisses. The share
 * library then reports back through ShareStatisticsListener, which sends a message to the handler
 * and also calls any IOnShareListener directly.
 */
package com.drabelix.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.brivezo.log.Log;
import com.brivezo.social.Platforms;
import com.brivezo.social.ShareData;
import com.brivezo.social.ShareUtil;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;
import com.brivezo.util.ViewUtil;

import java.util.HashMap;

/**
 * 分享Dialog
 *
 */
public abstract class ShareDialog<T> extends Dialog implements View.OnClickListener {
	private static final String TAG = "widget.ShareDialog";

	/**
	 * What the handler receives: both codes dismiss the progress indicator, and only the error
	 * code also shows a toast.
	 */
	private static final int MSG_SHARE_COMPLETE = 1;
    private static final int MSG_SHARE_ERROR = 2;

    /**
     * Built when the dialog is built, so it delivers messages on the thread that created the
     * dialog, whatever thread the share callbacks arrive on.
     */
    private Handler mHandler = new ShareHandler();
	private Context mContext;

	private View layWeixin;
	private View layWeixinPengyou;
	private View layWeixinFav;
	private View laySweibo;
	private View layTweibo;
	private View layQzone;
	private View layQQ;
	private Button btnCancel;
	private IOnClickPlatformListener mOnClickPlatformListener;
	/**
	 * Set by share() before the dialog is shown and read later in onClick, which passes it to
	 * createShareData.
	 */
	private T data;
	private IOnShareListener iOnShareListener;

	public interface IOnShareListener{
		void onShareComplete();

		void onShareCancel();

		void onShareError();
	}

	public ShareDialog(Context context) {
		super(context, R.style.Style_Dialog);
		mContext = context;
	}
	
	/**
	 * The only way to display this dialog, since show() is overridden to just log; data must be
	 * stored first because onClick reads it.
	 */
	public void share(T data){
		this.data = data;
		super.show();
	}

	@Override
	public void show() {
		Log.e(TAG, "You should call share(Object) instead of this method.");
	}

	/**
	 * Returning null cancels the click: onClick then returns without sharing and without
	 * dismissing, leaving the sheet open.
	 */
	protected abstract ShareData createShareData(String platform, T data);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		View view = ViewUtil.inflate(mContext, R.layout.dialog_share);
		
		layWeixin = view.findViewById(R.id.lay_weixin);
		// The tag is the platform name that onClick reads back and compares against the platform
		// constants.
		layWeixin.setTag(Wechat.NAME);
		layWeixin.setOnClickListener(this);
		
		layWeixinPengyou = view.findViewById(R.id.lay_weixin_pengyou);
		layWeixinPengyou.setTag(WechatMoments.NAME);
		layWeixinPengyou.setOnClickListener(this);
		
		layWeixinFav = view.findViewById(R.id.lay_weixin_fav);
		layWeixinFav.setTag(WechatFavorite.NAME);
		layWeixinFav.setOnClickListener(this);
		
		laySweibo = view.findViewById(R.id.lay_sweibo);
		laySweibo.setTag(SinaWeibo.NAME);
		laySweibo.setOnClickListener(this);
		
		// This view and the Qzone view get no tag, so a click on them passes a null platform to
		// createShareData.
		layTweibo = view.findViewById(R.id.lay_tweibo);
		layTweibo.setOnClickListener(this);
		
		layQzone = view.findViewById(R.id.lay_qzone);
		layQzone.setOnClickListener(this);
		
		layQQ = view.findViewById(R.id.lay_qq);
		layQQ.setTag(QQ.NAME);
		layQQ.setOnClickListener(this);
		
		btnCancel = (Button) view.findViewById(R.id.btn);
		btnCancel.setOnClickListener(this);
		
		setContentView(view);
		
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		// Full width, content height and bottom gravity make the dialog sit as a sheet along the
		// bottom edge.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.Animation_PopupWindow_BottomEnter);
	}

	@Override
	public void onClick(View v) {
		String platform = (String) v.getTag();
		
		ShareData sp = createShareData(platform, data);
		// Null from the subclass means nothing to share for this platform, so the dialog stays
		// open.
		if (sp == null) {
			return;
		}
		
		if (Platforms.WECHAT.equals(platform)) {
			ShareUtil.share2Wechat(mContext, sp, new ShareStatisticsListener());
		} else if (Platforms.WECHAT_MOMENTS.equals(platform)) {
			ShareUtil.share2WechatMoments(mContext, sp, new ShareStatisticsListener());
		} else if (Platforms.QZONE.equals(platform)) {
			// Only the Qzone branch fills in the site field, using the app name string.
			sp.site = TextUtil.getString(mContext, R.string.app_name);
			ShareUtil.share2Qzone(mContext, sp, new ShareStatisticsListener());
		} else if (Platforms.SINA_WEIBO.equals(platform)) {
			ShareUtil.share2SinaWeibo(mContext, sp,
					new ShareStatisticsListener());
		} else if (WechatFavorite.NAME.equals(platform)) {
			ShareUtil.share2WechatFav(mContext, sp, new ShareStatisticsListener());
		} else if (QQ.NAME.equals(platform)) {
			ShareUtil.share2QQ(mContext, sp, new ShareStatisticsListener());
		}
		// Dismissed right after starting the share; the result comes later through
		// ShareStatisticsListener.
		dismiss();
	}

	public void setIOnClickPlatformListener(
			IOnClickPlatformListener mOnClickPlatformListener) {
		this.mOnClickPlatformListener = mOnClickPlatformListener;
	}
	public void setIOnShareListener(IOnShareListener iOnShareListener){
		this.iOnShareListener = iOnShareListener;
 	}

	public static interface IOnClickPlatformListener {
		public void onClickPlatform(String platform, ShareData sp);
	}

	/**
	 * Static with no reference to the dialog, so the toast uses the application instance as its
	 * context.
	 */
	private static class ShareHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			Progress.dismissProgress();
			if (msg.what == MSG_SHARE_ERROR) {
				ToastUtil.showShort(BabyPlanApp.sInstance,
						"分享失败，请稍后重试");
			}
		}
	}

	private class ShareStatisticsListener implements PlatformActionListener {
		@Override
		public void onComplete(Platform arg0, int arg1,
				HashMap<String, Object> arg2) {
			// The handler dismisses the progress indicator on its own thread, while the optional
			// listener is called here on the callback's thread.
			mHandler.sendEmptyMessage(MSG_SHARE_COMPLETE);
			if(iOnShareListener != null){
				iOnShareListener.onShareComplete();
			}
		}

		@Override
		public void onCancel(Platform arg0, int arg1) {
			if(iOnShareListener != null){
				iOnShareListener.onShareCancel();
			}
		}

		@Override
		public void onError(Platform arg0, int arg1, Throwable error) {
			Log.e(" Share Error  : " , error.getMessage());
			// Besides logging, the error code makes the handler show a retry toast.
			mHandler.sendEmptyMessage(MSG_SHARE_ERROR);
			if(iOnShareListener != null){
				iOnShareListener.onShareError();
			}
		}
	}
}
