/*
 * Base for AsyncTask requests that carry an integer token, DEFAULT_REQUEST_TOKEN of -1 when none
 * is given, so a single listener can tell requests apart. cancelWithTimeoutResult sets a flag that
 * onCancelled checks before it calls the subclass hook canceledForTimeout; a plain cancel leaves
 * the flag false, so the hook does not run.
 */
package com.brivezo.net.async;

import android.os.AsyncTask;

import com.brivezo.net.IRequest;
import com.brivezo.net.IResult;

public abstract class RequestTask<R extends IRequest, T extends IResult> extends AsyncTask<Void, Integer, T> {
    /** 默认请求的标识 */
    public static final int DEFAULT_REQUEST_TOKEN	= -1;

    protected R mRequest;
    /**
     * Passed unchanged to listener callbacks, so callers that share a listener should give each
     * request its own value.
     */
    protected int mToken;
    protected boolean mIsCanceledForTimeout;

    public RequestTask(R request) {
        this(DEFAULT_REQUEST_TOKEN, request);
    }

    public RequestTask(int token, R request) {
        this.mToken = token;
        this.mRequest = request;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(mIsCanceledForTimeout)
            canceledForTimeout();
    }

    /**
     * 用于取消任务
     * <p>
     * 使用这个方法来取消异步任务将会得到请求超时的结果
     * </p>
     */
    public void cancelWithTimeoutResult(){
        cancel(true);
        mIsCanceledForTimeout = true;
    }

    /**
     * 使用{@link #cancelWithTimeoutResult()}方法取消任务后调用
     * <p>
     * 通常需要将请求超时的结果回传给监听者
     * </p>
     */
    protected abstract void canceledForTimeout();
}
