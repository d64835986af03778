/*
 * Downloads a URL over HTTP into a file, either replacing it or resuming from the existing file's
 * length through a Range header, and can pass a finished APK to the system installer. download
 * streams the response body (unzipping gzip) into the file, limits progress callbacks to one per
 * two seconds using the shared static timestamp, then calls onCompleted and returns the byte
 * count. It throws if the status was not 200. install wraps the file in a URI that suits the
 * platform version and starts a view intent.
 */
package com.brivezo.downloader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 文件下载
 */
public class DownloadUtils {

	private static final int CONNECT_TIMEOUT = 10000;
	private static final int DATA_TIMEOUT = 40000;

	private static final long INTERVAL_NOTIFY_PROGRESS = 2000;
	private static long lastNotifyTime;

	private static final int DATA_BUFFER = 8192;

	public static interface DownloadListener {

		/**
		 * 下载进度
		 *
		 * @param progress 当前进度在100以内，如果为负表示不知道总大小
		 */
		void onProgress(int progress);

		/**
		 * 下载完成
		 */
		void onCompleted();

	}

	/**
	 * 下载文件
	 *
	 * @param urlStr
	 * 			下载的地址
	 * @param dest
	 * 			下载存储的文件
	 * @param append
	 * 			是否追加写入（断点续传），否则先删除已有文件
	 * @return long		下载的字节数，失败时抛出异常
	 */
	public static long download(String urlStr, File dest, boolean append, DownloadListener downloadListener) throws Exception {
		// Resetting the timestamp here means the first progress report comes at least two seconds
		// after the call starts.
		lastNotifyTime = System.currentTimeMillis();
		if (!append && dest.exists() && dest.isFile()) {
			dest.delete();
		}

		long total = -1;
		int outputSeek = 0;

		if (append && dest.exists() && dest.exists()) {		// 已有文件大小，用于断点续传
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(dest);
				// The byte count reported for the existing file becomes the resume offset; for
				// example, 5000 gives the header value "bytes=5000-".
				outputSeek = fis.available();
			} catch (IOException e) {
				throw e;
			} finally {
				if (fis != null) {
					fis.close();
				}
			}
		}

		HttpGet request = new HttpGet(urlStr);
		if (outputSeek > 0) {// 断点续传
			request.addHeader("RANGE", "bytes=" + outputSeek + "-");
		}

		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParameters, DATA_TIMEOUT);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);

		FileOutputStream os = null;
		InputStream is = null;

		try {
			HttpResponse response = httpClient.execute(request);

			// Any other status skips the body and leaves total at -1, which triggers the exception
			// below.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				is = response.getEntity().getContent();

				// getContentLength returns -1 when the length is unknown, which makes the computed
				// progress negative, as the listener contract describes.
				long fileTotal = response.getEntity().getContentLength();
				Header firstHeader = response.getFirstHeader("Content-Encoding");
				if (firstHeader != null && firstHeader.getValue().equalsIgnoreCase("gzip")) {
					is = new GZIPInputStream(is);
				}
				os = new FileOutputStream(dest, append);

				byte[] buffer = new byte[DATA_BUFFER];
				int readSize = 0;
				while ((readSize = is.read(buffer)) > 0) {
					os.write(buffer, 0, readSize);
					os.flush();

					total += readSize;

					if (downloadListener != null) {
						long nowl = System.currentTimeMillis();
						if (nowl - lastNotifyTime >= INTERVAL_NOTIFY_PROGRESS) {
							// Integer division rounds down; for example, 4999 * 100 / 10000 gives
							// 49.
							int downloadProgress = (int) (total * 100 / fileTotal);
							downloadListener.onProgress(downloadProgress);
							lastNotifyTime = nowl;
						}
					}
				}

				// 空内容也算下载成功
				if (total < 0) {
					total = 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The exception is logged and rethrown unchanged, and the finally block still closes
			// both streams.
			throw e;
		} finally {
			if (os != null) {
				os.close();
			}
			if (is != null) {
				is.close();
			}
		}

		if (total < 0) {
			throw new Exception("Download file fail: " + urlStr);
		}

		if (downloadListener != null) {
			downloadListener.onCompleted();
		}

		return total;
	}

	public static void install(Context context, File file){
		// 7.0起不能把file://交给其他应用，经FileProvider给出content://并授予读取权限；更早的安装器只认file://
		Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context, and the read grant
		// lets the installer open a content URI.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// This MIME type routes the intent to the package installer.
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
