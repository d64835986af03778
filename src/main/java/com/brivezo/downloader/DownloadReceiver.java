/*
 * Base class for receivers of the completion broadcast that DownloadService sends, which carries
 * the saved file path as an extra.
 */
package com.brivezo.downloader;

import android.content.BroadcastReceiver;

public abstract class DownloadReceiver extends BroadcastReceiver{

	public static final String ACTION_DOWNLOAD_COMPLETED = "com.brivezo.movie.action.DOWNLOAD_COMPLETED";

	public static final String EXTRA_APK_FILE_PATH = "extra_apk_file_path";

}
