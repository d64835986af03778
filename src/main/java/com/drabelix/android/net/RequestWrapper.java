/*
 * Static helpers that run an HttpRequest as GET or POST and turn its HttpResult into a typed
 * callback on an IRespondListener. Each query or post method checks its key arguments, then
 * registers an IOnRespondListener whose updateResult hands off to the handle method for the
 * expected shape: nothing, one keyed object, the whole body, several keyed objects, string fields,
 * a raw JSONObject or a list. Every handler checks status first, and any other status goes through
 * handleFailResult. The returned task comes from execGet or execPost, or is null when the
 * arguments fail the check.
 */
package com.drabelix.android.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brivezo.net.HttpRequest;
import com.brivezo.net.HttpResult;
import com.brivezo.net.HttpResultFactory;
import com.brivezo.net.IOnRespondListener;
import com.brivezo.net.async.RequestTask;
import com.brivezo.util.ParseUtil;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RequestWrapper {

    /**
     * Shows the server message as a short toast, or a generic network-error text when it is empty;
     * a null result shows nothing.
     */
    public static void toastResultError(Context context, HttpResult result) {
        if (result != null) {
            String message = result.getMessage();
            if (TextUtil.isEmpty(message)) {
                message = "网络连接错误，请稍后重试..";
            }
            ToastUtil.showShort(context, message);
        }
    }

    /**
     * 当前登录是否已过期
     */
    public static boolean isLoginExpired(HttpResult result) {
        // Compares against LOGIN_EXPIRED (-1); a null result never counts as expired.
        return result != null && result.getStatus() == ResultStatus.LOGIN_EXPIRED;
    }

    /**
     * No payload is parsed, so on success the listener receives null, which is why its type is
     * Void.
     */
    public static RequestTask<?, ?> query(final Context context, HttpRequest request, final IRespondListener<Void> listener) {
        return request.execGet(new IOnRespondListener() {
            @Override
            public void updateResult(int requestId, HttpResult result) {
                handleVoidResult(context, result, listener);
            }
        });
    }

    public static <T> RequestTask<?, ?> queryObject(final Context context, HttpRequest request, final String jsonKey, final Class<T> clazz, final IRespondListener<T> listener) {
        // A null or empty key fails at once: performFail runs on the calling thread with a
        // processing-exception result, no request is sent, and null is returned, so callers must
        // allow a null task.
        if (TextUtils.isEmpty(jsonKey)) {
            HttpResult result = HttpResultFactory.makeProcessResponseExceptionResult();
            performFail(context, listener, result);
            return null;
        }

        // The anonymous listener captures the final arguments; requestId is ignored.
        return request.execGet(new IOnRespondListener() {
            @Override
            public void updateResult(int requestId, HttpResult result) {
                handleObjectResult(context, result, jsonKey, clazz, listener);
            }
        });
    }

    /**
     * 请求返回的结果为一个JSONObject(没有其它的中间key)
     */
    public static <T> RequestTask<?, ?> queryNoKeyObject(final Context context, HttpRequest request, final Class<T> clazz,
                                                         final IRespondListener<T> listener) {
        // No argument check is needed because the whole body is parsed as clazz.
        return request.execGet(new IOnRespondListener() {
            @Override
            public void updateResult(int requestId, HttpResult result) {
                handleObjectNoKeyResult(context, result, clazz, listener);
            }
        });
    }

    /**
     * 处理同时返回多个对象的的请求
     */
    public static RequestTask<?, ?> queryObjects(final Context context, HttpRequest request, final String[] jsonKeys, final Class<?>[] clazz, final IRespondListener<Map<String, ?>> listener) {
        // Index i pairs jsonKeys[i] with clazz[i]; only the key array is checked here.
        if (jsonKeys == null || jsonKeys.length == 0) {
            HttpResult result = HttpResultFactory.makeProcessResponseExceptionResult();
            performFail(context, listener, result);
            return null;
        }

        return request.execGet(new IOnRespondListener() {
            @Override
            public void updateResult(int requestId, HttpResult result) {
                handleObjectsResult(context, result, jsonKeys, clazz, listener);
            }
        });
    }

    /**
     * arrayKey names the body field that holds the JSON array.
     */
    public static <T> RequestTask<?, ?> queryArray(final Context context, HttpRequest request, final String arrayKey, final Class<T> clazz, final IRespondListener<List<T>> listener) {
        if (TextUtils.isEmpty(arrayKey)) {
            HttpResult result = HttpResultFactory.makeProcessResponseExceptionResult();
            performFail(context, listener, result);
            return null;
        }

        return request.execGet(new IOnRespondListener() {
            @Override
            public void updateResult(int requestId, HttpResult result) {
                handleArrayResult(context, result, arrayKey, clazz, listener);
            }
        });
    }

    public static RequestTask<?, ?> queryFields(final Context context, HttpRequest request, final String[] fieldKeys,
                                                final IRespondListener<Map<String, String>> listener) {
        // Same early failure as the other keyed queries, for a null or empty field list.
        if (fieldKeys == null || fieldKeys.length == 0) {
            HttpResult result = HttpResultFactory.makeProcessResponseExceptionResult();
            performFail(context, listener, result);
            return null;
        }

        return request.execGet(new IOnRespondListener() {
            @Override
            public void updateResult(int requestId, HttpResult result) {
                handleFieldsResult(context, result, fieldKeys, listener);

            }
        });
    }

    /**
     * jsonObject返回的结果集
     */
    public static <T> RequestTask<?, ?> queryJsonObject(final Context context, HttpRequest request,
                                                                                             final IRespondListener<JSONObject>
            listener) {

        // No argument check here, because the whole parsed body is handed to the listener.
        return request.execGet(new IOnRespondListener() {
            @Override
            public void updateResult(int requestId, HttpResult result) {
                handleJsonObjectResult(context, result, listener);
            }
        });
    }

    /**
     * POST counterpart of query, with identical void handling.
     */
    public static RequestTask<?, ?> post(final Context context, HttpRequest request, final IRespondListener<Void> listener) {
        return request.execPost(new IOnRespondListener() {
            @Override
            public void updateResult(int requestId, HttpResult result) {
                handleVoidResult(context, result, listener);
            }
        });
    }

    public static <T> RequestTask<?, ?> postObject(final Context context, HttpRequest request, final String jsonKey, final Class<T> clazz,
                                                   final IRespondListener<T> listener) {
        if (TextUtils.isEmpty(jsonKey)) {
            HttpResult result = HttpResultFactory.makeProcessResponseExceptionResult();
            performFail(context, listener, result);
            return null;
        }

        return request.execPost(new IOnRespondListener() {
            @Override
            public void updateResult(int requestId, HttpResult result) {
                handleObjectResult(context, result, jsonKey, clazz, listener);
            }
        });
    }

    /**
     * POST form of queryNoKeyObject.
     */
    public static <T> RequestTask<?, ?> postObjectNoKey(final Context context,HttpRequest request, final Class<T> clazz,final IRespondListener<T> listener) {
        return request.execPost(new IOnRespondListener() {
            @Override
            public void updateResult(int requestId, HttpResult result) {
                handleObjectNoKeyResult(context, result, clazz, listener);
            }
        });
    }

    public static <T> RequestTask<?, ?> postArray(final Context context, HttpRequest request, final String jsonKey, final Class<T> clazz,
                                                  final IRespondListener<List<T>> listener) {
        // POST form of queryArray; jsonKey names the array field.
        if (TextUtils.isEmpty(jsonKey)) {
            HttpResult result = HttpResultFactory.makeProcessResponseExceptionResult();
            performFail(context, listener, result);
            return null;
        }

        return request.execPost(new IOnRespondListener() {
            @Override
            public void updateResult(int requestId, HttpResult result) {
                handleArrayResult(context, result, jsonKey, clazz, listener);
            }
        });
    }

    /**
     * A null listener turns success into a no-op.
     */
    static <T> void performSuccess(IRespondListener<T> listener, T t, HttpResult result) {
        if (listener != null) {
            listener.onSuccess(t);
        }
    }

    /**
     * Success means status 0, the same test as BPlanRequest.checkResultSuccess; any other status,
     * including -1, goes to handleFailResult.
     */
    static void handleVoidResult(Context context, HttpResult result, IRespondListener<Void> listener) {
        int status = result.getStatus();
        if (status == ResultStatus.SUCCESS) {
            performSuccess(listener, null, result);
        } else {
            handleFailResult(context, status, result, listener);
        }
    }

    static <T> void handleObjectResult(Context context, HttpResult result, String jsonKey, Class<T> clazz, IRespondListener<T> listener) {
        int status = result.getStatus();
        if (status == ResultStatus.SUCCESS) {
            // Parsing takes two steps: the field under jsonKey is read back as a JSON string, then
            // parsed into clazz. For a body {"status":0,"user":{"id":5}} and key "user", the
            // listener gets a clazz instance built from {"id":5}.
            String data = result.getData();
            JSONObject json = ParseUtil.parseJSONObject(data);
            try {
                String obj = ParseUtil.parseString(json, jsonKey);
                T t = ParseUtil.parseObject(obj, clazz);
                performSuccess(listener, t, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            handleFailResult(context, status, result, listener);
        }
    }

    static <T> void handleObjectNoKeyResult(Context context, HttpResult result, Class<T> clazz, IRespondListener<T> listener) {
        int status = result.getStatus();
        if (status == ResultStatus.SUCCESS) {
            // The whole body, status field included, is passed to ParseUtil.parseObject for clazz.
            String data = result.getData();
            try {
                T t = ParseUtil.parseObject(data, clazz);
                performSuccess(listener, t, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            handleFailResult(context, status, result, listener);
        }
    }

    static <T> void handleObjectsResult(Context context, HttpResult result, String[] jsonKeys, Class<?>[] clazz, IRespondListener<Map<String, ?>> listener) {
        int status = result.getStatus();
        if (status == ResultStatus.SUCCESS) {
            String data = result.getData();
            JSONObject json = ParseUtil.parseJSONObject(data);
            try {
                // Keys missing from the body are left out of the map, so listeners must allow
                // absent entries: keys {"a","b"} with body {"a":{...}} give a map holding only
                // "a". Any exception, such as clazz being shorter than jsonKeys, turns the outcome
                // into a processing-exception failure.
                Map<String, Object> map = new HashMap<String, Object>();
                for (int i = 0, count = jsonKeys.length; i < count; i++) {
                    String key = jsonKeys[i];
                    if (json.containsKey(key)) {
                        String obj = ParseUtil.parseString(json, key);
                        Object t = ParseUtil.parseObject(obj, clazz[i]);
                        map.put(key, t);
                    }
                }
                performSuccess(listener, map, result);
            } catch (Exception e) {
                e.printStackTrace();
                performFail(context, listener, HttpResultFactory.makeProcessResponseExceptionResult());
            }
        } else {
            handleFailResult(context, status, result, listener);
        }
    }

    static <T> void handleFieldsResult(Context context, HttpResult result, String[] fieldKeys,
                                       IRespondListener<Map<String, String>> listener) {
        int status = result.getStatus();
        if (status == ResultStatus.SUCCESS) {
            // Every requested key gets an entry, and it is null when the body lacks the key,
            // because JSONObject.getString returns null for missing keys; for fieldKeys {"a","b"}
            // on {"a":1} the map is a→"1", b→null.
            Map<String, String> res = new HashMap<>();
            String data = result.getData();
            JSONObject json = ParseUtil.parseJSONObject(data);
            for (int i = 0; i < fieldKeys.length; i++) {
                String key = fieldKeys[i];
                String value = json.getString(fieldKeys[i]);
                res.put(key, value);
            }
            performSuccess(listener, res, result);

        } else {
            handleFailResult(context, status, result, listener);
        }
    }

    static <T> void handleJsonObjectResult(Context context, HttpResult result, IRespondListener<JSONObject> listener) {
        int status = result.getStatus();
        if (status == ResultStatus.SUCCESS) {
            String data = result.getData();
            // The parsed body goes to listener.onSuccess directly, not through performSuccess.
            JSONObject json = ParseUtil.parseJSONObject(data);
            listener.onSuccess(json);

        } else {
            handleFailResult(context, status, result, listener);
        }
    }

    static <T> void handleArrayResult(Context context, HttpResult result, String arrayKey, Class<T> clazz, IRespondListener<List<T>> listener) {
        int status = result.getStatus();
        if (status == ResultStatus.SUCCESS) {
            String data = result.getData();
            JSONObject json = ParseUtil.parseJSONObject(data);
            // As in handleObjectResult, the array field is read as a JSON string and then parsed
            // into a list of clazz.
            String array = ParseUtil.parseString(json, arrayKey);
            List<T> t = ParseUtil.parseArray(array, clazz);
            performSuccess(listener, t, result);
        } else {
            handleFailResult(context, status, result, listener);
        }
    }

    private static void handleFailResult(Context context, int status, HttpResult result, IRespondListener<?> listener) {
        // Login expiry (-1) takes a separate path from performFail, so onFail is not called for
        // it.
        if (status == ResultStatus.LOGIN_EXPIRED) {
            performLoginExpired(context, listener);
        } else {
            performFail(context, listener, result);
        }
    }

    static void performLoginExpired(Context context, IRespondListener<?> listener) {
        // Dismisses the Progress indicator; no listener callback is made for this status.
        Progress.dismissProgress();
    }

    static void performFail(Context context, IRespondListener<?> listener, HttpResult result) {
        // An empty server message is replaced by a generic retry text; the code passed is the
        // result's own status, so a status 3 with an empty error gives onFail(3, generic text,
        // result).
        String message = result.getMessage();
        if (TextUtil.isEmpty(message)) {
            message = "网络异常…请重试";
        }
        if (listener != null) {
            listener.onFail(result.getStatus(), message, result);
        }
    }

    public static boolean isNetworkDisabledResult(HttpResult result) {
        // Matches status -202 exactly; the result is dereferenced with no null check, so it must
        // not be null.
        return result.getStatus() == -202;
    }
}
