// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the link to the WeChat client. There is no WeChat
// client here, so no request is delivered and no payment is made.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * The SDK's sendReq takes any BaseReq; here it takes only a PayReq.
 */
public interface IWXAPI {
    /** Hands the request to the WeChat client; false when it could not be delivered. */
    boolean sendReq(PayReq req);
}
