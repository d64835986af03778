/*
 * Runs GET and POST requests for a URL plus RequestParams, first trying a local response cache and
 * otherwise calling the server through Apache HttpClient. get and post follow the same path: build
 * a key from the URL and encoded params, look it up in RequestCacheManager, and on a miss call
 * onStartRequest, execute the request, unwrap gzip and decode with mEncoding. A 2xx status goes to
 * makeHttpResult and any other status to a default exception result, and results the subclass
 * judges successful are then cached. Failures inside the request try block become results rather
 * than thrown exceptions, and execGet and execPost run get or post inside a task started by
 * AsyncTaskManager.
 */
package com.brivezo.net;

import android.text.TextUtils;

import com.brivezo.core.Configurators;
import com.brivezo.log.Log;
import com.brivezo.net.async.HttpRequestTask;
import com.brivezo.net.async.RequestTask;
import com.brivezo.net.cache.RequestCacheManager;
import com.brivezo.net.core.AsyncTaskManager;
import com.brivezo.net.exception.UnexceptedResponseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * <strong>HTTP请求抽象类</strong><br>
 * 可以添加自己的 RequestParams扩展添加头和Body
 * 
 */
public abstract class HttpRequest extends AbsHttpRequest {

	private static final String TAG = "net.HttpRequest";

	/**
	 * Must be non-null before get or post, because both build the cache key from encodeUrlParams
	 * and read getUrlKey as the cache action outside any try block.
	 */
	protected RequestParams mParams;
	private String mUrl;
	private String mEncoding;
	/**
	 * Defaults to true through the shorter constructors; it controls only cache reads, while
	 * writes are decided separately in saveCacheIfNecessary.
	 */
	private boolean isQueryCache;

	public HttpRequest(String url, RequestParams params) {
		this(url, params, ENCODING_DEFAULT);
	}

	public HttpRequest(String url, RequestParams params, String encoding) {
		this(url, params, encoding, true);
	}

	/**
	 * HttpRequest
	 * 
	 * @param url
	 *            请求地址
	 * @param params
	 *            请求参数
	 * @param encoding
	 *            编码方式
	 * @param isQueryCache
	 */
	public HttpRequest(String url, RequestParams params, String encoding, boolean isQueryCache) {
		mUrl = url;
		mParams = params;
		mEncoding = encoding;
		this.isQueryCache = isQueryCache;
	}

	/**
	 * 设置是否从缓存中读取数据
	 * 
	 * @param queryFromCache
	 * @return
	 */
	public HttpRequest setQueryCache(boolean queryFromCache) {
		this.isQueryCache = queryFromCache;
		return this;
	}

	/**
	 * 设置返回编码
	 * 
	 * @param encoding
	 * @return
	 */
	public HttpRequest setEncoding(String encoding) {
		this.mEncoding = encoding;
		return this;
	}

	@Override
	public HttpResult get() {
		String urlKey = mUrl + "?" + mParams.encodeUrlParams();
		HttpResult result = this.fetchResultFromCache(mParams.getUrlKey(), urlKey);
		// A cache hit skips onStartRequest and the network entirely.
		if (result != null) {
			Log.i(TAG, "fetch result from json cache.\n --result: ");
			Log.i(TAG, result);
		} else {
			onStartRequest();
			Log.d(TAG, "begin GET request -> request url: " + urlKey);
			HttpGet request = new HttpGet(urlKey);
			addHeaderParameters(request);
			try {
				// The client is chosen from this URL's scheme, and a new client is built for every
				// request.
				HttpClient httpClient = createHttpClient(urlKey);
				HttpResponse response = httpClient.execute(request);
				result = processResponse(response, urlKey);
				saveCacheIfNecessary(urlKey, result);
			} catch (SocketTimeoutException e) {
				Log.e(TAG, "Request timeout, " + e.getMessage());
				result = HttpResultFactory.makeDefaultExceptionResult();
			} catch (Exception e) {
				Log.e(TAG, "Request catch exception: " + e.getMessage());
				result = HttpResultFactory.makeDefaultExceptionResult();
			}
		}
		return result;
	}

	@Override
	public HttpResult post() {
		// For POST the params also go into the URL; the entity from setPostRequestEntity is not
		// part of this key, so cached POSTs that differ only in body share one entry.
		String urlKey = mUrl + "?" + mParams.encodeUrlParams();
		HttpResult result = this.fetchResultFromCache(mParams.getUrlKey(), urlKey);
		if (result != null) {
			Log.i(TAG, "fetch result from json cache.\n --result: ");
			Log.i(TAG, result);
		} else {
			onStartRequest();
			Log.i(TAG, "POST -> service url: " + mUrl);
			HttpPost request = new HttpPost(urlKey);
			addHeaderParameters(request);
			try {
				setPostRequestEntity(request);
				// The scheme check uses the base URL, while the request itself still targets
				// urlKey.
				HttpClient httpClient = createHttpClient(mUrl);
				HttpResponse response = httpClient.execute(request);
				result = processResponse(response, mUrl);
				saveCacheIfNecessary(urlKey, result);
			} catch (SocketTimeoutException e) {
				Log.e(TAG, "Request timeout, " + e.getMessage());
				result = HttpResultFactory.makeDefaultExceptionResult();
			} catch (Exception e) {
				Log.e(TAG, "Request catch exception: " + e.getMessage());
				result = HttpResultFactory.makeDefaultExceptionResult();
			}
		}
		return result;
	}

	/**
	 * 尝试缓存结果至本地数据库中
	 * 
	 * @param url
	 * @param result
	 */
	private void saveCacheIfNecessary(String url, HttpResult result) {
		// Data is written only when caching is enabled globally and the subclass accepts the
		// result.
		if (Configurators.isCacheable() && checkResultSuccess(result)) {
			String action = mParams.getUrlKey();
			// An empty action skips caching, because expiry times are looked up per action.
			if (!TextUtils.isEmpty(action)) {
				long expireTime = RequestCacheManager.getExpireTime(action);
				RequestCacheManager.saveCacheData(action, url, result.getData(), expireTime);
			}
		}
	}

	/**
	 * 尝试从缓存中获取结果
	 * 
	 * @param action
	 * @param jsonUrl
	 * @return
	 */
	private HttpResult fetchResultFromCache(String action, String jsonUrl) {
		HttpResult result = null;
		if (Configurators.isCacheable()) {
			// The lookup uses jsonUrl alone; action appears only in the log line.
			if (isQueryCache) {
				Log.d(TAG, "try fetch from Json cache, action: " + action + "\n--> urlKey:" + jsonUrl);
				String data = RequestCacheManager.getCacheData(jsonUrl);
				// Missing or empty cached data counts as a miss, so get and post fall through to
				// the network.
				if (!TextUtils.isEmpty(data)) {
					result = makeHttpResult(data);
				}
			}
		}
		return result;
	}

	/**
	 * 根据获取的json字符串构建 {@link HttpResult}对象
	 * 
	 * @param json
	 * @return
	 */
	protected HttpResult makeHttpResult(String json) {
		// Subclasses may override this to parse the body; both cached data and freshly fetched
		// data pass through here.
		return HttpResultFactory.makeResult(json);
	}

	/**
	 * 对请求参数进行编码，获取参数字符串
	 * 
	 * @param params
	 * @return
	 */
	protected String encodeParameters(RequestParams params) {
		return params.encodeUrlParams();
	}

	/**
	 * 添加请求头部属性
	 * 
	 * @param request
	 */
	protected void addHeaderParameters(HttpRequestBase request) {
		// Asking for gzip is what makes handleGZipResponse necessary; an override that skips this
		// call receives uncompressed bodies.
		request.addHeader("Accept-Encoding", "gzip");
	}

	/**
	 * 根据Url创建HTTPClient
	 * 
	 * @param strUrl 访问链接
	 * @return
	 * @throws MalformedURLException 
	 */
	private HttpClient createHttpClient(String strUrl) throws MalformedURLException {
		HttpClient httpClient = null;
		// Only a scheme equal to http, ignoring case, gets a plain client with 120000 ms (two
		// minutes) connect and read timeouts; https and every other scheme go to
		// createHttpsClient, and an unknown scheme makes new URL throw MalformedURLException,
		// which get and post catch.
		if ("http".equalsIgnoreCase(new URL(strUrl).getProtocol())) {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, REQUEST_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, REQUEST_TIMEOUT);//设置连接超时和 Socket 超时
			httpClient = new DefaultHttpClient(params);
		} else {
			httpClient = createHttpsClient();
		}
		return httpClient;
	}

	/**
	 * 设置Post请求体
	 * 
	 * @param request
	 * @throws UnsupportedEncodingException
	 */
	protected void setPostRequestEntity(HttpPost request) throws UnsupportedEncodingException {
		HttpEntity httpEntity = mParams.getPostEntity();
		request.setEntity(httpEntity);
	}

	/**
	 * 开始网络请求前调用
	 */
	protected void onStartRequest() {
	}

	/**
	 * 判断请求结果是否成功
	 * 
	 * @param result
	 * @return
	 */
	protected abstract boolean checkResultSuccess(HttpResult result);

	/**
	 * 处理服务器返回结果
	 * 
	 * @param response
	 * @return
	 */
	private HttpResult processResponse(HttpResponse response, String url) throws IllegalStateException, IOException,
			UnexceptedResponseException {
		HttpEntity entity = response.getEntity();
		InputStream is = handleGZipResponse(entity);
		byte[] bytes = readStream(is);
		// mEncoding must name a charset Java supports, or this throws
		// UnsupportedEncodingException, which get and post turn into the default exception result.
		String data = new String(bytes, mEncoding);
		int resCode = response.getStatusLine().getStatusCode();
		// Integer division groups status codes: 204 / 100 = 2 counts as success, while 304 / 100 =
		// 3 and 500 / 100 = 5 do not; the body is read before this check, so error bodies are
		// still logged.
		return (resCode / 100 == 2) ? processResponseSuccess(data, url) : processResponseNotSuccess(data, url);
	}

	private InputStream handleGZipResponse(HttpEntity entity) throws IllegalStateException, IOException {
		InputStream is = entity.getContent();
		Header entityHeader = entity.getContentEncoding();
		if (entityHeader != null && entityHeader.getValue() != null) {
			// The check uses contains rather than equals, so a value such as x-gzip also triggers
			// decompression.
			if (entityHeader.getValue().contains("gzip")) {
				Log.d(TAG, "response is GZIP");
				is = new GZIPInputStream(is);
			}
		} else if (entityHeader == null) {
			Log.i(TAG, "Entity header is null");
		} else if (entityHeader.getValue() == null) {
			Log.i(TAG, "entityHeader.getValue() is null");
		}
		return is;
	}

	/**
	 * {@link AbsHttpRequest}服务器请求成功后处理结果
	 * 
	 * @param data
	 * @return
	 */
	private HttpResult processResponseSuccess(String data, String url) throws UnexceptedResponseException {
		Log.i(TAG, "request server response success.\n --response: ");
		Log.i(TAG, data);
		return makeHttpResult(data);
	}

	/**
	 * {@link AbsHttpRequest}服务器请求非成功响应处理结果
	 * 
	 * @param data
	 * @return
	 */
	private HttpResult processResponseNotSuccess(String data, String url) {
		Log.i(TAG, "request server response code not 200. --url: " + url + "\n --response: ");
		Log.i(TAG, data);

		// The response body is dropped, and callers only see STATUS_DEFAULT_EXCEPTION.
		return HttpResultFactory.makeDefaultExceptionResult();
	}

	/**
	 * 读取字节流为字节数组
	 * 
	 * @param inputStream 输入流
	 * @return 字节数组
	 * @throws IOException
	 */
	public static byte[] readStream(InputStream inputStream) throws IOException {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		// Copies in 1024-byte chunks until read returns -1 at end of stream; when the loop ends
		// normally both streams are closed, so the entity content cannot be read again.
		while ((len = inputStream.read(buffer)) != -1) {
			bout.write(buffer, 0, len);
		}
		bout.close();
		inputStream.close();

		return bout.toByteArray();
	}

	public static HttpClient createHttpsClient() {
		HttpClient httpClient = null;
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			// Connections use the library's default SSL socket factory with its browser-compatible
			// hostname verifier.
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			HttpParams params = new BasicHttpParams();

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, ENCODING_DEFAULT);

			HttpConnectionParams.setConnectionTimeout(params, REQUEST_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, REQUEST_TIMEOUT);//设置连接超时和 Socket 超时

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));
			// ThreadSafeClientConnManager lets this one client serve concurrent requests on both
			// registered schemes, http on port 80 and https on port 443.
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
			httpClient = new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			Log.e(TAG, "createHttpsClient catch exception.\n -->", e);
			// The fallback client carries none of the timeouts or scheme settings configured
			// above.
			httpClient = new DefaultHttpClient();
		}
		return httpClient;
	}

	/**
	 * 执行Get异步请求
	 * 
	 * @param listener 请求返回后的结果回调
	 */
	public RequestTask<?, ?> execGet(IOnRespondListener listener) {
		return execGet(RequestTask.DEFAULT_REQUEST_TOKEN, listener);
	}

	/**
	 * 执行Get异步请求
	 * 
	 * @param token 标识符，用于标识请求，在返回结果中可以获取
	 * @param listener 请求返回后的结果回调
	 */
	public RequestTask<?, ?> execGet(int token, IOnRespondListener listener) {
		// The task is handed to AsyncTaskManager and also returned, so the caller keeps a handle
		// to it; the token comes back to the listener with the result.
		RequestTask<?, ?> task = new InternalGetAsyncTask(token, this, listener);
		AsyncTaskManager.startRequestTask(task);
		return task;
	}

	/**
	 * 执行Post异步请求
	 * 
	 * @param listener 请求返回后的结果回调
	 */
	public RequestTask<?, ?> execPost(IOnRespondListener listener) {
		return execPost(RequestTask.DEFAULT_REQUEST_TOKEN, listener);
	}

	/**
	 * 执行Post异步请求
	 * 
	 * @param token 标识符，用于标识请求，在返回结果中可以获取
	 * @param listener 请求返回后的结果回调
	 */
	public RequestTask<?, ?> execPost(int token, IOnRespondListener listener) {
		RequestTask<?, ?> task = new InternalPostAsyncTask(token, this, listener);
		AsyncTaskManager.startRequestTask(task);
		return task;
	}

	private class InternalGetAsyncTask extends HttpRequestTask {

		public InternalGetAsyncTask(int token, AbsHttpRequest service,
				IOnRespondListener listener) {
			super(token, service, listener);
		}

		@Override
		protected HttpResult doInBackground(Void... params) {
			// mRequest is the HttpRequest that created the task, so this background step runs the
			// full cache-then-network get path.
			return this.mRequest.get();
		}
	}

	private class InternalPostAsyncTask extends HttpRequestTask {

		public InternalPostAsyncTask(int token, AbsHttpRequest service, IOnRespondListener listener) {
			super(token, service, listener);
		}

		@Override
		protected HttpResult doInBackground(Void... params) {
			return this.mRequest.post();
		}

	}
}
