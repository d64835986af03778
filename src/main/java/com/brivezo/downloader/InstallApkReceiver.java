/*
 * Listens for an install broadcast that carries an APK path in an extra, and passes any non-blank
 * path to Utility.installApk.
 */
package com.brivezo.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivezo.util.Utility;

public class InstallApkReceiver extends BroadcastReceiver {
	
	/***
	 * 启动安装apk
	 */
	public static final String ACTION_INSTALL_APK = "com.brivezo.movie.action.INSTALL_APK";
	public static final String EXTRA_APK_FILE_PATH = "extra_apk_file_path";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action falls through and does nothing.
		if(ACTION_INSTALL_APK.equals(intent.getAction())){
			String apkFilePath=intent.getStringExtra(EXTRA_APK_FILE_PATH);
			// A null, empty or whitespace-only path is dropped with no feedback.
			if(apkFilePath!=null && apkFilePath.trim().length()>0){
				install(context,apkFilePath);
			}
		}

	}
	
	public void install(Context context, String apkFilePath){
		Utility.installApk(context, apkFilePath);
	}

}
