package com.brivezo.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.brivezo.net.async.AsyncDownloadTask;
import com.brivezo.net.async.ServiceLoader;
import com.brivezo.util.ParseUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** The legacy Apache HttpClient path of HttpRequest against a server thread on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

	/** Like the app's BPlanRequest: status/error/action from the JSON body, status 0 is success. */
	static class JsonRequest extends HttpRequest {
		JsonRequest(String url, RequestParams params) {
			super(url, params);
		}

		@Override
		protected HttpResult makeHttpResult(String data) {
			// The raw text becomes the result's data, and the status and error fields of the JSON
			// are copied onto it.
			JSONObject json = ParseUtil.parseJSONObject(data);
			HttpResult result = HttpResultFactory.makeResult(data);
			result.setStatus(ParseUtil.parseInt(json, "status"));
			result.setMessage(ParseUtil.parseString(json, "error"));
			return result;
		}

		@Override
		protected boolean checkResultSuccess(HttpResult result) {
			// Only status 0 counts as success, so the {status:7} answer is a failed result
			// carrying that status.
			return result.getStatus() == 0;
		}
	}

	private HttpServer server;
	/**
	 * Holds the last request body seen by /service; the handler runs on the server's thread, hence
	 * the atomic reference.
	 */
	private final AtomicReference<String> body = new AtomicReference<String>();
	private String base;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/service", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			in.transferTo(bos);
			body.set(bos.toString("UTF-8"));
			String query = exchange.getRequestURI().getQuery();
			// Only a query containing page=2 gets status 0, and it echoes the query in data so the
			// test can see how the parameters were encoded; any other query gets status 7 with
			// "bad page".
			byte[] out = query.contains("page=2")
					? ("{\"status\":0,\"data\":{\"query\":\"" + query + "\"}}").getBytes(StandardCharsets.UTF_8)
					: "{\"status\":7,\"error\":\"bad page\"}".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.createContext("/cut", exchange -> {
			// the file is 4096 bytes long, but the connection breaks after the first 1024
			exchange.sendResponseHeaders(200, 4096);
			exchange.getResponseBody().write(new byte[1024]);
			exchange.getResponseBody().flush();
			exchange.close();
		});
		server.createContext("/file", exchange -> {
			exchange.sendResponseHeaders(200, 3000);
			exchange.getResponseBody().write(new byte[3000]);
			exchange.close();
		});
		server.createContext("/empty", exchange -> {
			// A length of -1 means no body is sent.
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.createContext("/broken", exchange -> {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void execPostSendsParamsAndDeliversJsonResult() throws Exception {
		// The action name plus page 2 and a name with a space; the echoed query shows the space
		// form-encoded as "+".
		RequestParams params = new RequestParams("gallery_list").add("page", 2).add("name", "画 画");
		final AtomicReference<HttpResult> delivered = new AtomicReference<HttpResult>();
		new JsonRequest(base + "/service", params).execPost(7, new IOnRespondListener() {
			@Override
			public void updateResult(int token, HttpResult result) {
				// The token given to execPost comes back unchanged with the result.
				assertEquals(7, token);
				delivered.set(result);
			}
		});
		for (int i = 0; i < 500 && delivered.get() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		HttpResult result = delivered.get();
		assertEquals(0, result.getStatus());
		assertTrue(result.getData(), result.getData().contains("name=画+画"));
		// the multipart body carries the same parameters as parts
		assertTrue(body.get(), body.get().contains("name=\"page\"") && body.get().contains("画 画"));
	}

	@Test
	public void serverErrorsAndFailedStatusesComeBackAsStatuses() {
		HttpResult broken = new JsonRequest(base + "/broken", new RequestParams()).get();
		// An HTTP 500 does not reach the caller as an exception; it comes back as the default
		// exception status.
		assertEquals(IResult.STATUS_DEFAULT_EXCEPTION, broken.getStatus());

		HttpResult refused = new JsonRequest(base + "/service", new RequestParams().add("page", 3)).get();
		assertEquals(7, refused.getStatus());
		assertEquals("bad page", refused.getMessage());
	}

	/** Progress the downloads reported, as "finished/content", marked when it came off the main thread. */
	private final List<String> progress = new CopyOnWriteArrayList<String>();

	/** Downloads the URL into the folder as the app's voice downloads do; answers the saved file, null when it failed. */
	private String download(String url, File folder) throws InterruptedException {
		// An array inside the reference lets a finished failure, stored as {null}, be told apart
		// from not finished yet, where the reference itself is still null.
		final AtomicReference<String[]> finished = new AtomicReference<String[]>();
		AsyncDownloadTask task = new AsyncDownloadTask(RuntimeEnvironment.getApplication(), url, folder.getPath());
		task.setIAsyncDownloadTaskListener(new AsyncDownloadTask.IAsyncDownloadTaskListener() {
			@Override
			public void onProgressUpdate(long finishedLength, long contentLength) {
				progress.add(finishedLength + "/" + contentLength + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread"));
			}

			@Override
			public void onFinished(boolean isSuccess, String saveFilePath) {
				finished.set(new String[] {isSuccess ? saveFilePath : null});
			}
		});
		task.execute();
		for (int i = 0; i < 500 && finished.get() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// "never finished" is neither null nor a saved path, so a download that hangs fails
		// assertNull instead of passing as a failure.
		return finished.get() == null ? "never finished" : finished.get()[0];
	}

	@Test
	public void aDownloadCutShortIsNotKeptAsTheWholeFile() throws Exception {
		// The download runs with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voices");
		assertNull(download(base + "/cut", folder));
		// asked again, the broken file is not handed out from the cache
		assertNull(download(base + "/cut", folder));
		// After two cut-short attempts, no partial file is left in the folder.
		assertEquals(0, folder.listFiles().length);
	}

	@Test
	public void aDownloadAnsweredWithoutContentFails() throws Exception {
		assertNull(download(base + "/empty", new File(RuntimeEnvironment.getApplication().getCacheDir(), "voices")));
	}

	@Test
	public void aDownloadReportsItsProgressOnTheMainThreadUpToTheWholeLength() throws Exception {
		assertNotNull(download(base + "/file", new File(RuntimeEnvironment.getApplication().getCacheDir(), "voices")));
		// The last report must cover all 3000 of the 3000 bytes.
		assertEquals("3000/3000", progress.get(progress.size() - 1));
		// The whole list is the failure message, so any report marked as off the main thread shows
		// which one it was.
		assertFalse(progress.toString(), progress.toString().contains("off the main thread"));
	}

	@Test
	public void aStartedServiceLoaderDeliversTheResult() throws Exception {
		ServiceLoader loader = new ServiceLoader(RuntimeEnvironment.getApplication()) {
			{
				// An instance initializer sets the protected request field before the loader is
				// used.
				mRequest = new JsonRequest(base + "/service", new RequestParams().add("page", 2));
			}

			@Override
			protected void canceledForTimeout() {
			}
		};
		final AtomicReference<HttpResult> delivered = new AtomicReference<HttpResult>();
		// The lambda stores whatever result the loader delivers to the listener registered with id
		// 0.
		loader.registerListener(0, (l, result) -> delivered.set(result));
		loader.startLoading();
		for (int i = 0; i < 500 && delivered.get() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(delivered.get());
		assertEquals(0, delivered.get().getStatus());
	}
}
