/*
 * Shown after an upload to say how many points it earned and to offer sharing the work to QQ,
 * WeChat, WeChat Moments or Sina Weibo. The record id, points, image and title are kept in the
 * fragment arguments and read back in onCreate. A share builds a webpage share from the cached
 * image and the current user's nickname. When the platform reports completion, the server is asked
 * to add share points. If that response names a newly earned medal, a medal dialog opens on top;
 * otherwise, as on cancel or close, the listener is told and this dialog dismisses.
 */
package com.drabelix.android.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.AddIntegral;
import com.drabelix.android.model.MedalList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.Utils;
import com.brivezo.net.HttpResult;
import com.brivezo.social.ShareData;
import com.brivezo.social.ShareUtil;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;
import com.brivezo.util.Utility;

import java.util.HashMap;

public class DialogShareAddCZJL extends DialogFragment implements
		View.OnClickListener {

	private View view;

	private LinearLayout lay_share_qq;
	private LinearLayout lay_share_wechat;
	private LinearLayout lay_share_wechat_moments;
	private LinearLayout lay_share_weibo;
	private ImageView iv_close;
	private TextView tv_get_integral;

	/**
	 * Not kept in the arguments, so it is null after re-creation and closing then only dismisses
	 * the dialog.
	 */
	private CloseDialogCZJL listener;// 关闭dialog回调
	private String imagePath;
	private String czjlId;
	private int integral;
	private String title;

	/** Used by the system to re-create the dialog; onCreate reads the values back from the arguments. */
	public DialogShareAddCZJL() {
	}

	/**
	 * The values are also kept in the arguments; the close listener cannot be, so closing a
	 * re-created dialog does not end the caller's screen.
	 */
	public DialogShareAddCZJL(String czjlId, int integral, String imagePath,
			String title) {
		this.czjlId = czjlId;
		this.integral = integral;
		this.imagePath = imagePath;
		this.title = title;
		Bundle args = new Bundle();
		args.putString("czjlId", czjlId);
		args.putInt("integral", integral);
		args.putString("imagePath", imagePath);
		args.putString("title", title);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL,
				android.R.style.Theme_Black_NoTitleBar);
		if (getArguments() != null) {
			czjlId = getArguments().getString("czjlId");
			integral = getArguments().getInt("integral");
			imagePath = getArguments().getString("imagePath");
			title = getArguments().getString("title");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = View.inflate(getActivity(), R.layout.dialog_share_add_czjl, null);
		initView();
		return view;
	}

	private void initView() {
		tv_get_integral = (TextView) view.findViewById(R.id.tv_get_integral);
		// Uses the points from the arguments; for example, 10 gives "upload succeeded, 10 points
		// earned".
		tv_get_integral.setText("上传成功，获得" + integral + "积分");
		lay_share_qq = (LinearLayout) view.findViewById(R.id.lay_share_qq);
		lay_share_wechat = (LinearLayout) view
				.findViewById(R.id.lay_share_wechat);
		lay_share_wechat_moments = (LinearLayout) view
				.findViewById(R.id.lay_share_wechat_moments);
		lay_share_weibo = (LinearLayout) view.findViewById(R.id.lay_share_weibo);
		iv_close = (ImageView) view.findViewById(R.id.iv_close);
		setOnClickListener();
	}

	private void setOnClickListener() {
		lay_share_qq.setOnClickListener(this);
		lay_share_wechat.setOnClickListener(this);
		lay_share_wechat_moments.setOnClickListener(this);
		lay_share_weibo.setOnClickListener(this);
		iv_close.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			if (listener != null)
				listener.dialogCZJLClose();
			dismiss();
			break;
		case R.id.lay_share_qq:
			// The values 0 to 3 select the platform in shareCZJL; any other value builds the share
			// data but sends nothing.
			shareCZJL(0);
			break;
		case R.id.lay_share_wechat:
			shareCZJL(1);
			break;
		case R.id.lay_share_wechat_moments:
			shareCZJL(2);
			break;
		case R.id.lay_share_weibo:
			shareCZJL(3);
			break;
		}
	}

	private void shareCZJL(int shareType) {
		// The share needs a local file: the loader's disc-cache copy of the image URL is copied
		// into the app cache under a fixed name, so each share overwrites the previous copy.
		String imgPath = ImageLoader.getInstance().getImageFilePathInDiscCache(
				imagePath);// UIL的sd卡缓存图片
		String shareImagePath = Utility.copyFile2CacheDir(getActivity(),
				imgPath, "temp_share_image.jpg");// 拷贝图片达到其他目录去
		String shareUrl = "http://www.storyapp.example/newbb/record/productionclient.jsp?id="
				+ czjlId;
		final ShareData share = new ShareData();
		share.type = ShareData.ShareType.webpage;
		share.imagePath = shareImagePath;
		// Both the local copy and the original URL are set, so each platform can take whichever it
		// uses.
		share.imageUrl = imagePath;
		// 昵称为手机号时隐藏中间几位
		StringBuffer sb = new StringBuffer(UserManager.getUser().getNickName());
		// For an 11-character phone-number nickname, replace(3, 7, "****") keeps the first three
		// and the last four characters.
		if (Utils.isPhoneNumber(sb.toString())) {
			int sbLength = sb.length();
			sb.replace(3, sbLength - 4, "****");
		}
		// The WeChat title joins the work title, a separator and the masked nickname; Weibo gets
		// its own longer text below.
		String strTitle = title + "--" + sb.toString() + "的绘画作品";
		share.wechatTitle = strTitle;
		share.title = title;
		String content = sb.toString() + "发布了新作品，大家快去看看吧~";
		share.content = content;
		share.text = content;
		share.contentWeiBo = sb.toString() + "发布了绘画作品《" + title
				+ "》大家快去看看吧~ @示例工作室 望您关注。";
		// All four link fields point at the same record page, so every platform opens the same
		// address.
		share.url = shareUrl;
		share.link = shareUrl;
		share.titleUrl = shareUrl;
		share.siteUrl = shareUrl;
		if (shareType == 0) {
			ShareUtil
					.share2QQ(getActivity(), share, new ShareStatisticsListener());
		}
		if (shareType == 1) {
			ShareUtil.share2Wechat(getActivity(), share,
					new ShareStatisticsListener());
		}
		if (shareType == 2) {
			ShareUtil.share2WechatMoments(getActivity(), share,
					new ShareStatisticsListener());
		}
		if (shareType == 3) {
			ShareUtil.share2SinaWeibo(getActivity(), share,
					new ShareStatisticsListener());
		}
	}

	/**
	 * 请求发送积分到服务器
	 */
	private void addIntegral() {
		Request.MedalRequest.sendAddIntegral(getActivity(), 5, 1,
				new IRespondListener<AddIntegral>() {
					@Override
					public void onSuccess(AddIntegral data) {
						ToastUtil.showShort(getActivity(),
								"分享成功，获得" + data.getAddIntegral() + "积分");
						// A non-empty medal name in the response means the share earned a medal;
						// the new bean carries only name, image and id, which DialogMedalHighlight
						// uses to show the medal and query its history.
						if (!TextUtil.isEmpty(data.getMedalExchangeHistory()
								.getName())) {
							MedalList.MedalListBean bean = new MedalList.MedalListBean();
							bean.setName(data.getMedalExchangeHistory()
									.getName());
							bean.setImage(data.getMedalExchangeHistory()
									.getImage());
							bean.setId(data.getMedalExchangeHistory().getId());
							DialogMedalHighlight dialog = new DialogMedalHighlight(
									bean);
							// This dialog stays open beneath the medal dialog, and the close
							// listener is not told on this path.
							dialog.show(getFragmentManager(),
									"show DialogMedalHighlight");
						} else {
							if (listener != null)
								listener.dialogCZJLClose();
							dismiss();
						}
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						// The dialog stays open after a failed request.
						ToastUtil.showShort(getActivity(), "请求失败");
					}
				});
	}

	/** 分享统计回调 */
	private class ShareStatisticsListener implements PlatformActionListener {
		@Override
		public void onComplete(Platform platform, int action,
				HashMap<String, Object> values) {
			// Points are requested only after the platform reports success, once for each
			// completed share.
			addIntegral();// 分享回调成功 请求发送积分
		}

		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			// Unlike cancel, an error only shows a toast: the dialog stays open and the listener
			// is not told.
			ToastUtil.showShort(getActivity(), "分享君貌似出现了一些状况");
		}

		@Override
		public void onCancel(Platform platform, int action) {
			if (listener != null)
				listener.dialogCZJLClose();
			dismiss();
		}
	}

	public void setCloseDialogCZJL(CloseDialogCZJL listener) {
		this.listener = listener;
	}

	public interface CloseDialogCZJL {
		void dialogCZJLClose();
	}
}
