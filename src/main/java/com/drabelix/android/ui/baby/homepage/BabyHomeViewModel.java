/*
 * Provides the child's home page header: the profile read from local storage, an age text built
 * from the birthday and today's date, and learning totals fetched from the repository. The
 * constructor and refreshBabyFromLocalAndStatistical run the same two steps in the same order. The
 * local profile comes first because queryStatistical reads the profile id from bean and does
 * nothing while bean is null. The statistics reply becomes an hours-and-minutes duration text and
 * a drawing count with a unit suffix. setBabyCommand opens the edit screen with the current
 * profile, and backCommand closes the page.
 */
package com.drabelix.android.ui.baby.homepage;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.bean.LearnStatistical;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.baby.SetBabyFragment;
import com.drabelix.android.utils.MyCalendar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class BabyHomeViewModel extends BaseViewModel<DataRepository> {
    /**
     * Holds the latest locally stored profile. It keeps its previous value whenever the local
     * lookup returns null.
     */
    public ObservableField<BabyBean> bean = new ObservableField<>();
    public ObservableField<String> age = new ObservableField<>();
    public ObservableField<String> learnDuration = new ObservableField<>();//学习时长
    public ObservableField<String> drawingCount = new ObservableField<>();//绘图数
    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {

        //下拉刷新完成
        public SingleLiveEvent onRefreshCommand = new SingleLiveEvent();
        public SingleLiveEvent onLoadMoreCommand = new SingleLiveEvent();
    }

    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand setBabyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Passes the current profile under the key "BabyBean". It is null if no profile has
            // been stored yet.
            bundle.putSerializable("BabyBean", bean.get());
            startContainerActivity(SetBabyFragment.class.getCanonicalName(), bundle);
        }
    });

    public BabyHomeViewModel(Application application, DataRepository model) {
        super(application, model);
        // Order matters: queryStatistical needs bean to be set by the local load first.
        bindBabyAndAgeFromLocal();
        queryStatistical();
    }

    public void refreshBabyFromLocalAndStatistical() {
        bindBabyAndAgeFromLocal();
        queryStatistical();
    }

    private void bindBabyAndAgeFromLocal() {
        BabyBean babyFromLocal = model.getBabyFromLocal();
        // With no stored profile, bean and age keep their earlier values, and queryStatistical
        // will then return early if bean was never set.
        if (babyFromLocal == null) {
            return;
        }
        bean.set(babyFromLocal);
        // Both dates are formatted with the same date-only pattern, so the time of day is dropped
        // before the two strings are handed to MyCalendar.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");//转化成yyyy/MM/dd格式

        String birthday = sdf.format(babyFromLocal.getBirthday());//birthday是出生日期
        String today = sdf.format(System.currentTimeMillis());//today是当前日期
        try {
            MyCalendar myCalendar;
            myCalendar = new MyCalendar(birthday, today);
            age.set(myCalendar.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void queryStatistical() {
        // No profile means there is no id to query, so no request is made.
        if (bean.get() == null) {
            return;
        }
        addSubscribe(model.queryStatistical(bean.get().getId())
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())  // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<LearnStatistical>>() {
                    @Override
                    public void accept(MyBaseResponse<LearnStatistical> response) throws Exception {
                        if (response == null) {
                            return;
                        }

                        // Only status 0 updates the fields. Any other status, or a missing
                        // statistics object, leaves the previous texts shown.
                        if (response.getStatus() == 0) {
                            if (response.getStatistical() != null) {
                                LearnStatistical bean = response.getStatistical();
                                //毫秒转化成天、时、分、秒
                                int[] ts = formatTime(bean.getSeconds());
                                StringBuffer learnDurationBuffer = new StringBuffer();
                                // The hours part is shown only when it is non-zero, and seconds
                                // are never shown. For example, 5,400,000 gives "1小时30分", while
                                // 2,700,000 gives "45分".
                                if (ts[1] > 0) {
                                    learnDurationBuffer.append(ts[1]).append("小时");
                                }
                                learnDurationBuffer.append(ts[2]).append("分");
                                learnDuration.set(learnDurationBuffer.toString());
                                drawingCount.set(bean.getNumber() + "张");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ResponseThrowable errors show a toast; any other error type is
                        // dropped without feedback.
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        //请求完成
                    }
                }));
    }

    /**
     * Returns {days, total hours, minutes within the hour, seconds within the minute}. For
     * example, 90,061,000 gives 90,061 seconds and the result {1, 25, 1, 1}; the caller reads only
     * indexes 1 and 2.
     */
    private int[] formatTime(long time) {
        int[] ts = new int[4];
        long second = time / 1000;
        int seconds = (int) (second % 60);        //秒
        int minutes = (int) (second / 60 % 60);    //分
        // The total hours are not reduced modulo 24, so whole days are already folded into this
        // figure.
        int hours = (int) (second / 3600);        //总小时数
        int day = hours / 24;

        ts[0] = day;
        ts[1] = hours;
        ts[2] = minutes;
        ts[3] = seconds;

        return ts;
    }
}
