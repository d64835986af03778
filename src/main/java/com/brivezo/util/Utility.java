/*
 * Static helpers with no state of their own: joining paths, copying a file or stream into a file,
 * taking the last segment of a URL, hiding the soft keyboard and opening the system installer on
 * an APK. copyFile and copyFile2CacheDir both end in saveFile, which makes the parent folders,
 * copies in 8 KB chunks and closes both streams, turning an IOException into false.
 */
package com.brivezo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件、软键盘、安装包等通用工具
 */
public final class Utility {

	private Utility() {
	}

	/** 拼接路径，处理两段之间的分隔符 */
	public static String joinFilePath(String parent, String child) {
		if (TextUtil.isEmpty(parent)) return child;
		if (TextUtil.isEmpty(child)) return parent;
		// Exactly one separator is kept between the parts: "/a/" + "/b" drops one slash to give
		// "/a/b", "/a/" + "b" or "/a" + "/b" are joined as they are, and "/a" + "b" gets one
		// added.
		boolean p = parent.endsWith(File.separator), c = child.startsWith(File.separator);
		if (p && c) return parent + child.substring(1);
		return (p || c) ? parent + child : parent + File.separator + child;
	}

	/** SD卡根目录 */
	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** 复制文件，成功返回true */
	public static boolean copyFile(String srcPath, String destPath) {
		if (TextUtil.isEmpty(srcPath) || TextUtil.isEmpty(destPath) || !new File(srcPath).isFile()) {
			return false;
		}
		try {
			// A missing source shows up as FileNotFoundException, which is an IOException; once
			// the stream is opened, saveFile is the one that closes it.
			return saveFile(destPath, new FileInputStream(srcPath));
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 将文件复制到应用缓存目录（优先外部缓存，其他应用可读）下的fileName
	 * @return 复制后的路径，失败时null
	 */
	public static String copyFile2CacheDir(Context context, String srcPath, String fileName) {
		// The external cache can be null when that storage is unavailable, so the internal cache
		// is the fallback.
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		String dest = joinFilePath(dir.getAbsolutePath(), fileName);
		return copyFile(srcPath, dest) ? dest : null;
	}

	/** 将输入流写入文件（流会被关闭），成功返回true */
	public static boolean saveFile(String path, InputStream is) {
		OutputStream os = null;
		try {
			File file = new File(path);
			if (file.getParentFile() != null) {
				// The mkdirs result is not checked; if the folder still cannot be made, the
				// FileOutputStream constructor throws and the method returns false.
				file.getParentFile().mkdirs();
			}
			os = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			os.flush();
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			close(is);
			close(os);
		}
	}

	public static void close(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** URL最后一段路径（去掉参数） */
	public static String getFileNameFromUrl(String url) {
		if (TextUtil.isEmpty(url)) return "";
		String path = url;
		int q = path.indexOf('?');
		if (q >= 0) path = path.substring(0, q);
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** 隐藏当前焦点的软键盘 */
	public static void hideSoftInputWindow(Activity activity) {
		if (activity == null) return;
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** 调起系统安装界面安装apk */
	public static void installApk(Context context, String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// 7.0起不能把file://交给其他应用，经FileProvider给出content://并授予读取权限
		intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath))
				: Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}
}
