/*
 * Handles system connectivity-change broadcasts by logging the active network's details and then
 * starting the data-tunnel service with a network action type, so the service is told each time
 * connectivity changes.
 */
package com.alipay.mobile.datatunnel.ext.trigger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.alipay.mobile.datatunnel.ext.AlipayDataTunnelService;

/**
 * 通过系统网络变化通知服务去下载文件资源
 *
 */
public class AlipayDataTunnelTrigger extends BroadcastReceiver {
    private static final String TAG = "AlipayDataTunnel/Trigger";

    @Override
    public void onReceive(Context context, Intent receiveIntent) {
        // Other broadcast actions are ignored entirely, and the service is started whether or not
        // an active network exists.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(receiveIntent.getAction())) {
            debug(TAG, "network changed, check download policy");
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                debug(TAG, "----------NetworkInfo:----------");
                Log.d(TAG, "Type: " + networkInfo.getType());
                Log.d(TAG, "Type Name: " + networkInfo.getTypeName());
                Log.d(TAG, "Available: " + networkInfo.isAvailable());
                Log.d(TAG, "Connected: " + networkInfo.isConnected());
            } else {
                Log.w(TAG, "no Active NetworkInfo");
            }

            Intent it = new Intent("com.alipay.mobile.datatunnel.ext.action.MAIN");
            // Restricting the intent to this app's package makes it explicit, so only a service
            // inside this app can receive it.
            it.setPackage(context.getPackageName());
            it.putExtra("action_type", AlipayDataTunnelService.ACTION_NETWORK);
            context.startService(it);
        }
    }

    /**
     * The first argument is ignored: each call logs this receiver instance as a warning, then the
     * message at debug level.
     */
    private void debug(String message, String log) {
        Log.w(TAG, "service instance: " + AlipayDataTunnelTrigger.this);
        Log.d(TAG, log);
    }
}
