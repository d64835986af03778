/*
 * Receives device identifiers broadcast by another sender, rebuilds a DeviceInfo2 from the intent
 * extras, and accepts it only when DeviceInfoStore.getCheckSum matches the checksum that was sent.
 * Accepted data becomes the static in-memory value returned by getDeviceInfo. If threads have
 * registered latches, they are released; otherwise the data is saved through DeviceInfoStore.
 */
package com.ut.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ut.util.StringUtils;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 当缓存中没有deviceInfo时,收到来自其他应用的deviceInfo,把device信息存在本地,
 * 同时会更新可能存在的那个在等待本地deviceInfo的线程
 */
public class BFoundIt extends BroadcastReceiver {
    /**
     * Register the latch before the broadcast arrives; a latch added after an accepted broadcast
     * is released only by a later accepted one. Null is ignored.
     */
    public static synchronized void addWaitingLatch(CountDownLatch _cdl) {
        if (_cdl != null) {
            waitingLatches.add(_cdl);
        }
    }

    /**
     * Shared by every receiver instance and cleared once its latches are counted down, so each
     * registered latch is released here at most once.
     */
    private static List<CountDownLatch> waitingLatches = new Vector<>();
    private static volatile DeviceInfo2 deviceInfo = null;
    private static Object deviceInfoLock = new Object();

    public static DeviceInfo2 getDeviceInfo() {
        synchronized (deviceInfoLock) {
            return deviceInfo;
        }
    }


    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        String imei = intent.getStringExtra("e");
        String imsi = intent.getStringExtra("s");
        String deviceID = intent.getStringExtra("d");
        String utdid = intent.getStringExtra("u");
        long checkSum = intent.getLongExtra("S", 0);

        // All four strings must be non-empty; if any is missing, the broadcast is dropped without
        // touching the cached state.
        if (StringUtils.isEmpty(imei) || StringUtils.isEmpty(imsi) || StringUtils.isEmpty(deviceID) || StringUtils.isEmpty(utdid)) {
            return;
        }
        synchronized (deviceInfoLock) {
            DeviceInfo2 newDeviceInfo = new DeviceInfo2();
            newDeviceInfo.setImei(imei);
            newDeviceInfo.setImsi(imsi);
            newDeviceInfo.setDeviceId(deviceID);
            newDeviceInfo.setUtdid(utdid);
            newDeviceInfo.setCheckSum(checkSum);

            long createTimestamp = intent.getLongExtra("t", 0);
            if (createTimestamp > 0) {
                newDeviceInfo.setCreateTimestamp(createTimestamp);
            }

            // The checksum is recomputed locally from the received fields; on a mismatch the data
            // is discarded silently and nothing is cached or saved.
            long checkSumLocal = DeviceInfoStore.getCheckSum(newDeviceInfo);

            if (checkSumLocal == checkSum) {
                deviceInfo = newDeviceInfo;///////////校验通过后才把收到的东西放进去
                if (waitingLatches.size() > 0) {
                    deviceInfo = newDeviceInfo;///////////要存到内存中的缓存
                    for (CountDownLatch cdl : waitingLatches) {
                        cdl.countDown();
                    }
                    waitingLatches.clear();
                } else {
                    DeviceInfoStore.saveDeviceInfo(newDeviceInfo, context);
                }
            }
        }
    }
}
