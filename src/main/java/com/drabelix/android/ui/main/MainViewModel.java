/*
 * Listens on the Messenger bus for "token_init_advertise" and, when it arrives, asks the
 * repository for advertisements of use type 1. A throttle reads "advLastCloseTime" from SPUtils
 * and skips the request while less than ADVERTISE_INTERVAL has passed. The first advert of a
 * successful, non-empty response is pushed through uc.showAdvertise for MainActivity to show as a
 * dialog.
 */
package com.drabelix.android.ui.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drabelix.android.bean.AdvertiseBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;

import java.util.List;

import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * 首页（四个标签页的宿主）。学习页第一次加载完成后发出 token_init_advertise，这里查询开屏广告，
 * 距离上次关闭广告（advLastCloseTime，由 AdvertiseDialog 记录）满 24 小时才再次弹出。
 */
public class MainViewModel extends BaseViewModel<DataRepository> {
    //广告投放人群
    private static final int ADVERTISE_USE_TYPE = 1;
    //两次弹出广告的最小间隔
    private static final long ADVERTISE_INTERVAL = 24 * 60 * 60 * 1000L;

    /**
     * Events for the activity. SingleLiveEvent delivers each advert once, rather than replaying it
     * to a new observer.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //弹出广告
        public SingleLiveEvent<AdvertiseBean> showAdvertise = new SingleLiveEvent<>();
    }

    public MainViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
        // Registered in the constructor, so the query waits for the token instead of running when
        // the view model is created.
        Messenger.getDefault().register(this, "token_init_advertise", new BindingAction() {
            @Override
            public void call() {
                queryAdvertise();
            }
        });
    }

    public void queryAdvertise() {
        // The default of 0 stands for "never closed", and the check below applies no throttle in
        // that case.
        long lastCloseTime = SPUtils.getInstance().getLong("advLastCloseTime", 0);
        //从未关闭过广告时直接查询
        if (lastCloseTime > 0 && System.currentTimeMillis() - lastCloseTime < ADVERTISE_INTERVAL) {
            // Example: a close 10 hours ago gives 36,000,000 ms, which is under 86,400,000, so no
            // request is made.
            return;
        }
        addSubscribe(model.queryAdvertises(ADVERTISE_USE_TYPE)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MyBaseResponse<List<AdvertiseBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<AdvertiseBean>> response) throws Exception {
                        // Needs status 0 and at least one item. Only element 0 is shown and any
                        // further adverts are ignored.
                        if (response != null && response.getStatus() == 0 && response.getData() != null
                                && response.getData().size() > 0) {
                            uc.showAdvertise.setValue(response.getData().get(0));
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                    }
                }));
    }
}
