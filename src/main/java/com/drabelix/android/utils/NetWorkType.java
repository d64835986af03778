/*
 * Sorts the active connection from ConnectivityManager's NetworkInfo into a short label and maps
 * mobile subtypes onto generations. NETWORK_STATUS is a plain static shared by every screen in the
 * process, so a user's consent lasts only until the process restarts. GetNetworkType uses the
 * global context from mvvmhabit Utils, while isWIFI uses the caller's context.
 */
package com.drabelix.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * The kind of network the phone is on, for the "not on Wi-Fi, play anyway?" prompts.
 */
public class NetWorkType {

    /**
     * True while playing over a mobile network still needs the user's consent; a screen sets it
     * to false once the user agreed.
     */
    public static boolean NETWORK_STATUS = true;

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "MOBILE" for another mobile network, or "" without network.
     */
    public static String GetNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing manager, no active network, or a network that is not yet connected all return
        // "".
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any type that is neither Wi-Fi nor mobile, such as Ethernet, gets the same "MOBILE"
        // label as an unknown mobile subtype.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE";
        }
        // The subtype only means a radio generation for TYPE_MOBILE, which is why this switch
        // comes after the type checks.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Unknown or newer subtypes fall back to "MOBILE", so they never match "WIFI".
            default:
                return "MOBILE";
        }
    }

    /**
     * Gives the same answer as GetNetworkType returning "WIFI", but uses the context passed in.
     */
    public static boolean isWIFI(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
