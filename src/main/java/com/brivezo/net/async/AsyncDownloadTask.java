/*
 * Downloads one URL on a background thread into a file inside the given directory, or inside the
 * SD card path from Utility when none is given, named by MD5.makeMd5 applied to the URL. When
 * cache use is on and that file already exists, doInBackground returns its path without making a
 * request. Otherwise it streams the body in 1024-byte reads and publishes running byte counts,
 * which onProgressUpdate passes to the listener; onPostExecute then reports success and the path.
 * cancelDownload sets a flag that stops the copy loop between reads and makes the final result
 * count as a failure.
 */
package com.brivezo.net.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.brivezo.util.MD5;
import com.brivezo.util.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AsyncDownloadTask extends AsyncTask<Void, Long, String> {
    private String mUrl;
    private String mFileDirectory;
    /**
     * Set by cancelDownload and onCancelled, read by the copy loop and by onPostExecute, and
     * cleared once a result has been delivered.
     */
    private boolean mCancelDownload;
    /**
     * True in the shorter constructors; false makes the task download again and overwrite any file
     * already at the path.
     */
    private boolean mFetchFromCache;

    /**
     * Optional; without it, progress and results are dropped, so set it before execute to receive
     * every callback.
     */
    private IAsyncDownloadTaskListener mDownloadTaskListener;

    public interface IAsyncDownloadTaskListener {
        void onProgressUpdate(long finishedLength, long contentLength);
        void onFinished(boolean isSuccess, String saveFilePath);
    }

    /**
     * The Context is accepted but none of the constructors keep it.
     */
    public AsyncDownloadTask(Context target, String url) {
        this(target, url, null);
    }

    public AsyncDownloadTask(Context target, String url, String fileDirectory) {
        this(target, url, fileDirectory, true);
    }

    public AsyncDownloadTask(Context target, String url, String fileDirectory, boolean fetchFromCache) {
        mUrl = url;
        mFileDirectory = fileDirectory;
        mFetchFromCache = fetchFromCache;
    }

    @Override
    protected String doInBackground(Void... params) {
        String saveFilePath = null;
        // A null or empty URL ends the task at once with a null path, which onPostExecute reports
        // as a failure.
        if(mUrl == null || mUrl.length() == 0){
            return saveFilePath;
        }
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(mUrl);
        FileOutputStream fileOutputStream = null;
        try {
            String fileDir = mFileDirectory;	//获得文件存搜索路径，如果为空，默认取sdcard路径
            if(fileDir == null || fileDir.length() == 0){
                fileDir = Utility.getSDCardPath();
            }
            //根据文件路径和URL，设定要存储的文件路径
            saveFilePath = getFilePathFromUrl(fileDir, mUrl);
            // The cached file is only trusted while external storage is mounted; a download that
            // was cancelled or failed removes its partial file, so only complete files count.
            if(mFetchFromCache && isExistsFile(saveFilePath)){
                //如果允许从缓存中读取且文件路径中已经存在要下载的文件，则不进行下载
                return saveFilePath;
            }
            HttpResponse response = client.execute(get);
            int resCode = response.getStatusLine().getStatusCode();
            // Any 2xx status with a body is treated as success; other statuses, and a 2xx without
            // a body, fall through to the null result.
            if(resCode/100 == 2 && response.getEntity() != null){
                HttpEntity entity = response.getEntity();
                InputStream is = entity.getContent();
                // Counts the bytes written so far, for example 1024 after the first 1024-byte read.
                long finishedLength = 0;
                // Passed to listeners unchanged, including -1, which HttpEntity returns when the
                // length is unknown.
                long contentLength = entity.getContentLength();
                if(is!=null){
                    File saveFile = new File(saveFilePath);
                    // createNewFile does nothing if the file already exists; the FileOutputStream
                    // then truncates it, so an older file at this path is overwritten.
                    saveFile.createNewFile();
                    fileOutputStream = new FileOutputStream(saveFile);
                    byte[] buffer = new byte[1024];
                    int length = 0;

                    while((length=is.read(buffer)) != -1){
                        // Cancel is checked between reads; a stopped download removes its partial
                        // file.
                        if(mCancelDownload){
                            fileOutputStream.close();
                            saveFile.delete();
                            return null;
                        }
                        fileOutputStream.write(buffer,0,length);
                        finishedLength += length;
                        // Each report is cumulative: reads of 1024 and then 500 bytes publish 1024
                        // and then 1524, each against the same content length.
                        publishProgress(finishedLength, contentLength);
                    }
                }
                // An entity without a content stream saved nothing, so it ends with the null result.
                if (fileOutputStream == null) {
                    return null;
                }
                // The path is returned only after the stream is flushed and closed, so the caller
                // never gets a path to a file still being written.
                fileOutputStream.flush();
                fileOutputStream.close();
                return saveFilePath;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch(IOException e){
            e.printStackTrace();
        }

        // Reached after an exception or after a non-2xx status; with a non-2xx status no stream
        // was opened, so nothing is deleted.
        try {
            if(fileOutputStream!=null){
                fileOutputStream.close();
                // A read that failed midway leaves a partial file, which must not pass for a
                // complete download.
                new File(saveFilePath).delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据文件存储的路径以及URL，获得要存储的文件路径
     */
    private String getFilePathFromUrl(String fileDir, String url) throws IOException{
        // A separator is added only when it is missing, so "dir" and "dir/" give the same path;
        // mkdirs creates any missing parent folders before the file is made.
        String filename = getFileNameFromUrl(url);
        if(!fileDir.endsWith(File.separator))
            fileDir = fileDir + File.separator;
        File dir = new File(fileDir);
        dir.mkdirs();	//如果文件夹不存在，创建相应路径上没的文件夹
        fileDir	= fileDir + filename;
        return fileDir;
    }

    /**
     * 获取对应URL的file名称
     */
    private String getFileNameFromUrl(String url){
        return MD5.makeMd5(url);
    }

    /**
     * 判断对应路径下文件是否存在
     */
    private boolean isExistsFile(String filepath) {
        boolean isExistsFile = false;
        // The mounted check applies to whatever directory was chosen, so a directory outside
        // external storage also skips the cache when external storage is not mounted.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)){
            File file = new File(filepath);
            if(file != null && file.exists() && file.isFile()) {
                isExistsFile = true;
            }
        }
        return isExistsFile;
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        // The values arrive as finished length then content length, in the order publishProgress
        // sent them.
        if(mDownloadTaskListener != null)
            mDownloadTaskListener.onProgressUpdate(values[0], values[1]);
    }

    @Override
    protected void onPostExecute(String result) {
        boolean isSuccess = false;
        // Success needs both a saved path and no cancel flag.
        if(result!=null && !mCancelDownload){
            isSuccess = true;
        }
        mCancelDownload = false;
        if(mDownloadTaskListener != null){
            mDownloadTaskListener.onFinished(isSuccess, result);
        }
    }

    /**
     * 用于取消下载已经启动的任务的操作<br/>
     * <br/>
     * 使用此方法将会进行如下操作：
     * <ui>
     * <li>cancel当前已启动的异步任务</li>
     * <li>中断异步任务执行的下载操作</li>
     * </ui>
     */
    public void cancelDownload(){
        // The flag is set before cancel(true), so the copy loop stops at its next check even if
        // the blocking read does not respond to the interrupt.
        mCancelDownload = true;
        cancel(true);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Marks the task as cancelled for any cancel call, including ones that do not go through
        // cancelDownload.
        mCancelDownload = true;
    }

    public void setIAsyncDownloadTaskListener(IAsyncDownloadTaskListener downloadTaskListener){
        this.mDownloadTaskListener = downloadTaskListener;
    }
}
