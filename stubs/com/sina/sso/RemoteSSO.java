/*
 * asInterface gives null for a binder from another process, while generated AIDL stubs wrap such a
 * binder in a proxy.
 */
package com.sina.sso;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Weibo client's single-sign-on service interface (the Weibo client can't be had
 * here). Only a binder in this process can be turned into the interface; others give null.
 */
public interface RemoteSSO extends IInterface {

	String getPackageName() throws RemoteException;

	String getActivityName() throws RemoteException;

	abstract class Stub extends Binder implements RemoteSSO {
		private static final String DESCRIPTOR = "com.sina.sso.RemoteSSO";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static RemoteSSO asInterface(IBinder binder) {
			IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
			return local instanceof RemoteSSO ? (RemoteSSO) local : null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
