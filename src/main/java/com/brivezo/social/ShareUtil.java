/*
 * Static entry points that post a ShareData to one social platform through ShareSDK. Each share2*
 * call shows a progress indicator, initialises SocialModule and looks up the platform. It then
 * wraps the caller's listener in WeiboShareListener, maps ShareData.type and fields to
 * ShareParams, and calls share. The wrapper forwards each result and then dismisses the progress
 * indicator, and it turns a QZone error whose embedded response has ret 0 into success.
 * share2Weibo first checks authorisation for Sina Weibo or QZone. When authorisation is missing,
 * it starts it with WeiboAuthorizeListener, which runs the share only after authorisation
 * completes.
 */
package com.brivezo.social;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivezo.log.Log;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.ParseUtil;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class ShareUtil {

	/**
	 * Message codes handled by ProgressHandler. MSG_SHOW_PROGRESS is sent only by
	 * WeiboAuthorizeListener and MSG_DISMISS_PROGRESS only by WeiboShareListener.
	 */
	private static final int MSG_SHOW_PROGRESS = 0x1;
	private static final int MSG_DISMISS_PROGRESS = 0x2;

	/**
	 * Posts the display to the calling thread's Looper rather than showing it at once, so it runs
	 * after the current message finishes. On a thread without a Looper, nothing is shown.
	 */
	private static void showProgressOnUIThread(final Context context) {
		if (Looper.myLooper() != null) {
			final Handler handler = new Handler();
			handler.post(new Runnable() {
				@Override
				public void run() {
					Progress.showProgress(context);
				}
			});
		}
	}

	/**
	 * 分享到QQ。<br>
	 * 支持的分享数据格式：<br>
	 * text、image_path、image_url
	 * <p>
	 * 
	 * @param context
	 * @param share
	 * @param listener
	 * 
	 * @see PlatformActionListener
	 */
	public static void share2QQ(Context context, ShareData share,
			PlatformActionListener listener) {
		showProgressOnUIThread(context);
		SocialModule.init(context);

		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		// The wrapper forwards QQ results to listener, which may be null, and closes the progress
		// indicator opened above.
		PlatformActionListener shareListener = new WeiboShareListener(listener);
		qq.setPlatformActionListener(shareListener);
		// Builds text, then link and customText, each joined by a single space and skipped when
		// empty. For example, text "Hi", an empty link and customText "C" give "Hi C". A null text
		// is appended as the word null.
		StringBuilder shareBuilder = new StringBuilder();
		shareBuilder.append(share.text);
		if (!TextUtils.isEmpty(share.link)) {
			shareBuilder.append(" ").append(share.link);
		}
		if (!TextUtils.isEmpty(share.customText)) {
			shareBuilder.append(" ").append(share.customText);
		}

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText(shareBuilder.toString());
		// QQ receives the same combined string as both text and title.
		sp.setTitle(shareBuilder.toString());
		sp.setTitleUrl(share.titleUrl);// 此处可做个性化修改
		// Images are attached only for the image, audio, webpage and Text_Image_text types. A
		// non-empty imageUrl is used in preference to imagePath, and neither is set when both are
		// empty.
		if (share.type != ShareData.ShareType.text
				&& share.type != ShareData.ShareType.Audio_Text
				&& share.type != ShareData.ShareType.Webpage_Text) {
			if (!TextUtils.isEmpty(share.imageUrl)) {
				sp.setImageUrl(share.imageUrl);
			} else if (!TextUtils.isEmpty(share.imagePath)) {
				sp.setImagePath(share.imagePath);
			}
		}

		qq.share(sp);
	}

	/**
	 * 分享到朋友圈。<br>
	 * 支持的分享数据格式：<br>
	 * text、image_path
	 * <p>
	 * 
	 * @param context
	 * @param share
	 * @param listener
	 * 
	 * @see PlatformActionListener
	 */
	public static void share2WechatMoments(Context context, ShareData share,
			PlatformActionListener listener) {
		showProgressOnUIThread(context);
		SocialModule.init(context);

		Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);

		PlatformActionListener shareListener = new WeiboShareListener(listener);
		wechatMoments.setPlatformActionListener(shareListener);

		// A missing file or an empty path is replaced by the app icon path from existsImage.
		String imagePath = existsImage(context, share.imagePath);
		// wechatTitle overrides title for Moments only; the friends and favourites calls use title
		// directly.
		String title = !TextUtil.isEmpty(share.wechatTitle) ? share.wechatTitle
				: share.title;
		Platform.ShareParams sp = new Platform.ShareParams();

		// Maps type to a ShareSDK share kind. Text and Text_Image_text send text alone, and image
		// adds the image path. Audio adds musicUrl and url, and webpage adds url. A null type
		// matches no branch and leaves the share kind unset.
		if (share.type == ShareData.ShareType.text || share.type == ShareData.ShareType.Text_Image_text) {
			sp.setShareType(Platform.SHARE_TEXT);
			sp.setText(share.text);

		} else if (share.type == ShareData.ShareType.image) {
			sp.setShareType(Platform.SHARE_IMAGE);
			sp.setTitle(title);
			sp.setText(share.text);
			sp.setImagePath(imagePath);

		} else if (share.type == ShareData.ShareType.audio || share.type == ShareData.ShareType.Audio_Text) {
			sp.setShareType(Platform.SHARE_MUSIC);
			sp.setTitle(title);
			sp.setText(share.text);
			sp.setMusicUrl(share.musicUrl);
			sp.setUrl(share.url);
			sp.setImagePath(imagePath);

		} else if (share.type == ShareData.ShareType.webpage
				|| share.type == ShareData.ShareType.Webpage_Text) {
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setTitle(title);
			sp.setText(share.text);
			sp.setUrl(share.url);
			sp.setImagePath(imagePath);
		}

		wechatMoments.share(sp);
	}

	/**
	 * 分享到微信收藏。<br>
	 * 支持的分享数据格式：<br>
	 * text、image_path
	 * <p>
	 * 
	 * @param context
	 * @param share
	 * @param listener
	 * 
	 * @see PlatformActionListener
	 */
	public static void share2WechatFav(Context context, ShareData share,
			PlatformActionListener listener) {
		showProgressOnUIThread(context);
		SocialModule.init(context);

		Platform wechatFavorite = ShareSDK.getPlatform(WechatFavorite.NAME);
		PlatformActionListener shareListener = new WeiboShareListener(listener);
		wechatFavorite.setPlatformActionListener(shareListener);

		String imagePath = existsImage(context, share.imagePath);
		// Unlike Moments, wechatTitle is ignored here.
		String title = share.title;
		Platform.ShareParams sp = new Platform.ShareParams();

		if (share.type == ShareData.ShareType.text || share.type == ShareData.ShareType.Text_Image_text) {
			sp.setShareType(Platform.SHARE_TEXT);
			sp.setText(share.text);
		} else if (share.type == ShareData.ShareType.image) {
			sp.setShareType(Platform.SHARE_IMAGE);
			sp.setTitle(title);
			sp.setText(share.text);
			sp.setImagePath(imagePath);

		} else if (share.type == ShareData.ShareType.audio || share.type == ShareData.ShareType.Audio_Text) {
			sp.setShareType(Platform.SHARE_MUSIC);
			sp.setTitle(title);
			sp.setText(share.text);
			sp.setMusicUrl(share.musicUrl);
			sp.setUrl(share.url);
			sp.setImagePath(imagePath);

		} else if (share.type == ShareData.ShareType.webpage
				|| share.type == ShareData.ShareType.Webpage_Text) {
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setTitle(title);
			sp.setText(share.text);
			sp.setUrl(share.url);
			sp.setImagePath(imagePath);
		}

		wechatFavorite.share(sp);
	}

	/**
	 * 分享到微信好友。<br>
	 * 支持的分享数据格式：<br>
	 * text、image_path
	 * <p>
	 * 
	 * @param context
	 * @param share
	 * @param listener
	 * 
	 * @see PlatformActionListener
	 */
	public static void share2Wechat(Context context, ShareData share,
			PlatformActionListener listener) {
		showProgressOnUIThread(context);
		SocialModule.init(context);

		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		PlatformActionListener shareListener = new WeiboShareListener(listener);
		wechat.setPlatformActionListener(shareListener);

		String imagePath = existsImage(context, share.imagePath);
		// Uses the same type mapping as the Moments call, but title comes from title alone.
		String title = share.title;
		Platform.ShareParams sp = new Platform.ShareParams();

		if (share.type == ShareData.ShareType.text || share.type == ShareData.ShareType.Text_Image_text) {
			sp.setShareType(Platform.SHARE_TEXT);
			sp.setText(share.text);
		} else if (share.type == ShareData.ShareType.image) {
			sp.setShareType(Platform.SHARE_IMAGE);
			sp.setTitle(title);
			sp.setText(share.text);
			sp.setImagePath(imagePath);

		} else if (share.type == ShareData.ShareType.audio || share.type == ShareData.ShareType.Audio_Text) {
			sp.setShareType(Platform.SHARE_MUSIC);
			sp.setTitle(title);
			sp.setText(share.text);
			sp.setMusicUrl(share.musicUrl);
			sp.setUrl(share.url);
			sp.setImagePath(imagePath);

		} else if (share.type == ShareData.ShareType.webpage
				|| share.type == ShareData.ShareType.Webpage_Text) {
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setTitle(title);
			sp.setText(share.text);
			sp.setUrl(share.url);
			sp.setImagePath(imagePath);
		}

		wechat.share(sp);
	}

	/**
	 * 分享到微博。在分享到微博之前需要先进行授权。
	 * <p>
	 * 
	 * @param context
	 * @param weiboName
	 *            此处只处理新浪微博、QQ空间。其它传值无效。
	 * @param share
	 * @param listener
	 * 
	 * @see PlatformActionListener
	 */
	public static void share2Weibo(Context context, String weiboName,
			ShareData share, PlatformActionListener listener) {
		// When authorisation was started, the share is deferred to
		// WeiboAuthorizeListener.onComplete; otherwise it runs immediately.
		boolean authorizing = authorize(context, weiboName, share, listener);
		if (!authorizing) {
			startShare2Weibo(context, share, weiboName, listener);
		}
	}

	/**
	 * 未授权时发起授权，授权完成后再分享。
	 * 
	 * @param context
	 * @param weiboName
	 * @param share
	 * @param listener
	 * @return 是否正在授权
	 */
	private static boolean authorize(Context context, String weiboName,
			ShareData share, PlatformActionListener listener) {
		SocialModule.init(context);

		boolean authorizing = false;
		// Returns true only when SocialUtil.isOAuthAvailable reports false. In that case the
		// listener installed here carries the share request so the share can run after
		// authorisation.
		if (!SocialUtil.isOAuthAvailable(context, weiboName)) {
			authorizing = true;

			Platform weibo = ShareSDK.getPlatform(weiboName);
			weibo.authorize();
			weibo.setPlatformActionListener(new WeiboAuthorizeListener(context,
					share, weiboName, listener));
		}

		return authorizing;
	}

	/**
	 * 分享到新浪微博。<br>
	 * 支持的分享数据格式：<br>
	 * text、image_path
	 * <p>
	 * 
	 * @param context
	 * @param share
	 * @param listener
	 * 
	 * @see PlatformActionListener
	 */
	public static void share2SinaWeibo(Context context, ShareData share,
			PlatformActionListener listener) {
		showProgressOnUIThread(context);
		SocialModule.init(context);

		Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		WeiboShareListener shareListener = new WeiboShareListener(listener);
		sinaWeibo.setPlatformActionListener(shareListener);
		StringBuilder shareBuilder = new StringBuilder();
		// A non-empty contentWeiBo replaces text for Sina Weibo only. Link and customText are
		// appended the same way as for QQ.
		if (!TextUtil.isEmpty(share.contentWeiBo)) {
			shareBuilder.append(share.contentWeiBo);
		} else {
			shareBuilder.append(share.text);
		}
		if (!TextUtils.isEmpty(share.link)) {
			shareBuilder.append(" ").append(share.link);
		}
		if (!TextUtils.isEmpty(share.customText)) {
			shareBuilder.append(" ").append(share.customText);
		}

		Platform.ShareParams sp = new Platform.ShareParams();
		Log.i("TAG", "share ---  content - " + shareBuilder.toString());
		sp.setText(shareBuilder.toString());

		// Sina Weibo takes only a local imagePath and never imageUrl. Type Text_Image_text still
		// attaches the image.
		if (share.type != ShareData.ShareType.text
				&& share.type != ShareData.ShareType.Audio_Text
				&& share.type != ShareData.ShareType.Webpage_Text) {

			if (!TextUtils.isEmpty(share.imagePath)) {
				Log.i("TAG", " share ----  image - " + share.imagePath);
				sp.setImagePath(share.imagePath);
			}
		}

		sinaWeibo.share(sp);
	}

	/**
	 * 分享到qzone。<br>
	 * 支持的分享数据格式：<br>
	 * text、image_path、image_url
	 * <p>
	 * 
	 * @param context
	 * @param share
	 * @param listener
	 * 
	 * @see PlatformActionListener
	 */
	public static void share2Qzone(Context context, ShareData share,
			PlatformActionListener listener) {
		showProgressOnUIThread(context);
		SocialModule.init(context);

		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		PlatformActionListener shareListener = new WeiboShareListener(listener);
		qzone.setPlatformActionListener(shareListener);
		QZone.ShareParams sp = new QZone.ShareParams();

		// Only link is appended for QZone; customText is not added here, unlike QQ and Sina Weibo.
		StringBuilder shareBuilder = new StringBuilder();
		shareBuilder.append(share.text);
		if (!TextUtils.isEmpty(share.link)) {
			shareBuilder.append(" ").append(share.link);
		}

		sp.title = share.title;
		// A null or empty titleUrl is sent as an empty string rather than null.
		sp.titleUrl = TextUtils.isEmpty(share.titleUrl) ? "" : share.titleUrl;
		sp.site = share.site;
		sp.siteUrl = share.siteUrl;
		sp.comment = "";
		sp.setText(shareBuilder.toString());

		// Exactly one image source is kept: a non-empty imageUrl wins and clears imagePath,
		// otherwise imagePath is used and imageUrl cleared. Type is not checked, so even text
		// shares carry an image when one is set.
		if (!TextUtils.isEmpty(share.imageUrl)) {
			sp.imageUrl = share.imageUrl;
			sp.setImagePath(null);
		} else if (!TextUtils.isEmpty(share.imagePath)) {
			sp.setImagePath(share.imagePath);
			sp.imageUrl = null;
		}

		qzone.share(sp);
	}

	/**
	 * 检查参数imagePath对应的图片文件是否存在，如果不存在，就获取App的图标。
	 * 
	 * @param context
	 * @param imagePath
	 * @return 存在且合法，返回该路径；否则，返回APP的图标路径。
	 */
	private static String existsImage(Context context, String imagePath) {
		// Checks only that the file exists, not that it is a readable image. An empty path skips
		// the check and goes straight to Util.retrieveAppIconFromAssets.
		String image = null;

		if (!TextUtils.isEmpty(imagePath)) {
			image = imagePath;

			File file = new File(image);
			if (!file.exists()) {
				image = Util.retrieveAppIconFromAssets(context);
			}

		} else {
			image = Util.retrieveAppIconFromAssets(context);
		}

		return image;
	}

	/**
	 * 将传入的图片存到本地，用于上传。
	 * 
	 * @param bm
	 * @return 保存的文件路径，失败时返回空字符串
	 */
	public static String bitmap2FileForUpload(Bitmap bm) {
		// Writes bm as JPEG at quality 100 to the path from Util.getUploadImagePath, truncating
		// any earlier content there. bm is recycled after the compress, so the caller must not use
		// it again. On any exception the method returns an empty string, and the stream is still
		// closed in finally.
		String path = Util.getUploadImagePath();
		FileOutputStream fos = null;
		try {
			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
			}
			fos = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);

			BitmapUtil.recycleBitmap(bm);

		} catch (Exception e) {
			e.printStackTrace();
			return "";

		} finally {
			Utility.close(fos);
		}

		return path;
	}

	/**
	 * Dispatches by exact platform name. An empty or unmatched name returns without sharing or
	 * calling the listener.
	 */
	private static void startShare2Weibo(Context context, ShareData share,
			String weiboName, PlatformActionListener listener) {
		if (TextUtils.isEmpty(weiboName)) {
			return;
		}

		if (SinaWeibo.NAME.equals(weiboName)) {
			share2SinaWeibo(context, share, listener);

		} else if (QZone.NAME.equals(weiboName)) {
			share2Qzone(context, share, listener);
		}
	}

	/**
	 * Holds the Context weakly so a queued message does not keep it alive. Show is skipped when no
	 * Context was given or it was collected, while dismiss needs none.
	 */
	private static class ProgressHandler extends Handler {

		private WeakReference<Context> mContext;

		public ProgressHandler(Context context) {
			mContext = new WeakReference<Context>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_SHOW_PROGRESS) {
				if (mContext != null && mContext.get() != null) {
					Progress.showProgress(mContext.get());
				}
			} else if (msg.what == MSG_DISMISS_PROGRESS) {
				Progress.dismissProgress();
			}
		}

	}

	/**
	 * Wrapper placed in front of the caller's listener in every share2* call. Each callback is
	 * forwarded first, and then the progress indicator is dismissed through the handler.
	 */
	private static class WeiboShareListener implements PlatformActionListener {

		private PlatformActionListener mShareListener;

		private Handler handler;

		public WeiboShareListener(PlatformActionListener listener) {
			mShareListener = listener;

			initHandler();
		}

		private void initHandler() {
			// Bound to the constructing thread's Looper, so the dismiss runs there whatever thread
			// the platform callback arrives on. Without a Looper, handler stays null and nothing
			// is dismissed. ProgressHandler gets no Context because this listener sends only
			// dismiss messages.
			if (Looper.myLooper() != null) {
				handler = new ProgressHandler(null);
			}
		}

		private void performDismissProgress() {
			if (handler != null) {
				handler.sendEmptyMessage(MSG_DISMISS_PROGRESS);
			}
		}

		@Override
		public void onCancel(Platform platform, int action) {
			if (mShareListener != null) {
				mShareListener.onCancel(platform, action);
			}

			performDismissProgress();
			Log.e("test", "onCancel");
		}

		@Override
		public void onComplete(Platform platform, int action,
				HashMap<String, Object> result) {
			if (mShareListener != null) {
				mShareListener.onComplete(platform, action, result);
			}

			performDismissProgress();
			Log.e("test", "completed");
		}

		@Override
		public void onError(Platform platform, int action, Throwable error) {
			Log.e("TAG", "--share error--  " + error);
			// QQ空间在报错信息里返回 ret 为 0 时，视为分享成功
			if (QZone.NAME.equals(platform.getName())) {
				if (error != null && !TextUtils.isEmpty(error.getMessage())) {
					String message = error.getMessage();
					// Example: for a message containing &response={"ret":0}, start is the marker,
					// end is the first } after it, and response is {"ret":0}. ret is then "0", so
					// onComplete is called with a null result instead of onError. The cut always
					// stops at the first closing brace.
					int start = message.indexOf("&response=");
					if (start != -1) {
						int end = message.indexOf("}", start + 1);
						String response = message.substring(start
								+ "&response=".length(), end + 1);
						String ret = ParseUtil.parseString(
								ParseUtil.parseJSONObject(response), "ret");
						if ("0".equals(ret)) {
							if (mShareListener != null) {
								mShareListener.onComplete(platform, action, null);
							}
							performDismissProgress();
							return;
						}
					}
				}
			}

			Log.e("test", "error: " + action + ", " + error);
			if (mShareListener != null) {
				mShareListener.onError(platform, action, error);
			}

			performDismissProgress();
		}

	}

	/**
	 * Installed while authorisation runs. It keeps the original share request and caller listener
	 * so onComplete can show progress and start the real share. Cancel and error are only
	 * forwarded, with no progress to dismiss.
	 */
	private static class WeiboAuthorizeListener implements
			PlatformActionListener {

		private Context mContext;
		private ShareData mShare;
		private String mWeiboName;
		private PlatformActionListener mShareListener;

		private Handler handler;

		public WeiboAuthorizeListener(Context context, ShareData share,
				String weiboName, PlatformActionListener listener) {
			mContext = context;
			mShare = share;
			mWeiboName = weiboName;
			mShareListener = listener;

			initHandler();
		}

		private void initHandler() {
			if (Looper.myLooper() != null) {
				handler = new ProgressHandler(mContext);
			}
		}

		@Override
		public void onCancel(Platform platform, int action) {
			if (mShareListener != null) {
				mShareListener.onCancel(platform, action);
			}
		}

		@Override
		public void onComplete(Platform platform, int action,
				HashMap<String, Object> result) {
			if (handler != null) {
				handler.sendEmptyMessage(MSG_SHOW_PROGRESS);
			}
			// Calls back into startShare2Weibo, whose share2* method installs a WeiboShareListener
			// for the share itself.
			startShare2Weibo(mContext, mShare, mWeiboName, mShareListener);
		}

		@Override
		public void onError(Platform platform, int action, Throwable error) {
			if (mShareListener != null) {
				mShareListener.onError(platform, action, error);
			}
		}

	}

}
