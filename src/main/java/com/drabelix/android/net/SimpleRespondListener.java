/*
 * No-op IRespondListener, so a subclass overrides only the callback it needs and the other one
 * does nothing.
 */
package com.drabelix.android.net;

import com.brivezo.net.HttpResult;

public class SimpleRespondListener<T> implements IRespondListener<T> {

    @Override
    public void onSuccess(T myData) {

    }

    @Override
    public void onFail(int errorCode, String message, HttpResult result) {

    }
}
