/*
 * Tracks resource downloads by uuid in two maps: pending tasks, which are saved to a config file
 * by Java serialization so unfinished work outlives the process, and the futures of transfers
 * running right now, which are kept in memory only. addDownloadTask records and saves a task, then
 * starts it if the resource's network check passes. startDownload hands the remote path to
 * DownloadManager with a ".tmp" target, and its callback checks the md5, moves the file into
 * place, drops the task, saves the list and reports the result over RPC. checkNetwork pauses
 * running transfers that fail the network check and starts waiting ones that pass it.
 */
package com.alipay.mobile.datatunnel.ext.download;

import android.os.Bundle;
import android.util.Log;

import com.alipay.mobile.datatunnel.ext.AlipayDataTunnel;
import com.alipay.mobile.datatunnel.ext.AlipayDataTunnelUtil;
import com.alipay.mobile.datatunnel.ext.res.ResMeta;
import com.alipay.mobile.datatunnel.ext.res.ResMeta.OPState;
import com.alipay.mobile.datatunnel.ext.res.ResMeta.State;
import com.alipay.mobileapp.biz.rpc.datatunnel.ext.DataTunnelFacade;
import com.alipay.mobileapp.biz.rpc.datatunnel.ext.vo.DownloadResultReq;
import com.alipay.mobileapp.biz.rpc.datatunnel.ext.vo.ReportStatusReq;
import com.download.DownloadManager;
import com.download.RpcFactory;
import com.download.http.RpcException;
import com.download.log.LogCatLog;
import com.download.trans.Request;
import com.download.trans.Response;
import com.download.trans.TransportCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

/**
 * 下载任务管理.
 */
public class DownloadMgr {

    private static final String       TAG         = "AlipayDataTunnel/DownloadMgr";

    /** 下载列表文件命名后缀. */
    private static final String       TASK_CONFIG = ".task.config";
    /** 下载列表. */
    private Map<String, DownloadTask> mDownloadTaskList;
    /** 当前正在下载的任务. */
    private Map<String, Future<?>>    mCurrentDownloads;
    /** 下载管理器. */
    private DownloadManager           mDownloadManager;
    /** 进度. */
    private int                       progress    = 0;

    /**
     * Supplies the context, config files, resource metadata, state changes and the executor used
     * after a download; mRpcFactory gives the proxy used by reportStatus.
     */
    private AlipayDataTunnel          mDataTunnel;
    private RpcFactory                mRpcFactory;

    public DownloadMgr(AlipayDataTunnel dataTunnel) {
        this.mDataTunnel = dataTunnel;
        // The read below may leave mDownloadTaskList null when there is no config file or the read
        // fails, which is why the empty map is created afterwards.
        mDownloadManager = new DownloadManager(mDataTunnel.getContext());
        // 把上次没有下载完的任务加入到下载任务列表里面
        readDownloadListFromConfig();
        if (mDownloadTaskList == null) {
            mDownloadTaskList = new ConcurrentHashMap<String, DownloadTask>();
        }
        // Not persisted, so after a restart no task counts as running, and checkNetwork or
        // startAllDownload can start every restored task again.
        this.mCurrentDownloads = new HashMap<String, Future<?>>();
        this.mRpcFactory = dataTunnel.getRpcFactory();
    }

    /** 获取下载任务列表. */
    public synchronized Map<String, DownloadTask> getDownloadList() {
        // Returns the live map rather than a copy, so any change a caller makes alters this
        // manager's list.
        return mDownloadTaskList;
    }

    /** 获取下载任务列表，先从配置文件读取再返回. */
    public synchronized Map<String, DownloadTask> getDownloadListFromCache() {
        // Replaces the in-memory list with the last one written to disk, so only changes that were
        // saved show up here.
        readDownloadListFromConfig();
        return mDownloadTaskList;
    }

    /** 从配置文件恢复下载列表. */
    @SuppressWarnings("unchecked")
    private boolean readDownloadListFromConfig() {
        boolean flag = false;
        File file = mDataTunnel.getConfigFile(TASK_CONFIG);
        // A missing file returns false and leaves the current map as it is, which is null during
        // construction.
        if (file == null || !file.exists()) {
            return flag;
        }
        FileInputStream flip = null;
        ObjectInputStream ois = null;
        try {
            flip = new FileInputStream(file);
            ois = new ObjectInputStream(flip);
            // The cast is unchecked; whatever map was serialized last replaces the field as is.
            mDownloadTaskList = (Map<String, DownloadTask>) ois.readObject();
            flag = true;
        } catch (Exception e) {
            // An unreadable file is deleted so later reads don't fail on it again; the map keeps
            // its previous value.
            file.delete();
            e.printStackTrace();
            LogCatLog.e(TAG, e);
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
                if (flip != null) {
                    flip.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogCatLog.e(TAG, e);
            }
        }
        return flag;
    }

    /** 写入配置文件，防止数据丢失. */
    private boolean writeDownloadListToconfig() {
        boolean flag = false;
        File file = mDataTunnel.getConfigFile(TASK_CONFIG);
        if (file == null) {
            return flag;
        }
        // Serializes to a second file named with the package-name prefix and renames it over the
        // real file only after the write succeeds, so a failed write leaves the old list on disk.
        File tmpFile = mDataTunnel.getConfigFile(mDataTunnel.getContext().getPackageName() + TASK_CONFIG);
        if (tmpFile == null) {
            return flag;
        }
        FileOutputStream flop = null;
        ObjectOutputStream oos = null;
        try {
            flop = new FileOutputStream(tmpFile);
            oos = new ObjectOutputStream(flop);
            oos.writeObject(mDownloadTaskList);
            oos.flush();
            flag = true;

        } catch (Exception e) {
            e.printStackTrace();
            LogCatLog.e(TAG, e);
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
                if (flop != null) {
                    flop.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogCatLog.e(TAG, e);
            }
        }
        if (flag) {
            tmpFile.renameTo(file);
        }
        return flag;
    }

    /** 添加指定下载任务. */
    public synchronized boolean addDownloadTask(final String uuid) {
        Log.e(TAG, "addDownloadTask： " + uuid);
        final ResMeta resMeta = mDataTunnel.getMeta(uuid);
        // Without metadata no task is recorded and the call returns false.
        if (resMeta == null) {
            return false;
        }

        if (mDownloadTaskList.containsKey(uuid)) {
            Log.d(TAG, "下载列表中已经有： " + uuid);
            String url = mDownloadTaskList.get(uuid).getUrl();
            // 若url变化，删除tmp文件
            if (url == null || !url.equals(resMeta.getLastRemotePath())) {
                Log.w(TAG, "下载地址有变化");
                Log.w(TAG, "old url: " + url);
                Log.w(TAG, "new url: " + resMeta.getLastRemotePath());
                File tempFile = new File(resMeta.getLastLocalPath() + ".tmp");
                tempFile.delete();
                stopDownload(uuid);
            }
        }

        // Any uuid without a running future gets a new task that replaces an old entry, for
        // example a paused one, and the list is saved before the transfer starts.
        if (!mCurrentDownloads.containsKey(uuid)) {
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.setUuid(uuid);
            downloadTask.setState(State.DOWNLOADING);
            // 保存任务时同时保存下载地址，如果后来有变化才能获知，用于判断是否下载错误资源
            downloadTask.setUrl(resMeta.getLastRemotePath());
            mDownloadTaskList.put(uuid, downloadTask);
            Log.e(TAG, "下载任务列表");
            for (String u : mDownloadTaskList.keySet()) {
                Log.e(TAG, "任务: " + u);
            }
            writeDownloadListToconfig();
            // A failed network check leaves the task queued for checkNetwork to start later; both
            // this case and the already-running case return false.
            if (resMeta.checkNetwork()) {
                Log.d(TAG, "网络OK，开始下载");
                return startDownload(resMeta);
            } else {
                Log.w(TAG, "网络不OK，等待");
            }
        } else {
            Log.w(TAG, "正在下载中： " + uuid);
        }

        return false;
    }

    /** 开始下载. */
    public boolean startDownload(final ResMeta resMeta) {
        Log.d(TAG, "start download: " + resMeta.getLastRemotePath());
        final String uuid = resMeta.getUuid();
        // Must match the target path passed to addDownload below, since the callback checks and
        // renames this file.
        final File tempFile = new File(resMeta.getLastLocalPath() + ".tmp");
        TransportCallback onDownloadCallBack = new TransportCallback() {

            @Override
            public void onPreExecute(Request request) {
                Log.d(TAG, "pre download: " + resMeta.getLastRemotePath());
                mDataTunnel.changeState(uuid, State.DOWNLOADING);
            }

            @Override
            public void onPostExecute(Request request, Response httpResponse) {
                Log.d(TAG, "post download: " + resMeta.getLastRemotePath());
                // Success needs the temp file to exist and pass the md5 check; then the old file
                // is removed, the temp file is renamed to the final path, and the metadata is
                // submitted before the state becomes DOWNLOADED.
                if (tempFile.exists() && mDataTunnel.checkLocalFile(tempFile, resMeta.getLastMd5())) {
                    resMeta.removeOldFile();
                    tempFile.renameTo(new File(resMeta.getLastLocalPath()));
                    resMeta.submit();
                    // 修改state状态
                    mDataTunnel.changeState(uuid, State.DOWNLOADED);
                    mCurrentDownloads.remove(uuid);
                    mDownloadTaskList.remove(uuid);
                    writeDownloadListToconfig();
                    // Runs on the executor after the local data has changed; a strategy whose
                    // postDownload returns false suppresses both the success report and the
                    // immediate-task check.
                    mDataTunnel.getExecutorService().submit(new Callable<Void>() {

                        @Override
                        public Void call() throws Exception {
                            // 这里保证策略的下载完成处理能够在客户端正确更新本地数据后才被调用，若后续有异步处理，需要注意
                            if (resMeta.getDataTunnelStrategy() == null
                                || resMeta.getDataTunnelStrategy().postDownload(resMeta)) {
                                // 下载成功后上报
                                reportStatus(uuid, resMeta.getLastParams(), true);
                                // 查看是否需要立即执行的任务，或者网络状态改变，需要去执行的任务
                                mDataTunnel.checkImmediateTask(resMeta);
                            }
                            return null;
                        }

                    });
                    Log.d(TAG, "下载成功: " + resMeta.getLastRemotePath());
                } else {
                    // On a bad or missing file the task stays in mDownloadTaskList with state NEW,
                    // so a later checkNetwork or startAllDownload can retry it, and the failure is
                    // reported.
                    Log.d(TAG, "file md5 error: " + resMeta.toString());
                    tempFile.delete();
                    // 修改state状态
                    mDataTunnel.changeState(uuid, State.NEW);
                    mCurrentDownloads.remove(uuid);
                    // 出错后上报
                    reportStatus(uuid, resMeta.getLastParams(), false);
                }

            }

            @Override
            public void onProgressUpdate(Request request, double rate) {
                // progress is one field shared by every download in this manager. For example,
                // rate 0.237 gives 23, and if progress is 10 the gap of 13 is at least 10, so 23
                // is stored and logged.
                int nowProgress = (int) (100.0 * rate);
                // 每前进10%报一次
                if (nowProgress - progress >= 10) {
                    progress = nowProgress;
                    Log.d(TAG, "下载进度: " + progress + "%");
                }
            }

            @Override
            public void onCancelled(Request request) {
                // 这里不用做后续工作
            }

            @Override
            public void onFailed(Request request, int errorCode, String errorInfo) {
                Log.e(TAG, "下载失败 - code:" + errorCode + ",msg:" + errorInfo);
                // Only the running entry is dropped; the task stays listed with its state
                // unchanged, so it can be started again.
                mCurrentDownloads.remove(uuid);
            }
        };

        Future<?> future = mDownloadManager.addDownload(resMeta.getLastRemotePath(), resMeta.getLastLocalPath()
                                                                                       + ".tmp", null,
            onDownloadCallBack);
        // A null future is not tracked as running, yet the method still returns true.
        if (future != null) {
            mCurrentDownloads.put(uuid, future);
        }
        return true;
    }

    /**
     * Sends one request that lists every task still pending as RUNNING, then this uuid as
     * TERMINATED or FAILED; for pending {a, b} and success for c it sends [a RUNNING, b RUNNING, c
     * TERMINATED]. RPC errors are logged, not thrown.
     */
    private void reportStatus(String uuid, Bundle bundle, boolean succes) {
        Log.d(TAG, "start reportStatus: " + uuid + ", succes: " + succes);
        AlipayDataTunnelUtil.versionInfo();
        DataTunnelFacade dataTunnelFacade = mRpcFactory.getRpcProxy(DataTunnelFacade.class);
        ReportStatusReq request = new ReportStatusReq();
        List<DownloadResultReq> rList = new ArrayList<DownloadResultReq>();
        DownloadResultReq res = new DownloadResultReq();
        res.uuid = uuid;
        if (succes) {
            res.state = OPState.TERMINATED.getValue();
        } else {
            res.state = OPState.FAILED.getValue();
        }
        for (DownloadTask t : mDownloadTaskList.values()) {
            DownloadResultReq running = new DownloadResultReq();
            running.uuid = t.getUuid();
            running.state = OPState.RUNNING.getValue();
            rList.add(running);
        }
        rList.add(res);
        request.setDownloadResults(rList);
        request.setExtend(AlipayDataTunnelUtil.buildParams(bundle));
        try {
            dataTunnelFacade.reportStatus(request);
        } catch (RpcException e) {
            e.printStackTrace();
            LogCatLog.w(TAG, e);
        }
    }

    /** 启动所有下载. */
    public synchronized void startAllDownload() {
        // Goes through each task's ResMeta.startDownload instead of calling startDownload here
        // directly; tasks without metadata are skipped.
        for (DownloadTask downloadTask : mDownloadTaskList.values()) {
            ResMeta resMeta = mDataTunnel.getMeta(downloadTask.getUuid());
            if (resMeta != null) {
                resMeta.startDownload();
            }
        }
    }

    /** 结束所有下载. */
    public synchronized void stopAllDownload() {
        // 遍历副本，stopDownload会修改mCurrentDownloads
        for (Iterator<String> it = new ArrayList<String>(mCurrentDownloads.keySet()).iterator(); it.hasNext();) {
            String uuid = it.next();
            stopDownload(uuid);
        }
    }

    /** 关闭任务. */
    public synchronized void stopDownload(String uuid) {
        // Acts only on a running transfer: it cancels with interrupt and removes both entries, but
        // does not rewrite the config file, so a later read from disk can bring the task back.
        Future<?> future = mCurrentDownloads.get(uuid);
        if (future != null) {
            future.cancel(true);
            mCurrentDownloads.remove(uuid);
            mDownloadTaskList.remove(uuid);

        }
    }

    /** 暂停下载. */
    public synchronized void pauseDownload(String uuid) {
        // Unlike stopDownload, the task stays in mDownloadTaskList so checkNetwork can resume it.
        Future<?> future = mCurrentDownloads.get(uuid);
        if (future != null) {
            future.cancel(true);
            mCurrentDownloads.remove(uuid);
        }
    }

    /** 根据uuid获取下载状态. */
    public synchronized State getDownloadState(String uuid) {
        // Null is returned for a null uuid or an unknown one; otherwise it is the state stored on
        // the task when it was added.
        if (mDownloadTaskList != null && uuid != null) {
            DownloadTask task = mDownloadTaskList.get(uuid);
            return task != null ? task.getState() : null;
        }
        return null;
    }

    /** 从缓存中读取下载状态. */
    public synchronized State getDownloadStateFromCache(String uuid) {
        // Reloads the list from disk first, so the answer reflects the last saved list.
        readDownloadListFromConfig();
        if (mDownloadTaskList != null && uuid != null) {
            DownloadTask task = mDownloadTaskList.get(uuid);
            return task != null ? task.getState() : null;
        }
        return null;
    }

    /** 网络变化时触发适当的下载或者暂停操作. */
    public synchronized void checkNetwork() {
        Log.d(TAG, "checkNetwork");
        // 遍历正在执行的下载列表（副本，pauseDownload会修改mCurrentDownloads）
        for (Iterator<String> iterator = new ArrayList<String>(mCurrentDownloads.keySet()).iterator(); iterator.hasNext();) {
            Log.d(TAG, "暂停已经运行但不符合网络要求的");
            String uuid = iterator.next();
            ResMeta resMeta = mDataTunnel.getMeta(uuid);
            if (resMeta != null && !resMeta.checkNetwork()) {
                Log.d(TAG, "网络不ok，暂停下载: " + uuid);
                pauseDownload(uuid);
            }
        }
        // 遍历准备下载的列表
        for (DownloadTask downloadTask : mDownloadTaskList.values()) {
            Log.d(TAG, "启动暂停但符合网络要求的");
            ResMeta resMeta = mDataTunnel.getMeta(downloadTask.getUuid());
            // Tasks without metadata, or with a transfer already running, are left alone.
            if (resMeta == null || mCurrentDownloads.containsKey(downloadTask.getUuid())) {
                continue;
            }
            if (resMeta.checkNetwork()) {
                Log.d(TAG, "网络ok，开始下载: " + downloadTask.getUuid());
                startDownload(resMeta);
            } else {
                Log.d(TAG, "网络不ok，没有下载: " + downloadTask.getUuid());
            }
        }
    }
}
