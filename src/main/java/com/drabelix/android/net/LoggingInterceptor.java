/*
 * Runs as an OkHttp interceptor. Every request first gets the Builder's headers. Then, only when
 * logging is on, a request line is logged before the call proceeds, and a response line with the
 * elapsed time is logged after it. The interceptor keeps the Builder itself rather than a copy of
 * its settings, so changes made to that Builder after build() still apply to later requests.
 */
package com.drabelix.android.net;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import me.goldze.mvvmhabit.http.interceptor.logging.Level;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * 网络日志拦截器：给每个请求加上 Builder 里登记的请求头，并在 loggable 时按 Level 打印请求与响应。
 */
public class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // header() replaces any header of the same name already on the request, so a registered
        // header wins over one the caller set.
        for (Map.Entry<String, String> header : builder.headers.entrySet()) {
            requestBuilder.header(header.getKey(), header.getValue());
        }
        Request request = requestBuilder.build();
        // Headers are added before this check, so they are sent even when nothing is logged, and
        // loggable defaults to false.
        if (!builder.loggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder req = new StringBuilder(request.method()).append(' ').append(request.url());
        if (builder.level == Level.HEADERS || builder.level == Level.BODY) {
            req.append('\n').append(request.headers());
        }
        if (builder.level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            req.append('\n').append(buffer.readUtf8());
        }
        Log.println(builder.type, builder.requestTag, req.toString());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Elapsed time is nanoseconds divided by 1,000,000 and truncated, so 250,400,000 ns logs
        // as 250ms. It covers everything later in the chain, including the network call.
        StringBuilder res = new StringBuilder().append(response.code()).append(' ').append(request.url())
                .append(" (").append((System.nanoTime() - start) / 1000000).append("ms)");
        if (builder.level == Level.HEADERS || builder.level == Level.BODY) {
            res.append('\n').append(response.headers());
        }
        if (builder.level == Level.BODY && response.body() != null) {
            // peekBody copies the body without consuming it, so the caller can still read the
            // response afterwards, and Long.MAX_VALUE puts no size limit on the copy.
            res.append('\n').append(response.peekBody(Long.MAX_VALUE).string());
        }
        Log.println(builder.type, builder.responseTag, res.toString());
        return response;
    }

    public static class Builder {
        /**
         * The LinkedHashMap keeps headers in the order they were first added. Adding a name again
         * replaces its value but keeps its place.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();
        private boolean loggable;
        private Level level = Level.BASIC;
        private int type = Log.DEBUG;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * 日志的优先级，例如 Platform.INFO（即 android.util.Log.INFO）。
         */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
