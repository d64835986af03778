/*
 * Stateless helpers. The 11-digit phone pattern drives both the number masking and VerifyUtil's
 * checks, and the other helpers cover Chinese numerals for 0 to 99, the version lookup, a
 * class-presence probe and a connectivity check.
 */
package com.drabelix.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

/**
 * Small helpers of the older screens: phone numbers, Chinese numerals, the app version and the
 * network state.
 */
public class Utils {

    /**
     * Matches exactly 11 digits with 1 first, so spaces, dashes or a "+86" prefix fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** An 11-digit mainland mobile number. */
    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /** A mobile number with its middle four digits hidden (138****1234); other text as it is. */
    public static String formatStringForPhoneNumber(String text) {
        if (!isPhoneNumber(text)) {
            return text;
        }
        // Keeps the first three and last four digits, so "13812345678" becomes "138****5678".
        return text.substring(0, 3) + "****" + text.substring(7);
    }

    /** A number 0-99 in Chinese numerals: 1 "一", 10 "十", 12 "十二", 21 "二十一". */
    public static String convertNumberCharacter(int number) {
        // Numbers outside 0 to 99 come back as plain digits, so 100 gives "100" and -3 gives "-3".
        if (number < 0 || number > 99) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return DIGITS[number];
        }
        int tens = number / 10;
        int ones = number % 10;
        // tens == 1 drops the leading digit, so 15 gives "十五"; ones == 0 drops the trailing digit,
        // so 30 gives "三十".
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
    }

    /** The installed app's version code, 0 if unknown. */
    public static int getVerCode(Context context) {
        try {
            // The app looking up its own package normally succeeds, and 0 is only the fallback.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Whether the live player library is in the app. */
    public static boolean isLiveStreamingAvailable() {
        try {
            // Class.forName loads and initialises the class if it is present; only its presence is
            // tested, and no instance is made.
            Class.forName("com.pili.pldroid.player.widget.PLVideoTextureView");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Any connected active network counts, which does not show that a given server can be
        // reached.
        return info != null && info.isConnected();
    }
}
