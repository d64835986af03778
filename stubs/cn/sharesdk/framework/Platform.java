package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for a ShareSDK platform (the share service and the client apps can't be had here).
 * share() records what it was handed in {@link ShareSDK#getShareRecords()} and reports success to
 * the listener; authorize() marks the platform authorised and reports success. Callbacks come later
 * on the main thread, as the real SDK's do.
 */
public class Platform {

	public static final int SHARE_TEXT = 1;
	public static final int SHARE_IMAGE = 2;
	public static final int SHARE_WEBPAGE = 4;
	public static final int SHARE_MUSIC = 5;

	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_SHARE = 9;

	private final String mName;
	private PlatformActionListener mListener;
	private boolean isAuthorized;

	Platform(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		mListener = listener;
	}

	public boolean isAuthValid() {
		return isAuthorized;
	}

	public void authorize() {
		isAuthorized = true;
		complete(ACTION_AUTHORIZING);
	}

	public void share(ShareParams params) {
		// Nothing is checked first: the platform need not be authorised and no client app need be
		// installed, where ShareSDK can report such failures to onError.
		ShareSDK.record(this, params);
		complete(ACTION_SHARE);
	}

	private void complete(final int action) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onComplete(Platform.this, action, new HashMap<String, Object>());
				}
			}
		});
	}

	/** What is handed to a platform, kept by key (text, title, titleUrl, imagePath, ...) */
	public static class ShareParams {
		protected final HashMap<String, Object> mParams = new HashMap<String, Object>();

		public void setText(String text) {
			mParams.put("text", text);
		}

		public void setTitle(String title) {
			mParams.put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			mParams.put("titleUrl", titleUrl);
		}

		public void setImagePath(String imagePath) {
			mParams.put("imagePath", imagePath);
		}

		public void setImageUrl(String imageUrl) {
			mParams.put("imageUrl", imageUrl);
		}

		public void setUrl(String url) {
			mParams.put("url", url);
		}

		public void setMusicUrl(String musicUrl) {
			mParams.put("musicUrl", musicUrl);
		}

		public void setShareType(int shareType) {
			mParams.put("shareType", shareType);
		}

		public Object get(String key) {
			return mParams.get(key);
		}
	}
}
