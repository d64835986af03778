/*
 * Specialises the HttpRequest base for this app's server: every request gets identifying headers,
 * two extra parameters when it starts, and a parser that turns the JSON body into an HttpResult.
 * The base class drives the sequence through the hooks addHeaderParameters, onStartRequest,
 * makeHttpResult and checkResultSuccess, and this class only fills them in. A body status of 0
 * counts as success, the same value RequestWrapper checks as ResultStatus.SUCCESS.
 */
package com.drabelix.android.net;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.core.UserManager;
import com.brivezo.core.Configurators;
import com.brivezo.log.Log;
import com.brivezo.net.HttpRequest;
import com.brivezo.net.HttpResult;
import com.brivezo.net.HttpResultFactory;
import com.brivezo.net.RequestParams;
import com.brivezo.util.MD5;
import com.brivezo.util.ParseUtil;
import com.brivezo.util.TextUtil;

import java.util.Collections;
import java.util.List;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * 网络请求实现
 * 主要功能:
 * 1.增加公开请求参数
 * 2.解析请求结果
 */
public class BPlanRequest extends HttpRequest {
    private static final String TAG = "net.MovieRequest";

    private Context mContext;

    /**
     * The default service address goes through ServerSetting.url like a caller-supplied one; the
     * Context is kept for device id and app version lookups when headers are built.
     */
    public BPlanRequest(Context context, RequestParams params) {
        super(ServerSetting.url("http://www.api.example/newbb/service"), params);
        this.mContext = context;
    }

    public BPlanRequest(Context context, String baseUrl, RequestParams params) {
        super(ServerSetting.url(baseUrl), params);
        this.mContext = context;
    }

    /**
     * 添加头部参数
     */
    @Override
    protected void addHeaderParameters(HttpRequestBase httpRequestBase) {
        // super runs first so the base headers stay in place; the session id is read from
        // UserManager each time this runs, not stored in the request.
        super.addHeaderParameters(httpRequestBase);

        httpRequestBase.addHeader("session_id", UserManager.getSessionId());
        httpRequestBase.addHeader("mobile_id", Configurators.getDeviceId(mContext));
        httpRequestBase.addHeader("os", "" + Build.VERSION.SDK_INT);
        httpRequestBase.addHeader("device", Build.MODEL);
        httpRequestBase.addHeader("version", Configurators.getAppVersionName(mContext));//版本号
        httpRequestBase.addHeader("channelForDown", BabyPlanApp.channelForDown);//下载渠道号
        httpRequestBase.addHeader("app", "bbjh");//应用名
    }

    @Override
    protected void onStartRequest() {
        super.onStartRequest();

        // The base start step runs before the extra parameters are added, so time_stamp is taken
        // when this hook runs, not when the request object was built.
        addEncParams();
    }

    private void addEncParams() {
        mParams.add("time_stamp", System.currentTimeMillis());
        mParams.add("enc", "god");
    }

    private String createEncValue() {
        List<String> keys = mParams.getKeyList();
        Collections.sort(keys);

        StringBuilder encBuilder = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            encBuilder.append(mParams.getUrlParams(keys.get(i)));
        }
        encBuilder.append("");
        Log.v(TAG, "enc MD5 before: " + encBuilder);
        String encValue = MD5.makeMd5(TextUtil.encodeUTF8(encBuilder.toString()));
        Log.v(TAG, "enc MD5 after: " + encValue);

        return encValue;
    }

    /**
     * 解析请求返回结果
     */
    @Override
    protected HttpResult makeHttpResult(String data) {
        HttpResult result;
        try {
            // The body is parsed once here for status, error and action, while
            // HttpResultFactory.makeResult is handed the raw string; error becomes the message
            // later shown by RequestWrapper.
            JSONObject json = JSONObject.parseObject(data);
            result = HttpResultFactory.makeResult(data);
            result.setStatus(ParseUtil.parseInt(json, "status"));
            result.setMessage(ParseUtil.parseString(json, "error"));
            result.setAction(ParseUtil.parseString(json, "action"));
        } catch (Exception e) {
            e.printStackTrace();
            result = HttpResultFactory.makeProcessResponseExceptionResult();
        }

        return result;
    }

    /**
     * 判断请求结果是否成功
     */
    @Override
    protected boolean checkResultSuccess(HttpResult result) {
        // Only status 0 counts as success; a null result is a failure.
        return result != null && result.getStatus() == 0;
    }
}
