/*
 * Lets a caller hand a start request to the data-tunnel service without keeping a binding:
 * startTask starts the service within the caller's package, binds to it, forwards the Bundle over
 * IAlipayDataTunnel once connected, and unbinds straight away.
 */
package com.alipay.mobile.datatunnel.ext;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public class AlipayDataTunnelFacade {
	private static final String TAG = "AlipayDataTunnel/Facade";

	public static void startTask(final Context context, final Bundle bundle) {
		Intent i = new Intent("com.alipay.mobile.datatunnel.ext.action.MAIN");
		i.setPackage(context.getPackageName());
		// The service is started before binding, so it keeps running after the one-shot binding is
		// released in onServiceConnected.
		context.startService(i);
		ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {

			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				IAlipayDataTunnel mAlipayDataTunnel = IAlipayDataTunnel.Stub
						.asInterface(service);
				if (mAlipayDataTunnel != null) {
					try {
						mAlipayDataTunnel.startTask(bundle);
					} catch (RemoteException e) {
						Log.e(TAG, "RemoteException when startTask!", e);
					}
				} else {
					Log.e(TAG, "bind IAlipayDataTunnel null!");
				}
				context.unbindService(this);
			}
		};
		context.bindService(i, connection,
				Context.BIND_AUTO_CREATE);
	}
}
