/*
 * Ties RequestTask to HTTP requests and results and passes the outcome, together with the task
 * token, to an optional IOnRespondListener. A normal finish passes the HttpResult from
 * doInBackground, while a cancel through cancelWithTimeoutResult passes a timeout result from
 * HttpResultFactory. Both paths clear the listener after calling it, so it is called at most once.
 */
package com.brivezo.net.async;

import com.brivezo.net.AbsHttpRequest;
import com.brivezo.net.HttpResult;
import com.brivezo.net.HttpResultFactory;
import com.brivezo.net.IOnRespondListener;

public abstract class HttpRequestTask extends RequestTask<AbsHttpRequest, HttpResult>{

    protected IOnRespondListener mOnRespondListener;

    public HttpRequestTask(AbsHttpRequest request) {
        super(request);
    }

    public HttpRequestTask(int token, AbsHttpRequest request) {
        super(token, request);
    }

    public HttpRequestTask(int token, AbsHttpRequest request, IOnRespondListener onRespondListener) {
        super(token, request);
        mOnRespondListener = onRespondListener;
    }

    @Override
    protected void onPostExecute(HttpResult result) {
        super.onPostExecute(result);
        if(mOnRespondListener != null){
            mOnRespondListener.updateResult(mToken,result);
            mOnRespondListener = null;
        }
    }

    @Override
    protected void canceledForTimeout() {
        if(mOnRespondListener !=null){
            HttpResult result = HttpResultFactory.makeTimeoutResult();
            mOnRespondListener.updateResult(mToken,result);
            mOnRespondListener = null;
        }
    }
}
