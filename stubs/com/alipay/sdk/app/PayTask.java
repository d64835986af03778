// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask): no payment service can be reached here, so
// every payment ends unpaid ("4000", the order was not paid) and no money moves.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Pays the signed order; answers the result fields resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Returns at once; Alipay's payV2 blocks while paying and must run off the main thread.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "订单支付失败");
        result.put("result", "");
        return result;
    }
}
