/*
 * Runs a background Android service that hands its work to one AlipayDataTunnel, which is created
 * in onCreate and released in onDestroy. Other processes reach it in two ways. Started intents
 * with the MAIN action carry an action-type extra, which selects a resource-task check, a network
 * re-check followed by a polling restart, or an install by uuid. Bound clients get a stub whose
 * startTask passes a Bundle to the tunnel, but only while external storage is mounted.
 */
package com.alipay.mobile.datatunnel.ext;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.Set;

/**
 * 代理程序，入口是Service,采用IPC调用
 *
 */
public class AlipayDataTunnelService extends Service {

	public static final String TAG = "AlipayDataTunnel/Service";
	/**
	 * Valid only from onCreate to onDestroy, and every intent and binder call goes through this
	 * one instance.
	 */
	private AlipayDataTunnel mDataTunnel;

	//检查res状态事件
	public static final int ACTION_TICK = 801;
	//网络状态变化事件
	public static final int ACTION_NETWORK = 802;
	//安装事件
	public static final int ACTION_INSTALL = 904;

	public static final String KEY_ACTION_TYPE = "action_type";
	public static final String KEY_RESMETA_UUID = "uuid";

	public static final String ALIPAY_DATATUNNEL_ACTION="com.alipay.mobile.datatunnel.ext.action.MAIN";

	
	@Override
	public void onCreate() {
		super.onCreate();
		this.debug(TAG, "onCreate：" + this);

		
		mDataTunnel = new AlipayDataTunnel(getApplicationContext());
		
	};
	
		
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.debug(TAG, "onDestroy:" + this);
		mDataTunnel.deinit();
		mDataTunnel = null;
	}

	
	
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
				
		
		this.debug(TAG, intent);
		
		if(intent != null){

			if(ALIPAY_DATATUNNEL_ACTION.equals(intent.getAction())){

				// A missing extra reads as 0, which matches no case and falls to default, so such
				// an intent is ignored.
				int actioin = intent.getIntExtra(KEY_ACTION_TYPE, 0);
				switch (actioin) {
				
				
				case ACTION_TICK:
					this.debug(TAG, "ACTION_TICK, 检查是否有ResMeta需要执行task");
					mDataTunnel.checkResMetaTasks();
					
					break;
				
				case ACTION_NETWORK:
					//检测网络状态并重新开始轮询
					this.debug(TAG, "ACTION_NETWORK, 网络状态有变");
					mDataTunnel.checkNetwork();		
					// The network state is checked before polling restarts, so polling starts from
					// the refreshed state.
					mDataTunnel.startPolling();

					break;
					
				case ACTION_INSTALL:
					// The uuid is null when the extra is absent, and it is passed on to
					// executeInstallTask unchanged.
					String uuid = intent.getStringExtra(KEY_RESMETA_UUID);
					this.debug(TAG, "ACTION_INSTALL, 安装：" + uuid);
					mDataTunnel.executeInstallTask(uuid);
					
					break;

				default:
					break;
				}
				
			}//end if action == ALIPAY_DATATUNNEL_ACTION
			
		}//end if intent != null
		
		// Returns the base class's default start mode whatever the intent contained.
		return super.onStartCommand(intent, flags, startId);
		
	}//end f onStartCommand



	/**
	 * True only when the external storage state equals MEDIA_MOUNTED; any other state, such as
	 * removed or read-only, gives false.
	 */
	private boolean storageReady() {
		
		boolean ret = true;
		
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			this.debug(TAG, "storage ready");
			ret = true;
		} else {
			this.debug(TAG, "storage not ready");
			ret = false;

		}
		
		return ret;
		
	}//end

	
	private void debugBundle(Bundle value){
		
		Set<String> keys = value.keySet();
		
		for(String key : keys){
			
			Log.d(TAG, key+":"+value.getString(key));
			
		}
		
	}
	
	@Override
	public IBinder onBind(Intent intent) {

		this.debug(TAG, ">>>>>onBind");
		// Each bind gets a new stub, and all stubs share the same mDataTunnel.
		return new AlipayDataTunnelImpl();
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		this.debug(TAG, "<<<<<onUnbind");
		return super.onUnbind(intent);
	}
	
	
	@SuppressWarnings("unused")
	private void debug(String tag, Object memo) {
		Log.w(TAG, "进程:" + android.os.Process.myUid() + ",service: " + this);
		Log.d(TAG, "" + memo);
	}
	
	
	private class AlipayDataTunnelImpl extends IAlipayDataTunnel.Stub {

		@Override
		public boolean startTask(Bundle bundle) throws RemoteException {
			
			AlipayDataTunnelService.this.debug(TAG, "有新任务: " + bundle);
			
			// Returns false for a null bundle or unmounted storage, and true once the bundle has
			// been handed to mDataTunnel.
			boolean success = false;
			
			if(null != bundle){
				
				if(storageReady() == false){//不可写
					
					return success;
					
				}
				
				debugBundle(bundle);
				mDataTunnel.startTask(bundle);
				success = true;
				
			}
			

			return success;
		}


	}//end inner class
	
}//end class
