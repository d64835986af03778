/*
 * Decides whether a resource download may proceed: preDownload rejects any ResMeta lacking a last
 * remote path (the URL) or a last local path (the storage target), logging a warning for each, and
 * postDownload accepts every result.
 */
package com.alipay.mobile.datatunnel.ext.strategy;

import android.util.Log;

import com.alipay.mobile.datatunnel.ext.res.ResMeta;

public class AlipayDownloadStrategy implements AlipayDataTunnelStrategy {
    private static final String TAG = " AlipayDataTunnel/DownloadStrategy";

    @Override
    public boolean preDownload(ResMeta meta) {
        if (meta.getLastRemotePath() == null) {
            Log.w(TAG, "url为空");
            return false;
        }

        if (meta.getLastLocalPath() == null) {
            Log.w(TAG, "没有SD卡且需要存储在SD卡");
            return false;
        }
        return true;
    }

    @Override
    public boolean postDownload(ResMeta meta) {
        return true;
    }
}
