/*
 * Status codes from the response body's status field that RequestWrapper branches on.
 */
package com.drabelix.android.net;

public interface ResultStatus {
    /**
     * 请求结果为执行成功
     */
    public static final int SUCCESS = 0;
    /**
     * 登录信息过期，请重新登录
     */
    public static final int LOGIN_EXPIRED = -1;
}
