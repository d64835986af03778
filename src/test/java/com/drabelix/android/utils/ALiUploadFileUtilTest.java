/*
 * Uploads a small file through ALiUploadFileUtil to the local server acting as the bucket and
 * reads it back from the URL the success callback reports. The upload runs asynchronously, so the
 * test polls for the callback while draining the main looper, then rewrites the bucket's address
 * to the server's files path and compares the bytes.
 */
package com.drabelix.android.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drabelix.android.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import server.Server;

/**
 * Runs under Robolectric so the util gets a real application context and cache directory.
 */
@RunWith(RobolectricTestRunner.class)
public class ALiUploadFileUtilTest {

    @Test
    public void uploadedFileCanBeReadBackFromTheReportedUrl() throws Exception {
        AppDriver.startServer();
        Context context = RuntimeEnvironment.getApplication();
        File picture = new File(context.getCacheDir(), "work.jpg");
        byte[] bytes = "a child's drawing".getBytes("UTF-8");
        Files.write(picture.toPath(), bytes);

        // A one-slot array lets the anonymous listener hand the URL back, since a local variable
        // captured by it must be effectively final.
        final String[] url = new String[1];
        new ALiUploadFileUtil(context, 0, picture.getPath()).putObjectRequest(new ALiUploadFileUtil.UpLoadFileToAliListener() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String u) {
                url[0] = u;
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                throw new AssertionError(clientException);
            }
        });
        // Polls up to 500 times 10 ms, about 5 seconds, idling the main looper each round so that
        // callbacks posted to the main thread get to run.
        for (int i = 0; i < 500 && url[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(url[0]);
        // the bucket (the server stand-in) serves the object back; requests name it by the bucket's address
        String served = url[0].replace("http://avatars.oss-storage-server.example/", Server.baseUrl() + "/files/");
        try (InputStream in = new URL(served).openStream()) {
            // The bytes read back must equal exactly the ones written to the file.
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
