/*
 * Sends one local file over HTTP on a background thread and reports progress, success or failure
 * through UpLoadFileToAliListener. putObjectRequest builds the object key and a PutObjectRequest
 * that is handed back in every callback, then streams the file in 64 KiB chunks. All callbacks are
 * posted through one main-looper Handler in order, so progress always arrives before the final
 * success or failure. addOssResize is a separate static helper that works only on address strings.
 */
package com.drabelix.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drabelix.android.net.ServerSetting;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Uploads a local file (an image, or a voice clip for type 1) and reports the address it can be
 * read back from: the storage bucket's address plus the object's key ("image/&lt;name&gt;"). The
 * cloud storage service can't be reached here, so the file is put (HTTP PUT) to that address as
 * {@link ServerSetting} maps it, i.e. to the server stand-in, which keeps it and serves it back.
 * Callbacks arrive on the main thread.
 */
public class ALiUploadFileUtil {

    /** Style suffix appended to an image URL: 1000 px wide with the watermark. */
    public static final String ALI_SUFFIX_W1000_WARERMARK = "?x-oss-process=style/w1000_watermark";
    /** Style suffix appended to an image URL: 500 px wide. */
    public static final String ALI_SUFFIX_W500 = "?x-oss-process=image/resize,w_500";

    /**
     * Used only to fill in the PutObjectRequest given to the listener; the bytes themselves go to
     * BUCKET_URL.
     */
    private static final String BUCKET = "drabelix";
    /** The bucket's public address, as the avatar editor reads it back. */
    private static final String BUCKET_URL = "http://avatars.oss-storage-server.example/";

    private final Context context;
    private final int type;
    private final String path;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param type 0 for an image, 1 for a voice clip
     * @param path the local file to upload
     */
    public ALiUploadFileUtil(Context context, int type, String path) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.type = type;
        this.path = path;
    }

    /**
     * Asks for an image scaled to the given width; empty addresses and ones already carrying a
     * processing request are returned as they are.
     */
    public static String addOssResize(String url, int px) {
        if (TextUtils.isEmpty(url) || url.contains("x-oss-process")) {
            return url;
        }
        // For example, width 500 turns "a.jpg" into "a.jpg?x-oss-process=image/resize,w_500", and
        // "a.jpg?v=2" into "a.jpg?v=2&x-oss-process=image/resize,w_500".
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + px;
    }

    public void putObjectRequest(final UpLoadFileToAliListener listener) {
        // The key is the folder, a random UUID without dashes (32 hex digits) and the file's
        // extension. Any type other than 1 goes under "image/", so type 0 with "/sdcard/a.jpg"
        // gives "image/" plus 32 hex digits plus ".jpg".
        final String key = (type == 1 ? "voice/" : "image/") + UUID.randomUUID().toString().replace("-", "") + extension(path);
        // A null path is stored as an empty string here, and the missing file is then reported
        // through onFailure from the worker thread.
        final PutObjectRequest request = new PutObjectRequest(BUCKET, key, path == null ? "" : path);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File source = path == null ? null : new File(path);
                // A missing path or a directory fails before any connection is opened.
                if (source == null || !source.isFile()) {
                    fail(listener, request, new ClientException("file not found: " + path));
                    return;
                }
                final long total = source.length();
                long done = 0;
                HttpURLConnection put = null;
                try (InputStream in = new FileInputStream(source)) {
                    put = (HttpURLConnection) new URL(ServerSetting.url(BUCKET_URL + key)).openConnection();
                    put.setRequestMethod("PUT");
                    put.setDoOutput(true);
                    // Declaring the exact length up front lets the body stream out chunk by chunk
                    // instead of being buffered in memory; this relies on the file keeping its
                    // size while it is sent.
                    put.setFixedLengthStreamingMode(total);
                    OutputStream out = put.getOutputStream();
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // The running total is copied into a final variable so each posted
                        // callback reports the count at its own chunk. For example, a 150 KiB file
                        // reports progress at 64, 128 and 150 KiB.
                        final long current = done;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onProgress(request, current, total);
                                }
                            }
                        });
                    }
                    out.close();
                    // Only 200 counts as success; any other code, including other 2xx codes,
                    // becomes an IOException and so a failure callback.
                    if (put.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("upload refused: " + put.getResponseCode());
                    }
                } catch (IOException e) {
                    // The cause is kept inside the ClientException, and the service exception
                    // passed to the listener is always null.
                    fail(listener, request, new ClientException(e.getMessage(), e));
                    return;
                } finally {
                    if (put != null) {
                        put.disconnect();
                    }
                }
                // The reported address is BUCKET_URL plus the key, not the address returned by
                // ServerSetting.url that the PUT was sent to.
                final String url = BUCKET_URL + key;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(request, new PutObjectResult(), url);
                        }
                    }
                });
            }
        }).start();
    }

    private void fail(final UpLoadFileToAliListener listener, final PutObjectRequest request, final ClientException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailure(request, e, null);
                }
            }
        });
    }

    private static String extension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // The extension keeps its dot, so "clip.amr" gives ".amr"; a name without a dot gives an
        // empty string.
        return dot < 0 ? "" : name.substring(dot);
    }

    public interface UpLoadFileToAliListener {
        void onProgress(PutObjectRequest request, long currentSize, long totalSize);

        void onSuccess(PutObjectRequest request, PutObjectResult result, String url);

        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }
}
