/*
 * Builds one shared Retrofit instance on top of an OkHttp client and hands out API service proxies
 * from it. The first getInstance call loads SingletonHolder, which runs the private constructor
 * exactly once, and every later call returns that same object. Each request passes through the
 * session-header interceptor, then the logging interceptor, and then goes out under 20-second
 * connect, write and read limits. baseUrl is computed when the class is initialised and read only
 * by the constructor. The server property must therefore be set before first use, and later
 * assignments to baseUrl do not change where requests go.
 */
package com.drabelix.android.net;

import android.os.Build;

import com.drabelix.android.core.UserManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.http.interceptor.logging.Level;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * RetrofitClient 封装单例类, 实现网络请求。所有接口都是相对 {@link #baseUrl} 的 service?action=…；
 * 每个请求带上与老版本网络层（BPlanRequest）相同的会话头。
 */
public class RetrofitClient {
    //超时时间
    private static final int DEFAULT_TIMEOUT = 20;
    //服务端根路径（ServerSetting 可以把它指向另一台服务器）
    public static String baseUrl = ServerSetting.url("http://www.api.example/newbb/");

    /**
     * Built once in the constructor; every proxy from create() shares this client, its converters
     * and its base URL.
     */
    private final Retrofit retrofit;

    /**
     * The JVM initialises this holder class on first access, so construction is lazy and runs only
     * once, even under concurrent getInstance calls.
     */
    private static class SingletonHolder {
        private static final RetrofitClient INSTANCE = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RetrofitClient() {
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        // The pool keeps at most 8 idle connections and drops each one after 15 idle seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        //会话与设备信息，与 BPlanRequest 的请求头一致
                        Request request = chain.request().newBuilder()
                                .header("session_id", UserManager.getSessionId())
                                .header("os", "" + Build.VERSION.SDK_INT)
                                .header("device", String.valueOf(Build.MODEL))
                                .header("app", "bbjh")
                                .build();
                        // header() replaces any header of the same name that the caller set, so
                        // these four values always win. The session id is read on every request,
                        // so a login or logout applies to the next call without rebuilding the
                        // client.
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(new LoggingInterceptor.Builder()
                        .loggable(false) //是否开启日志打印
                        .setLevel(Level.BASIC) //打印的等级
                        .log(Platform.INFO) // 打印类型
                        .request("Request") // 请求的Tag
                        .response("Response")// 响应的Tag
                        .build())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                // 连接池
                .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                .build();
        // Gson maps response bodies to the declared types, and the RxJava2 adapter lets service
        // methods return RxJava types. Retrofit rejects a base URL that does not end with a slash.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * create you ApiService
     */
    public <T> T create(final Class<T> service) {
        // A null service fails here with a RuntimeException instead of failing later inside
        // Retrofit.
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }
}
