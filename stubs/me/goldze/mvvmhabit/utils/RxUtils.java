// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): the two transformers every request goes through.
// They are raw on purpose: the callers subscribe with raw or differently typed consumers.
package me.goldze.mvvmhabit.utils;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import retrofit2.HttpException;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RxUtils {
    /** Runs the request on an I/O thread and hands its result to the main thread. */
    public static ObservableTransformer schedulersTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** Turns any failure into a ResponseThrowable whose message can be shown to the user. */
    public static ObservableTransformer exceptionTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                    @Override
                    public ObservableSource apply(Throwable t) {
                        return Observable.error(toResponseThrowable(t));
                    }
                });
            }
        };
    }

    static ResponseThrowable toResponseThrowable(Throwable t) {
        if (t instanceof ResponseThrowable) {
            return (ResponseThrowable) t;
        }
        if (t instanceof HttpException) {
            return new ResponseThrowable(t, ((HttpException) t).code(), "网络错误");
        }
        if (t instanceof JsonParseException || t instanceof ParseException || t instanceof org.json.JSONException) {
            return new ResponseThrowable(t, 1001, "解析错误");
        }
        if (t instanceof ConnectException) {
            return new ResponseThrowable(t, 1002, "连接失败");
        }
        if (t instanceof SSLException) {
            return new ResponseThrowable(t, 1004, "证书验证失败");
        }
        if (t instanceof SocketTimeoutException) {
            return new ResponseThrowable(t, 1005, "连接超时");
        }
        if (t instanceof UnknownHostException) {
            return new ResponseThrowable(t, 1006, "主机地址未知");
        }
        return new ResponseThrowable(t, 1000, "未知错误");
    }
}
