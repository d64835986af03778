/*
 * Callback pair through which RequestWrapper reports either a parsed value or a failure code,
 * message and raw result.
 */
package com.drabelix.android.net;

import com.brivezo.net.HttpResult;

public interface IRespondListener<T> {
    void onSuccess(T t);
    void onFail(int errorCode, String message, HttpResult result);
}
