/*
 * A started service that downloads one URL to a file on a background thread and reports the state
 * through notifications. onStartCommand reads the URL, path and icons into fields, shows an
 * indeterminate progress notification and starts DownloadThread. DownloadThread calls
 * DownloadUtils.download with this service as listener, so onProgress and onCompleted run on that
 * thread. The outcome is then posted to InternalHandler, which stops the service on success. On
 * failure it turns the notification into a tap-to-retry entry that RetryDownloadReceiver handles.
 * onDestroy sets cancelDownload, so results that arrive later are ignored.
 */
package com.brivezo.downloader;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.core.app.NotificationCompat;

import com.brivezo.framework.R;
import com.brivezo.log.Log;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 
 * 下载文件Service
 *
 * 调用：Context.startService(Intent)
 * 
 * 需要注册到AndroidManifest.xml文件中
 *
 * 配置样例：
 *     <code>
 *     <service
 *      	android:name="com.brivezo.downloader.DownloadService" >
 *      </service>
 *     </code>
 * 
 */
public class DownloadService extends Service implements DownloadUtils.DownloadListener{
	
	protected static final String TAG = DownloadService.class.getSimpleName();

	/** 重新下载 */
	private static final String ACTION_RETRY_DOWNLOAD = "com.brivezo.movie.action.RETRY_DOWNLOAD";

	/** 下载的文件路径 */
	public static final String EXTRA_FILE_PATH = "extra_file_path";
	
	/** 从哪个URL进行下载 */
	public static final String EXTRA_DOWNLOAD_URL = "extra_download_url";

	/** Notification的大Icon */
	public static final String EXTRA_ICON_LARGE = "extra_large_icon";
	
	/** Notification的小Icon */
	public static final String EXTRA_ICON_SMALL = "extra_small_icon";

	/** 临时下载文件 */
	private static final String TEMP_FILE_NAME = "temp";

	/** 通知渠道id */
	private static final String NOTIFICATION_CHANNEL_ID = "download";

	/** 下载成功 */
	private static final int DOWNLOAD_SUCCESS = 0;
	/** 下载失败 */
	private static final int DOWNLOAD_FAIL = -1;

	/**
	 * Set by onDestroy and unbindService; InternalHandler checks it before acting on a result.
	 */
	private boolean cancelDownload = false;		// 是否取消下载

	/**
	 * Both ids come from hashes of the URL, so a repeat request for the same URL reuses the same
	 * notification slots.
	 */
	private int mNotificationId;				// 状态栏通知的id
	private int mNotificationCompleteId;		// 通知的完成id
	private NotificationManager mNotificationManager;	// 通知Manager
	private Notification mNotification;		// 通知消息
	private NotificationCompat.Builder mBuilder;	// Builder，创建通知消息

	private int mLargeIcon;						// 通知的大Icon
	private int mSmallIcon;						// 通知的小Icon

	/**
	 * Built when the service is constructed, so the messages DownloadThread sends are handled on
	 * that thread, not the download thread.
	 */
	private Handler mHandler = new InternalHandler(this);	// 调用Handler,后台线程调用

	private String mDownloadUrl;	// 下载文件的URL，目前只支持HTTP协议的下载
	private String mFilePath;		// 下载文件的文件路径，文件流最终保存到该文件中

	private RetryDownloadReceiver mRetryReceiver;		// 重新下载的广播监听

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 开始下载
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent carries no download parameters, so nothing is started or registered.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}

		Log.e(TAG, "onStartCommand");

		// 注册广播接收器来监听用户点击notification重新下载操作
		registerReceivers();

		mDownloadUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
		mFilePath = intent.getStringExtra(EXTRA_FILE_PATH);
		// Missing icon extras default to resource id 0.
		mLargeIcon = intent.getIntExtra(EXTRA_ICON_LARGE, 0);
		mSmallIcon = intent.getIntExtra(EXTRA_ICON_SMALL, 0);

		// A blank URL stops the service before any notification is shown.
		if (mDownloadUrl == null || mDownloadUrl.trim().length() == 0) {
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}

		// For example, a second start with the same URL gets the same id, and the cancel below
		// removes the earlier progress notification first.
		mNotificationId = mDownloadUrl.hashCode();
		mNotificationCompleteId = (mDownloadUrl + "_complete").hashCode();

		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mNotificationManager.cancel(mNotificationId);	// 如果有已有的，则取消显示

		startDownload(); // 开始下载

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 注册监听器
	 */
	private void registerReceivers() {

		// 点击通知重新下载
		if (mRetryReceiver == null) {
			// The null check above means the receiver is registered only once per service
			// instance.
			IntentFilter retryFilter = new IntentFilter(ACTION_RETRY_DOWNLOAD);
			mRetryReceiver = new RetryDownloadReceiver();
			// Android 13+ needs the receiver marked: the retry broadcast comes only from this app
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(mRetryReceiver, retryFilter, RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(mRetryReceiver, retryFilter);
			}
		}

	}

	/**
	 * 显示下载中的通知
	 */
	private void showStartDownloadNotification() {
		mBuilder = createNotificationBuilder();
		// Indeterminate bar; onProgress reuses this builder, so the bar stays while the text
		// changes.
		mBuilder.setProgress(100, 0, true);
		mBuilder.setTicker(getText(R.string.downloading));
		mBuilder.setContentText(getText(R.string.downloading));
		// Tapping sends a broadcast of an empty Intent with request code 3; no receiver here
		// filters for it.
		mBuilder.setContentIntent(PendingIntent.getBroadcast(DownloadService.this, 3, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

		mNotification = mBuilder.build();
		// Assigning, rather than OR-ing, replaces every builder flag with NO_CLEAR, so the user
		// cannot swipe the notification away while the download runs.
		mNotification.flags = Notification.FLAG_NO_CLEAR;

		mNotificationManager.notify(mNotificationId, mNotification);
	}

	private void startDownload() {
		showStartDownloadNotification();

		// Each call starts a new thread that reads the shared mDownloadUrl and mFilePath fields.
		DownloadThread download = new DownloadThread();
		download.start();
	}

	/**
	 * 创建Builder通知栏创建类
	 * @return
	 */
	@SuppressWarnings("deprecation")
	protected NotificationCompat.Builder createNotificationBuilder() {
		// Runs on every builder creation; creating a channel that already exists with the same id
		// does not reset it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, getText(R.string.downloading), NotificationManager.IMPORTANCE_LOW);
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
		try {
			// 增加会出现OOM的情况，属于小概率事件，如果真的使用的OOM，就不要让软件继续使用了！
			builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), mLargeIcon));
		} catch (Exception e) {
			e.printStackTrace();
		}
		builder.setSmallIcon(mSmallIcon);
		return builder;
	}

	@Override
	public void onProgress(int progress) {
		// A negative value means the total size is unknown; 45, for example, shows "正在下载    45%".
		if (progress >= 0) {
			mBuilder.setContentText("正在下载    " + progress + "%");
		} else {
			mBuilder.setContentText("正在下载，请稍候...");
		}

		// Runs on the download thread and reposts under the same id, replacing the previous
		// progress notification.
		mNotification = mBuilder.build();
		mNotification.flags = Notification.FLAG_NO_CLEAR;

		mNotificationManager.notify(mNotificationId, mNotification);
	}

	@Override
	public void onCompleted() {
		// A fresh builder, so the progress bar and content intent of the running notification are
		// not carried over.
		mBuilder = createNotificationBuilder();
		mBuilder.setTicker(getText(R.string.download_finished));
		mBuilder.setContentText(getText(R.string.download_completed));

		// DownloadThread fills in a cache path when none was given before it calls download.
		if (mFilePath != null) {
			Intent intentBroadcast = new Intent(DownloadReceiver.ACTION_DOWNLOAD_COMPLETED);
			intentBroadcast.putExtra(DownloadReceiver.EXTRA_APK_FILE_PATH, mFilePath);
			sendBroadcast(intentBroadcast);
			mNotification = mBuilder.build();
			mNotification.flags = Notification.FLAG_AUTO_CANCEL;

			// The clearable completion notice goes under its own id, and the progress entry is
			// removed.
			mNotificationManager.cancel(mNotificationId);
			mNotificationManager.notify(mNotificationCompleteId, mNotification);
		}
	}

	/**
	 * 下载成功，停止Service
	 */
	protected void handleDownloadSuccess() {
		// stopSelf leads to onDestroy, which unregisters the retry receiver.
		stopSelf();
	}

	protected void handleDownloadFail() {
		// (0, 0, false) hides the bar on the builder kept from the start notification.
		mBuilder.setProgress(0, 0, false);
		mBuilder.setContentText(getText(R.string.download_failed_retry));
		// Tapping sends ACTION_RETRY_DOWNLOAD, which RetryDownloadReceiver listens for; the
		// service is not stopped on failure, so that receiver stays registered.
		mBuilder.setContentIntent(PendingIntent.getBroadcast(DownloadService.this, 1, new Intent(ACTION_RETRY_DOWNLOAD),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

		mNotification = mBuilder.build();
		// AUTO_CANCEL dismisses the entry when it is tapped for a retry.
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;

		mNotificationManager.notify(mNotificationId, mNotification);
	}

	@Override
	public void unbindService(ServiceConnection conn) {
		super.unbindService(conn);

		android.util.Log.e("test", "unbindService");

		// Same cleanup as onDestroy; unregisterReceivers tolerates being called twice.
		unregisterReceivers();
		cancelDownload = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		android.util.Log.e("test", "onDestroy");

		unregisterReceivers();
		// The running DownloadThread is not interrupted; its result message is dropped by the
		// handler because of this flag.
		cancelDownload = true;
	}

	private void unregisterReceivers() {
		// Clearing the field makes this idempotent and lets registerReceivers register again
		// later.
		if (mRetryReceiver != null) {
			unregisterReceiver(mRetryReceiver);
			mRetryReceiver = null;
		}
	}

	/**
	 * 重新下载
	 */
	private class RetryDownloadReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Restarts with the URL and path fields left by the last onStartCommand, or the cache
			// path DownloadThread generated.
			showStartDownloadNotification();
			startDownload();
		}

	}

	/**
	 * 执行下载
	 */
	private class DownloadThread extends Thread {

		@SuppressLint("NewApi")
		@Override
		public void run() {
			if (mFilePath == null || mFilePath.trim().length() == 0) {
				// For example, this gives "<cacheDir>/temp_1700000000000"; the field keeps this
				// path for later retries.
				mFilePath = getCacheDir().getAbsolutePath() + File.separator + TEMP_FILE_NAME + "_" + System.currentTimeMillis();
			} else {
				// For "/sdcard/app/x.apk" the parent "/sdcard/app" is created with mkdirs if it is
				// missing.
				int end = mFilePath.lastIndexOf(File.separator);
				String dir = mFilePath.substring(0, end);

				Log.e("test", "dir: " + dir + ", file: " + mFilePath);

				File dirFile = new File(dir);
				if (!dirFile.exists()) {
					dirFile.mkdirs();
				}
			}
			try {
				File destFile = new File(mFilePath);
				// append is false, so any existing file is deleted first; onCompleted has already
				// run when this returns.
				DownloadUtils.download(mDownloadUrl, destFile, false, DownloadService.this);
				mHandler.sendEmptyMessage(DOWNLOAD_SUCCESS);

			}catch (Exception e) {
				// Any exception, including a non-200 response, is reported as a failure.
				mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
			}
		}
	}

	/**
	 * Static and holding only a weak reference, so pending messages do not keep a destroyed
	 * service alive.
	 */
	private static class InternalHandler extends Handler {

		private WeakReference<DownloadService> mService;

		public InternalHandler(DownloadService service) {
			mService = new WeakReference<DownloadService>(service);
		}

		@Override
		public void handleMessage(final Message msg) {

			// get() returns null once the service has been collected; the message is then dropped.
			if (mService == null || mService.get() == null) {
				return;
			}

			DownloadService service = mService.get();
			switch (msg.what) {
			case DOWNLOAD_SUCCESS:
				// Both branches are skipped after onDestroy or unbindService has set
				// cancelDownload.
				if (!service.cancelDownload) {
					service.handleDownloadSuccess();
				}
				break;
			case DOWNLOAD_FAIL:
				if (!service.cancelDownload) {
					service.handleDownloadFail();
				}
				break;
			default: break;
			}

		}

	}
}
