// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): makes the link to the WeChat client, which is never
// present here, so every request is refused (the payment stays unpaid).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    /**
     * Context and appId go unused here, though the SDK ties the link to them.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
