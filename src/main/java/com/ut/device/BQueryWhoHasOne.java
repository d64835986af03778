/*
 * Answers another app's query for device identifiers. A broadcast carries the requester's package
 * in src. The receiver reads its own stored info, checks its checksum again and, if valid, stops
 * the query from going further and sends the info back to that package. sendDeviceInfo builds the
 * reply with the same extra keys that BFoundIt reads.
 */
package com.ut.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ut.util.StringUtils;

/**
 * 作为查询请求的接收者,必须校验本地deviceInfo的checksum,并拿自己的东西发送给请求者
 */
public class BQueryWhoHasOne extends BroadcastReceiver {
    static void sendDeviceInfo(Context context, String toPkgName, DeviceInfo2 deviceInfo) {
        // A missing context, info or target package sends nothing.
        if (context == null || deviceInfo == null || StringUtils.isEmpty(toPkgName)) {
            return;
        }

        // Holds the store's cache lock while the reply is built from the info's fields.
        synchronized (DeviceInfoStore.CACHE_LOCK) {
            Intent intent = new Intent();
            intent.setPackage(toPkgName);
            intent.setAction("UT.FoundIT");

            try {
                String imei = deviceInfo.getImei();
                String imsi = deviceInfo.getImsi();
                String deviceID = deviceInfo.getDeviceId();
                String utdid = deviceInfo.getUtdid();
                // Incomplete info sends nothing, matching the check the receiving side makes.
                if (StringUtils.isEmpty(imei) || StringUtils.isEmpty(imsi) || StringUtils.isEmpty(deviceID) || StringUtils.isEmpty(utdid)) {
                    return;
                }

                intent.putExtra("e", imei);
                intent.putExtra("s", imsi);
                intent.putExtra("d", deviceID);
                intent.putExtra("u", utdid);
                intent.putExtra("t", deviceInfo.getCreateTimestamp());
                intent.putExtra("S", deviceInfo.getCheckSum());

                // Ordered broadcast addressed only to the requester's package and delivered only
                // to holders of this permission.
                context.sendOrderedBroadcast(intent, "com.ut.permission.DEVICE_STATE");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A request without a src package is ignored, since there is nobody to reply to.
        if (context == null || !intent.hasExtra("src")) {
            return;
        }

        DeviceInfo2 deviceInfo = DeviceInfoStore.readDeviceInfo(context);///////////////普通线程读会更新

        // A zero checksum counts as having no stored info.
        if (deviceInfo == null || deviceInfo.getCheckSum() == 0) {
            //true为没有，false为有
            return;
        }

        //行走到此处说明存在自己的本地信息是正确的，可以发送给请求者
        if (deviceInfo.getCheckSum() == DeviceInfoStore.getCheckSum(deviceInfo)) {//////强行检查一次
            // Aborting the ordered query means only the first receiver that holds valid info
            // answers.
            abortBroadcast();
            String fromPkgName = intent.getStringExtra("src");
            sendDeviceInfo(context, fromPkgName, deviceInfo);
        }
    }
}
