/*
 * Builds a device identifier string from hash codes of the telephony device id, the SIM serial
 * number and the Android ID. It stores the result in its own preferences file, separate from the
 * one used by Configurators. createUUID first returns any earlier value from memory or that file,
 * and saves each newly computed value so later calls read it back.
 */
package com.brivezo.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brivezo.log.Log;

import java.util.Date;
import java.util.UUID;

/**
 * <p>生成设备UUID：</p>
 * <p>
 * Most significant bits | least significant bits
 * androidId.hashCode (三者都为空时与当前时间按位或) | deviceId.hashCode << 32 | simSerialNum.hashCode
 * </p>
 */
public final class UUIDCreator {

    private static String sUUID;

    private static final String PREF_PUSH_CONFIG = "uuid";
    private static final String KEY_DEVICE_UUID = "device_uuid";

    public static String createUUID(Context context) {
        if (!TextUtils.isEmpty(sUUID)) {
            return sUUID;
        }
        // A saved value wins over a fresh computation, so the id stays the same across restarts
        // while the preferences file survives.
        String savedUUID = getSavedDeviceUUID(context);
        if (!TextUtils.isEmpty(savedUUID)) {
            return savedUUID;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        // Concatenating with an empty string turns a null result into the text "null", which still
        // hashes to a fixed value.
        String szDevIDShort = "" + tm.getDeviceId();
        String szSIMSerial = "" + tm.getSimSerialNumber();
        String szANDROIDID = "" + Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        long longDate = -1;// 毫秒
        boolean needTime = false;
        if (TextUtils.isEmpty(szDevIDShort) && TextUtils.isEmpty(szSIMSerial)
                && TextUtils.isEmpty(szANDROIDID)) {
            needTime = true;
        }
        if (needTime) {
            Date date = new Date();// 毫秒
            longDate = date.getTime();
        }
        Log.e("test", "deviceId: " + szDevIDShort +
                ", simSerialNum: " + szSIMSerial + ", androidId: " + szANDROIDID);
        final UUID uuid;
        // The most significant half is the Android ID hash widened to long; the current time is
        // ORed in only when longDate was set.
        long lTemp = longDate == -1 ?
                (long) szANDROIDID.hashCode() :
                longDate | (long) szANDROIDID.hashCode();
        // The least significant half shifts the device id hash into the upper 32 bits and ORs in
        // the SIM serial hash widened to long.
        uuid = new UUID(lTemp, (long) szDevIDShort.hashCode() << 32 |
                szSIMSerial.hashCode());
        String uniqueId = uuid.toString();
        Log.e("generated UUID: " + uniqueId);
        // Saved before returning; saveDeviceUUID skips null or empty strings.
        saveDeviceUUID(context, uniqueId);
        return uniqueId;
    }

    private static String getSavedDeviceUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_PUSH_CONFIG,
                Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_DEVICE_UUID, "");
        return uuid;
    }

    private static void saveDeviceUUID(Context context, String uuid) {
        if (uuid == null || uuid.length() <= 0) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREF_PUSH_CONFIG,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_DEVICE_UUID, uuid);
        editor.commit();
    }

}
