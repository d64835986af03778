// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): a payment request handed to the WeChat client.
package com.tencent.mm.opensdk.modelpay;

/**
 * The SDK's PayReq also carries partnerId, nonceStr, timeStamp, packageValue and sign.
 */
public class PayReq {
    public String appId;
    public String prepayId;
    public String extData;
}
