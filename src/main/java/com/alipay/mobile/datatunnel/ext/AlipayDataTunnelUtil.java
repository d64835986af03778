/*
 * Static helpers for the data tunnel that keep no state of their own. They turn Bundle entries
 * into request key/value pairs, check whether a resource's package is installed, and read an APK
 * archive's icon. They also hash files with MD5, resolve folders under an ExtDataTunnel directory
 * on external storage, parse timestamps, and log requests, responses and the OS version. Several
 * methods are static synchronized, so calls to those methods lock on the class and run one at a
 * time across threads.
 */
package com.alipay.mobile.datatunnel.ext;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.alipay.mobile.datatunnel.ext.res.ResMeta;
import com.alipay.mobileapp.biz.rpc.datatunnel.ext.vo.DownloadMetaRequest;
import com.alipay.mobileapp.biz.rpc.datatunnel.ext.vo.DownloadMetaResponse;
import com.alipay.mobileapp.biz.rpc.datatunnel.ext.vo.MapConstructor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class AlipayDataTunnelUtil {

	private final static String TAG = "AlipayDataTunnel/Util";

	private final static String EXT_DATATUNNEL_PATH = "ExtDataTunnel";

	
	/**
	 * 把bundle的键值对转换为请求参数
	 */
	 public static synchronized List<MapConstructor> buildParams(Bundle bundle){
		 
		 // One MapConstructor is made per key, in the Bundle's key-set order, so an empty bundle
		 // gives an empty list.
		 List<MapConstructor> params = new ArrayList<MapConstructor>();
		 
		 Set<String> keys = bundle.keySet();
		 
		 for(String key : keys){
			 
			 MapConstructor mc = new MapConstructor();
			 mc.setKey(key);
			 mc.setValue(bundle.getString(key));
			 
			 params.add(mc);
			 
		 }
		 
		 
		return params; 
		 
	 }
	 
	 
		/**
		 * 是否已安装
		 * 
		 * @param context
		 * @param meta
		 * @return
		 */
		public static synchronized boolean isInstalled(Context context, ResMeta meta) {

			boolean isInstalled = false;
			
			PackageManager mPackageManager = context.getPackageManager();
			
			// 要安装的 应用的 包名
			String packageName = meta.getName();
			
			ApplicationInfo mPackageInfo = null;
			try {
				// Flag 0 asks for no extra metadata, since a successful lookup is enough to count
				// as installed. A NameNotFoundException leaves the result false.
				mPackageInfo = mPackageManager.getApplicationInfo(packageName, 0);
				if(null != mPackageInfo){
					
					isInstalled = true;
					
				}
				
			} catch (PackageManager.NameNotFoundException e) {
				
			}
			
			
			return isInstalled;
		}
		
	 
	/**
	 * 获取apk的图标
	 * @param context
	 * @param meta
	 * @return
	 */
	public static synchronized int getApkIcon(Context context,ResMeta meta) {
		
		// Reads the archive file at the resource's last local path, not any installed copy of the
		// package.
		String ApkPath = meta.getLastLocalPath();

		PackageManager pm = context.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(ApkPath, PackageManager.GET_ACTIVITIES);
		// 0 is returned when the file cannot be parsed as a package archive, so callers get 0
		// instead of an icon resource id.
		if (info == null || info.applicationInfo == null) {
			return 0;
		}

		return  info.applicationInfo.icon;
	}
	

	/**
	 * md5
	 * @param file
	 * @return
	 */
	public static synchronized String md5sum(File file) {

		InputStream fis = null;
		// Reads in 1024-byte chunks, so a large file is never held in memory whole.
		byte[] buffer = new byte[1024];
		int numRead = 0;
		MessageDigest md5;
		String rtn = null;

		try {
			fis = new FileInputStream(file);
			md5 = MessageDigest.getInstance("MD5");
			// The loop ends when read returns -1 at end of file.
			while ((numRead = fis.read(buffer)) > 0) {
				md5.update(buffer, 0, numRead);
			}

			// The 16-byte MD5 digest becomes a hex string through AlipayHexStringUtil. Any
			// exception, such as a missing file, leaves rtn null, so callers must handle null.
			rtn = AlipayHexStringUtil.byteArrayToHexString(md5.digest());

		} catch (Exception e) {
			Log.e(TAG, "exception when md5");
			e.printStackTrace();

		} finally {
			// The stream is closed in finally whether hashing succeeded or failed.
			if (fis != null) {
				try {
					fis.close();

				} catch (IOException e) {
					e.printStackTrace();

				}
			}//end if
		}//end try

		return rtn;
		
	}//end static md5
	 


	/**
	 * Builds <external storage>/ExtDataTunnel/<relativePath>, creating each folder if it is
	 * missing; for example, relativePath "res" gives .../ExtDataTunnel/res. Returns null when
	 * storage is not mounted or when either level exists as a file rather than a directory.
	 */
	public static String getExternalStoragePath(String relativePath) {
		
		String resPath = null;
		String status = Environment.getExternalStorageState();
		
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			
			resPath = Environment.getExternalStorageDirectory().getPath()+File.separatorChar+EXT_DATATUNNEL_PATH;
			File resPathFile = new File(resPath);
			// exists() is checked first, so mkdir runs only when the folder is absent. mkdir makes
			// a single level, which is why the two folders are created one after the other.
			boolean ret = resPathFile.exists() || resPathFile.mkdir();
			
			if (!ret) {
				
				Log.e(TAG, "fail to creat " + relativePath+ " dir:" + resPath);
				
			} else if (!resPathFile.isDirectory()) {
				
				Log.e(TAG, relativePath + " dir exist,but not directory:" + resPath);
				
				resPath =null;
				
			} else {
			
				resPath = resPath+File.separatorChar+relativePath;
				resPathFile = new File(resPath);
				ret = resPathFile.exists() || resPathFile.mkdir();
				
				if (!ret) {
					
					Log.e(TAG, "fail to creat " + relativePath+ " dir:" + resPath);
					
				} else if (!resPathFile.isDirectory()) {
					
					Log.e(TAG, relativePath + " dir exist,but not directory:" + resPath);
					
					resPath =null;
					
				} else {
					// do nothing,...
				
				}//end if
				
				
				
			}//end if
		}//end if status


		return resPath;

	}//end method getExternalPath
	
	
	 /**
     * 解析yyyy-MM-dd HH:mm:ss格式的时间解析成时间搓
     */
    public static long getTime(String date) {
        long result = 0;
        // A new formatter is made on each call because a SimpleDateFormat keeps mutable state
        // between parses. The text is read in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss");
        try {
            Date popDate = formatter.parse(date);
            result = popDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "解析时间异常，就用当前时间！");
            // Any parse failure, including null or text in another layout, yields the current time
            // instead of 0, so callers never see an error.
            result = System.currentTimeMillis();
        }
        return result;
    }
    
    /**
     * 解析yyyy-MM-dd HH:mm:ss格式的时间解析成Date
     */
    public static Date getDate(String date) {
    	
    	Date result = null;
        SimpleDateFormat formatter = new SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss");
        try {
            Date popDate = formatter.parse(date);
            result = popDate;
            
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "解析时间异常，就用当前时间！");
            // Same fallback as getTime: bad input becomes the current moment, so the result is
            // never null.
            result = new Date(System.currentTimeMillis());
        }
        
        return result;
    }
    
	
	/**
	 * 
	 * @param request
	 */
	public static void debug(DownloadMetaRequest request){
		
		Log.w(TAG, "================getDownloadMeta request : ============");
		
		// A null request is logged at error level; otherwise its toString output goes to the debug
		// log between banner lines.
		if(null == request){
			
			Log.e(TAG, "request: " + request);
			
		}else{
			
			Log.d(TAG, request.toString());
			Log.w(TAG, "======================================================");

		}
		
	}//end debug
	
	
	/**
	 * 
	 * @param response
	 */
	public static void debug(DownloadMetaResponse response){

		Log.w(TAG, "================getDownloadMeta response : ============");
		
		// Mirrors the request overload: a null response is logged as an error, otherwise its
		// toString output is logged.
		if(null == response){
			
			Log.e(TAG, "response: " + response);
			
		}else{
			
			Log.d(TAG, response.toString());
			Log.w(TAG, "======================================================");

			
		}
		
	}//end debug

	
	/**
	 * android系统版本信息
	 */
	public static void versionInfo(){
		Log.e(TAG, "*************** 当前android系统版本信息***************");
		Log.e(TAG, "Build.VERSION.CODENAME："+Build.VERSION.CODENAME);
		Log.e(TAG, "Build.VERSION.INCREMENTAL："+Build.VERSION.INCREMENTAL);
		Log.e(TAG, "Build.VERSION.RELEASE："+Build.VERSION.RELEASE);
		
		// Build.VERSION.SDK is the API level as a string, while SDK_INT on the next line is the
		// same level as an int.
		Log.e(TAG, "Build.VERSION.SDK："+Build.VERSION.SDK);
		Log.e(TAG, "Build.VERSION.SDK_INT："+Build.VERSION.SDK_INT);

	}
	
	
}//end class
