/*
 * Supplies the student list screen with a teacher id. resolveTeacherId reads the id cached in
 * DataRepository and falls back to an argument string. refreshTeacherFromServer asks the server
 * whether the user is a teacher and writes the id into that cache. The fragment calls the refresh
 * only when resolveTeacherId returns 0, then resolves again from the cache in its callback.
 */
package com.drabelix.android.ui.main.my.mystudents;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.IsTeacher;
import com.drabelix.android.data.DataRepository;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class MyStudentsStudentListViewModel extends BaseViewModel<DataRepository> {

    // 在需要处理一些UI相关的数据时使用
    public ObservableField<Integer> placeholder = new ObservableField<>(View.GONE);

    public MyStudentsStudentListViewModel(Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * 优先使用本地缓存；其次使用路由参数。非法则返回 0，由 Fragment 决定是否主动刷新。
     */
    public int resolveTeacherId(String fromParam) {
        // Example: a cached "-1" is skipped; a cached " 12 " gives 12; a cached "abc" throws, is
        // caught, and the parameter is tried; a parameter of "0" is not positive, so 0 is
        // returned.
        try {
            String cached = model.getTeacherId();
            if (!TextUtils.isEmpty(cached) && !"-1".equals(cached)) {
                int n = Integer.parseInt(cached.trim());
                if (n > 0) {
                    return n;
                }
            }
        } catch (NumberFormatException e) {
            // 继续用 fromParam
        }
        if (!TextUtils.isEmpty(fromParam)) {
            try {
                int n = Integer.parseInt(fromParam.trim());
                if (n > 0) {
                    return n;
                }
            } catch (NumberFormatException e) {
                // 非法参数，返回 0 让调用方触发刷新
            }
        }
        return 0;
    }

    /**
     * 根据登录身份接口刷新本地教师 id，完成后（无论成功失败）回调 onDone。
     */
    public void refreshTeacherFromServer(Runnable onDone) {
        addSubscribe(model.isTeacher()
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.exceptionTransformer())
            .subscribe(new Consumer<IsTeacher>() {
                @Override
                public void accept(IsTeacher result) throws Exception {
                    // The cache is written only when the server reports a teacher (flag 1) with a
                    // non-null id; otherwise it is left as it was, and the next resolve gives the
                    // same result as before.
                    if (result != null && result.getIsTeacher() == 1 && result.getTeacherId() != null) {
                        model.setIsTeacherLocal(true);
                        model.setTeacherId(result.getTeacherId());
                    }
                    // onDone runs on both the success and the error path, so the caller always
                    // gets exactly one chance to retry.
                    if (onDone != null) {
                        onDone.run();
                    }
                }
            }, (Consumer) new Consumer<ResponseThrowable>() {
                @Override
                public void accept(ResponseThrowable responseThrowable) throws Exception {
                    ToastUtils.showShort(responseThrowable.message);
                    if (onDone != null) {
                        onDone.run();
                    }
                }
            }));
    }

}
