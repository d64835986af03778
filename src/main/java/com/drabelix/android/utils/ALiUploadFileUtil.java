package com.drabelix.android.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Uploads a local file (an image, or a voice clip for type 1) and reports the address it can be
 * read back from. The cloud storage service can't be reached here, so the file is stored in the
 * app's own files folder ("oss/&lt;folder&gt;/&lt;key&gt;") and the address is a file:// URL to that
 * copy. Callbacks arrive on the main thread.
 */
public class ALiUploadFileUtil {

    /** Style suffix appended to an image URL: 1000 px wide with the watermark. */
    public static final String ALI_SUFFIX_W1000_WARERMARK = "?x-oss-process=style/w1000_watermark";
    /** Style suffix appended to an image URL: 500 px wide. */
    public static final String ALI_SUFFIX_W500 = "?x-oss-process=image/resize,w_500";

    private static final String BUCKET = "drabelix";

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
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + px;
    }

    public void putObjectRequest(final UpLoadFileToAliListener listener) {
        final String key = (type == 1 ? "voice/" : "image/") + UUID.randomUUID().toString().replace("-", "") + extension(path);
        final PutObjectRequest request = new PutObjectRequest(BUCKET, key, path == null ? "" : path);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File source = path == null ? null : new File(path);
                if (source == null || !source.isFile()) {
                    fail(listener, request, new ClientException("file not found: " + path));
                    return;
                }
                File dest = new File(new File(context.getFilesDir(), "oss"), key);
                final long total = source.length();
                long done = 0;
                dest.getParentFile().mkdirs();
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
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
                } catch (IOException e) {
                    dest.delete();
                    fail(listener, request, new ClientException(e.getMessage(), e));
                    return;
                }
                final String url = Uri.fromFile(dest).toString();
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
        return dot < 0 ? "" : name.substring(dot);
    }

    public interface UpLoadFileToAliListener {
        void onProgress(PutObjectRequest request, long currentSize, long totalSize);

        void onSuccess(PutObjectRequest request, PutObjectResult result, String url);

        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }
}
