/*
 * Integer request and result codes for activity results, including one code for each payment
 * outcome.
 */
package com.drabelix.android.core;

public class Intents {
    public static final int INTENT_CODE_REQUEST=10001;
    /**
     * Shares the value 10001 with INTENT_CODE_REQUEST, so a result code cannot be told apart from
     * the request code by its value alone.
     */
    public static final int INTENT_CODE_RESULT=10001;
    public static final int REQUEST_CODE_FILE =3000;//上传文件

    //--------------------支付页面放回-----------------------------
    public static final int RESULT_PAY_OK = 2000;//支付成功

    public static final int RESULT_PAY_CANCEL = 2001;//支付取消
    public static final int RESULT_PAY_ERROR = 2002;//支付错误
    public static final int RESULT_PAY_FAIL = 2003;//支付失败
    public static final int RESULT_PAY_WAITING = 2004;//支付结果确认中
}
