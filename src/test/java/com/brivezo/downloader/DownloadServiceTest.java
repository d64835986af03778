/*
 * Robolectric tests of the downloader: a full download from a local HttpServer, a connection cut
 * short by a hand-written socket server, and the install intent. Each download test starts
 * DownloadService with the URL, the destination path and the small icon as extras. It then polls
 * for up to about five seconds, idling the main looper each round so that callbacks posted there
 * run. The outcome is judged by whether the service stopped itself, the file contents, the
 * broadcasts sent and the notification shown.
 */
package com.brivezo.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;

/** DownloadService downloads from a server on 127.0.0.1 into the file it was given. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

	@Test
	public void downloadsIntoFileAndAnnouncesCompletion() throws Exception {
		final byte[] audio = new byte[20000];
		// The bytes count 0 to 255 over and over, so a shifted, dropped or repeated chunk would
		// fail the comparison.
		for (int i = 0; i < audio.length; i++) audio[i] = (byte) i;
		// Port 0 lets the system choose a free port, which is read back when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/voice.mp3", exchange -> {
			exchange.sendResponseHeaders(200, audio.length);
			exchange.getResponseBody().write(audio);
			exchange.close();
		});
		server.start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			// The test does not create the mp3 subfolder before the download; the later read
			// expects the file to be there.
			File dest = new File(app.getCacheDir(), "mp3/42.mp3");
			Intent intent = new Intent(app, DownloadService.class)
					.putExtra(DownloadService.EXTRA_DOWNLOAD_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/voice.mp3")
					.putExtra(DownloadService.EXTRA_FILE_PATH, dest.getAbsolutePath())
					.putExtra(DownloadService.EXTRA_ICON_SMALL, android.R.drawable.stat_sys_download);
			DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();

			// 500 rounds of 10 ms give the service about five seconds to finish and stop itself.
			for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf(); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(shadowOf(service).isStoppedBySelf());
			assertTrue(java.util.Arrays.equals(audio, Files.readAllBytes(dest.toPath())));
			// Only the last broadcast is checked, so the completion announcement must come after
			// any other broadcast.
			Intent done = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
			assertEquals(DownloadReceiver.ACTION_DOWNLOAD_COMPLETED, done.getAction());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void connectionDroppedMidwayIsNotAnnouncedAsCompleted() throws Exception {
		// The server promises 20000 bytes, sends 8000 and drops the connection.
		final java.net.ServerSocket server = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			try (java.net.Socket socket = server.accept()) {
				java.io.InputStream in = socket.getInputStream();
				while (in.available() == 0) Thread.sleep(5);
				socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 20000\r\n\r\n".getBytes("US-ASCII"));
				// Closing the socket at the end of the try block cuts the body at 8000 of the
				// promised 20000 bytes.
				socket.getOutputStream().write(new byte[8000]);
				socket.getOutputStream().flush();
			} catch (Exception ignored) {
			}
		}).start();
		Application app = RuntimeEnvironment.getApplication();
		File dest = new File(app.getCacheDir(), "mp3/43.mp3");
		String url = "http://127.0.0.1:" + server.getLocalPort() + "/voice.mp3";
		Intent intent = new Intent(app, DownloadService.class)
				.putExtra(DownloadService.EXTRA_DOWNLOAD_URL, url)
				.putExtra(DownloadService.EXTRA_FILE_PATH, dest.getAbsolutePath())
				.putExtra(DownloadService.EXTRA_ICON_SMALL, android.R.drawable.stat_sys_download);
		DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();

		// A failed download leaves the progress notification as a clearable retry notice.
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		Notification shown = null;
		// The loop ends early once the service stops itself or once the notification has the
		// auto-cancel flag, that is, once it is clearable.
		for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf()
				&& (shown == null || (shown.flags & Notification.FLAG_AUTO_CANCEL) == 0); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			// The test looks up the notification under the URL's hashCode as its id.
			shown = shadowOf(manager).getNotification(url.hashCode());
		}
		assertFalse(shadowOf(service).isStoppedBySelf());
		assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			// No broadcast sent during the whole run may carry the completion action.
			assertFalse(DownloadReceiver.ACTION_DOWNLOAD_COMPLETED.equals(sent.getAction()));
		}
		server.close();
	}

	/** A downloaded APK goes to the installer as a content URI it may read: from Android 7 on a file URI may not leave the app. */
	@Test
	public void installHandsTheApkOverAsAReadableContentUri() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric gives each test its own storage folder, but FileProvider keeps the roots it read first for the whole run
		ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
		// The APK file is not created first; the test checks only the intent that is started.
		DownloadUtils.install(app, new File(app.getCacheDir(), "update.apk"));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals("content", started.getData().getScheme());
		assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}
}
