/*
 * Backs the add-screenshot page. It exposes text fields bound by the layout and commands for the
 * page's buttons. It also holds a single-fire event that asks the fragment to open the upload
 * dialog, so the view model never touches views itself. getShotInegral fetches the point figures
 * from the repository and writes them into the bound fields as display strings, one of them
 * carrying inline HTML font tags. Navigation goes through the base class's container activity,
 * which hosts either the rules page or the uploaded-screenshot list.
 */
package com.drabelix.android.ui.main.my.offline.addscreenshot;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListFragment;
import com.drabelix.android.ui.web.RulesBrowserFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class AddScreenshotViewModel extends BaseViewModel<DataRepository> {

    /**
     * Filled by getShotInegral; stays null until the first response arrives.
     */
    public ObservableField<String> singleIntegral = new ObservableField<>();
    /**
     * Filled by getShotInegral with HTML markup around the number; null before the first response.
     */
    public ObservableField<String> totalIntegral = new ObservableField<>();
    public ObservableField<String> tips = new ObservableField<>("<font color='#FE622A'> 温馨提示:</font>上传到朋友圈的截图显示时间需要满足12小时才可以审核通过哦~");


    public AddScreenshotViewModel(Application application, DataRepository model) {
        super(application, model);
    }

    /**
     * Groups the events the view observes; a SingleLiveEvent delivers each call once instead of
     * replaying it to a newly attached observer.
     */
    public class UIChangeObservable{
        /** 显示弹窗事件 **/
        public SingleLiveEvent showUploadEvent = new SingleLiveEvent<>();
    }

    public UIChangeObservable uc = new UIChangeObservable();

    //退出
    public BindingCommand backCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    //查看积分规则
    public BindingCommand seeRulesCommend = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // RulesBrowserFragment reads the title and address back through its own key constants.
            Bundle bundle = new Bundle();
            bundle.putString(RulesBrowserFragment.KEY_TITLE, "积分规则");
            bundle.putString(RulesBrowserFragment.KEY_URL, "http://www.app-host.example/newbb/record/rule.html");
            startContainerActivity(RulesBrowserFragment.class.getCanonicalName(), bundle);
        }
    });

    //显示弹窗
    public BindingCommand showAddImgDialogCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The fragment's observer reacts by building and showing AddShotDialog.
            uc.showUploadEvent.call();
        }
    });

    //查看已上传的截图
    public BindingCommand showScreenshotListCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // No bundle is passed, so the list fragment starts without arguments.
            startContainerActivity(ShotListFragment.class.getCanonicalName());
        }
    });
    //获取积分信息
    public void getShotInegral(){
        // addSubscribe registers the subscription with the base view model. The two transformers
        // set the threads for the call and its result, and they convert failures into the
        // ResponseThrowable that the error consumer checks for.
        addSubscribe(
                model.shotInegral()
                        .compose(RxUtils.<MyBaseResponse>schedulersTransformer())
                        .compose(RxUtils.<MyBaseResponse>exceptionTransformer())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // The loading dialog opens at subscription; each of the three
                                // terminal callbacks closes it, so it goes away on success, error
                                // or completion.
                                showDialog();
                            }
                        })
                        .subscribe(new Consumer<MyBaseResponse>() {
                            @Override
                            public void accept(MyBaseResponse myBaseResponse) throws Exception {
                                dismissDialog();
                                // For example, an integral number of 5 gives the text 每次可赢取5积分.
                                singleIntegral.set("每次可赢取" + myBaseResponse.getIntegral().getIntegralNum()+"积分");
                                // The sum is wrapped in font and big tags; a sum of 120 appears as
                                // <big>120</big> inside the sentence.
                                totalIntegral.set("您当前总积分：<font color=\"#E56302\"><big>" +myBaseResponse.getIntegral().getIntegralSum()+"</big></font> ,加油哦~");

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissDialog();
                                // Only a ResponseThrowable carries a message to show; any other
                                // error just closes the loading dialog.
                                if (throwable instanceof ResponseThrowable){
                                    ToastUtils.showShort(((ResponseThrowable) throwable).message);
                                }
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                dismissDialog();
                            }
                        }));
    }
}
