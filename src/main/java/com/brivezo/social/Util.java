/*
 * Prepares image files for sharing: the app icon is drawn once to a PNG in the cache directory and
 * reused after that, and upload images get a fixed path in the app temp directory.
 */
package com.brivezo.social;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.brivezo.core.Configurators;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.Utility;

import java.io.File;

/**
 * 分享用的图片文件
 */
public final class Util {

	private static final String APP_ICON_FILE = "share_app_icon.png";
	private static final String UPLOAD_IMAGE_FILE = "share_upload_image.jpg";

	private Util() {
	}

	/**
	 * 没有分享图片时用应用图标代替：图标保存到应用缓存目录，返回文件路径，失败时null
	 */
	public static String retrieveAppIconFromAssets(Context context) {
		File file = new File(context.getCacheDir(), APP_ICON_FILE);
		// An existing file is returned without drawing the icon again.
		if (file.isFile()) {
			return file.getAbsolutePath();
		}
		Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
		// Icons with no intrinsic size report -1, so both sides are clamped to at least 1 and
		// createBitmap gets valid dimensions.
		int w = Math.max(icon.getIntrinsicWidth(), 1), h = Math.max(icon.getIntrinsicHeight(), 1);
		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		icon.setBounds(0, 0, w, h);
		icon.draw(new Canvas(bm));
		boolean saved = BitmapUtil.convertBitmap2File(bm, file.getAbsolutePath());
		BitmapUtil.recycleBitmap(bm);
		return saved ? file.getAbsolutePath() : null;
	}

	/** 待上传分享图片的保存路径（应用临时目录下） */
	public static String getUploadImagePath() {
		return Utility.joinFilePath(Configurators.getAppTempDirectory(), UPLOAD_IMAGE_FILE);
	}
}
