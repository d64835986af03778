/*
 * Backs the medal highlight page. setData stores the medal and at once queries its exchange
 * history. The history's status picks the reward text and color shown and decides whether the
 * claim command does anything. Share taps go to the fragment through uc.share, and claim taps open
 * DialogGetCourse with both the medal and its history. The view model also finishes itself
 * whenever a message arrives on the Messenger token token_close_current_view.
 */
package com.drabelix.android.ui.main.my.medal.highlight;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.drabelix.android.R;
import com.drabelix.android.bean.MedalBean;
import com.drabelix.android.bean.MedalExchangeHistory;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.dialog.getcourse.DialogGetCourse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;

public class MyMedalHighlightViewModel extends BaseViewModel<DataRepository> {
    public ObservableField<MedalBean> bean = new ObservableField<>();
    public ObservableField<Boolean> canGetCourse = new ObservableField<>();
    public ObservableField<String> canGetCourseText = new ObservableField<>();
    /**
     * Starts grey so the reward text has a color before the history query returns. Only a history
     * status of 0 switches it to yellow.
     */
    public ObservableField<Integer> textColor = new ObservableField<>(R.color.color_b3b3b3);
    /**
     * Stays null until a successful reply carries a history, which keeps getCourseCommand inert
     * until then.
     */
    MedalExchangeHistory medalExchangeHistory = null;
    public UIChangeObservable uc = new UIChangeObservable();

    public MyMedalHighlightViewModel(Application application, DataRepository repository) {
        super(application, repository);

        // Registered in the constructor, so any message sent on this token while the page exists
        // closes it, whatever its payload.
        Messenger.getDefault().register(this,"token_close_current_view",true, new BindingConsumer<Object>(){
            @Override
            public void call(Object o) {
                finish();
            }
        }, Object.class);
    }

    public class UIChangeObservable {
        public SingleLiveEvent<MedalBean> share = new SingleLiveEvent<>();
    }

    public BindingCommand backCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand shareCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Passes the current bean to the fragment's observer, which builds the share dialog
            // from its image and name.
            uc.share.setValue(bean.get());
        }
    });


    /**
     * Order matters: bean must be set before medalDetail runs, because the query reads the bean's
     * id. The fragment calls this once, from initData.
     */
    public void setData(MedalBean medalBean) {
        bean.set(medalBean);
        medalDetail();
    }

    public BindingCommand getCourseCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Only an unclaimed reward (status 0) opens the claim dialog
            if (medalExchangeHistory!=null && medalExchangeHistory.getStatus()==0){
                Bundle bundle = new Bundle();
                bundle.putSerializable("MedalBean",bean.get());
                // The dialog gets the history alongside the medal, under the key
                // "MedalExchangeHistory".
                bundle.putSerializable("MedalExchangeHistory",medalExchangeHistory);
                startDialogFragment(DialogGetCourse.class.getCanonicalName(),bundle);
            }
        }
    });

    public void medalDetail() {
        // Loads the exchange history for the current medal's id. A null bean would throw here,
        // before any request is made.
        addSubscribe(model.queryMedalChangeHistory(bean.get().getId())
                .compose(RxUtils.schedulersTransformer())             //线程调度
                .compose(RxUtils.exceptionTransformer())              // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) throws Exception {
                        // Only a response status of 0 is acted on. Any other status, or a missing
                        // history, leaves textColor, canGetCourseText and medalExchangeHistory as
                        // they were.
                        if (response.getStatus() == 0) {
                            if (response.getMedalExchangeHistory() != null) {
                                medalExchangeHistory = response.getMedalExchangeHistory();
                                // Worked cases: history status 0 gives yellow text and lets the
                                // claim command open the dialog. Status 1 gives grey text with its
                                // own message. Statuses 2 and 3 both give grey with one shared
                                // message. Any other value still stores the history, but changes
                                // neither text nor color.
                                switch (medalExchangeHistory.getStatus()) {
                                    case 0:
                                        textColor.set(R.color.app_yellow);
                                        canGetCourseText.set("点击免费领取收费课程");
                                        break;
                                    case 1:
                                        textColor.set(R.color.color_b3b3b3);
                                        canGetCourseText.set("奖励已领取");
                                        break;
                                    case 2:
                                        textColor.set(R.color.color_b3b3b3);
                                        canGetCourseText.set("暂无对应奖励");
                                        break;
                                    case 3:
                                        textColor.set(R.color.color_b3b3b3);
                                        canGetCourseText.set("暂无对应奖励");
                                        break;
                                }
                            }
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Errors are only logged, under the tag "TAG". The page keeps its initial
                        // grey color and no reward text.
                        Log.e("TAG", throwable.message);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
        );
    }
}
