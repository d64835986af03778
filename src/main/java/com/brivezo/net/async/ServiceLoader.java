package com.brivezo.net.async;

import android.content.Context;
import androidx.loader.content.AsyncTaskLoader;

import com.brivezo.net.HttpRequest;
import com.brivezo.net.HttpResult;

/**
 * Loader running a single HttpRequest; the request and token must be set before loading starts.
 */
public abstract class ServiceLoader extends AsyncTaskLoader<HttpResult>{

    /** 默认请求的标识 */
    public static final int DEFAULT_REQUEST_TOKEN	= -1;
    protected boolean mIsCanceledForTimeout;
    protected HttpRequest mRequest;
    protected int mToken;

    public ServiceLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // startLoading marks the loader started before this call; no result is kept, so every
        // start runs the request.
        forceLoad();
    }

    @Override
    public HttpResult loadInBackground() {
        // Throws if mRequest was never assigned.
        return mRequest.get();
    }

    @Override
    public void onCanceled(HttpResult data) {
        super.onCanceled(data);
        if(mIsCanceledForTimeout)
            canceledForTimeout();
    }

    /**
     * 任务因超时被取消后调用
     * <p>
     * 通常需要将请求超时的结果回传给监听者
     * </p>
     */
    protected abstract void canceledForTimeout();
}
