/*
 * Backs the unmet-medal screen. setData stores the medal and at once queries the current user's
 * profile; when the reply carries a user, integralText is filled with a message that combines the
 * medal's required points and the user's current total. Two binding commands close the page or
 * open a rules page in a container activity.
 */
package com.drabelix.android.ui.main.my.medal.none;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.MedalBean;
import com.drabelix.android.bean.UserBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.web.RulesBrowserFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class MyMedalNoneViewModel extends BaseViewModel<DataRepository> {
    /**
     * Holds the medal given to setData; the success handler in getUserInfo reads it, so it must be
     * set before that request returns.
     */
    public ObservableField<MedalBean> bean = new ObservableField<>();
    public ObservableField<String> integralText = new ObservableField<>();

    public BindingCommand backCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    /**
     * Opens RulesBrowserFragment in a container activity, passing a fixed title and page address
     * under its KEY_TITLE and KEY_URL keys.
     */
    public BindingCommand getIntegralCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString(RulesBrowserFragment.KEY_TITLE,"签到规则");
            bundle.putString(RulesBrowserFragment.KEY_URL,"http://www.storyapp.example/newbb/record/rule.html");
            startContainerActivity(RulesBrowserFragment.class.getCanonicalName(),bundle);
        }
    });

    public MyMedalNoneViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public void setData(MedalBean b){
        // Set first so that the reply handler started on the next line can read the required
        // points.
        bean.set(b);
        getUserInfo();
    }

    public void getUserInfo(){
        // Queries by the id from UserManager, runs the request through the library's scheduler and
        // exception transformers, and hands the disposable to addSubscribe below.
        Disposable disposable = model.queryUserInfo(UserManager.getUserId())
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<UserBean>>() {
                    @Override
                    public void accept(MyBaseResponse<UserBean> resources) throws Exception {
                        // A null response or a missing user leaves integralText unchanged. For a
                        // medal needing 500 points and a user with 320, the text states both
                        // numbers.
                        if (resources != null && resources.getUser() != null){
                            integralText.set("需要总分达到"+bean.get().getNeedIntegral()+"分才能获得\n您现在总积分"+resources.getUser().getIntegralTotal()+"分，继续加油哦 :)");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ResponseThrowable errors show a toast; any other error is ignored.
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
        addSubscribe(disposable);
    }
}
