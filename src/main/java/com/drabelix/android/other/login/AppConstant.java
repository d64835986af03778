/*
 * Holds app-wide identifier strings as public static fields that any code may reassign.
 */
package com.drabelix.android.other.login;

/**
 * App常量
 */
public class AppConstant {
    public static String APP_ID = "YOUR_APP_ID";
    /**
     * 微信 Appid
     */
    public static String APP_ID_WX = "YOUR_WX_APP_ID";
}
