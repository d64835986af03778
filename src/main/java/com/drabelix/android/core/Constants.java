/*
 * Shared string constants: SMS verification type codes and two action names for login and logout.
 */
package com.drabelix.android.core;

public interface Constants {


    String SMS_VERIFI_TYPE_REGISTER = "0";//注册
    String SMS_VERIFI_TYPE_RESTPWd = "1";//重置密码
    String SMS_VERIFI_TYPE_BINDPHONE = "2";//绑定手机
    String SMS_VERIFI_TYPE_REBINDPHONE = "3";//更换绑定手机
    String SMS_VERIFI_TYPE_DYNAMIC = "5";//动态登录验证码

    //底层分发的消息通道
    String ACTION_LOGIN = "login";
    /**
     * These values differ from MessengerToken.LOGIN_IN and LOGIN_OUT, so the two sets cannot be
     * used in place of each other.
     */
    String ACTION_LOGINOUT = "loginOut";

    String ORDER = "http://www.shop-server.example:18080/newbbPay/order/add";



}
