/*
 * Backs the settings screen. It holds the cache size text and the login flag, both filled once in
 * the constructor, and a set of bound commands. The account commands (user info, push permission,
 * password) open their page only when logged in and otherwise start the login flow. The
 * clear-cache and logout commands raise events so the fragment can confirm first. The fragment
 * then calls clearCache, which clears Glide's disk cache on an io thread and refreshes the size,
 * or outLogin, which clears local user state and broadcasts the logout.
 */
package com.drabelix.android.ui.main.my.setting;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.ui.loginregister.LoginUtils;
import com.drabelix.android.ui.loginregister.resetPassword.ResetPasswordFragment;
import com.drabelix.android.ui.main.my.permission.FragmentPermission;
import com.drabelix.android.ui.main.my.userdetail.edituser.EditUserInfoFragment;
import com.drabelix.android.ui.web.RulesBrowserFragment;
import com.drabelix.android.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * 描述：设置中心的逻辑
 */

public class SettingViewModel extends BaseViewModel<DataRepository> {

    /**
     * Placeholder text shown until the constructor's getCacheSize replaces it with the value from
     * FileUtils.
     */
    public ObservableField<String> cacheSize = new ObservableField<>("0.00k..");

    /**
     * Only written by isLogin(), which the constructor calls; nothing shown here refreshes it
     * later.
     */
    public ObservableField<Boolean> isLogin = new ObservableField<>();


    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        public SingleLiveEvent clearCacheEvent = new SingleLiveEvent<>();

        public SingleLiveEvent outLoginEvent = new SingleLiveEvent<>();
    }

    //返回按钮
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            SettingViewModel.this.finish();
        }
    });

    //用户信息修改按钮
    public BindingCommand userSettingCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The same guard appears in the push-permission and password commands: logged in opens
            // the container page, otherwise LoginUtils starts login.
            if(UserManager.isLogin()){
                startContainerActivity(EditUserInfoFragment.class.getCanonicalName());
            }else {
                LoginUtils.getInstance().login();
            }
        }
    });

    //修改推送权限按钮
    public BindingCommand settingPushPermissionCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(UserManager.isLogin()){
                startContainerActivity(FragmentPermission.class.getCanonicalName());
            }else {
                LoginUtils.getInstance().login();
            }
        }
    });

    //清除缓存
    public BindingCommand clearCacheCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Does not clear anything itself; the fragment shows a confirmation dialog and then
            // calls clearCache.
            uc.clearCacheEvent.call();
        }
    });

    //修改密码
    public BindingCommand settingPasswordCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(UserManager.isLogin()){
                startContainerActivity(ResetPasswordFragment.class.getCanonicalName());
            }else {
                LoginUtils.getInstance().login();
            }
        }
    });

    //隐私政策
    public BindingCommand privacypolicyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString(RulesBrowserFragment.KEY_TITLE, "隐私政策");
            // The page title and address travel in the bundle under the keys RulesBrowserFragment
            // defines.
            bundle.putString(RulesBrowserFragment.KEY_URL, "http://www.picturebooks.example/newbb/record/privacy.html");
            startContainerActivity(RulesBrowserFragment.class.getCanonicalName(), bundle);
        }
    });

    //退出登录
    public BindingCommand outLoginCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.outLoginEvent.call();
        }
    });

    public SettingViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);

        // Field initializers have already run after super(), so the observable fields exist when
        // these calls set them.
        getCacheSize();
        isLogin();

    }


    /**
     * 退出登录
     */
    public void outLogin() {
        // Order of teardown: reset the guide flag, log the user out, clear the local teacher flag
        // and store "-1" as the teacher id. Then post "login_out" on the app-wide RxBus so
        // subscribers elsewhere react, and close the page.
        SPUtils.getInstance().put("isShowGuide", false);
        UserManager.logout(getApplication());
        model.setIsTeacherLocal(false);
        model.setTeacherId("-1");
        RxBus.getDefault().post("login_out");
        finish();
    }

    /**
     * 获取是否登录
     */
    public void isLogin() {
        isLogin.set(UserManager.isLogin());
    }

    /**
     * 获取缓存大小
     */
    public void getCacheSize() {
        // FileUtils computes and formats the size string from the application context.
        cacheSize.set(FileUtils.getFileCancheSize(getApplication()));
    }

    /**
     * 清除缓存
     */
    public void clearCache(){
        // The progress dialog stays up until the completion action below dismisses it.
        showDialog("清除缓存中...");
        // With a Void element type the source never emits items; it only completes or fails.
        addSubscribe(Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                // Glide's disk cache clearing must run off the main thread, which
                // subscribeOn(Schedulers.io()) provides.
                Glide.get(getApplication()).clearDiskCache();
                // Holds the io thread for one second before completing, so the progress dialog
                // stays visible at least that long.
                Thread.sleep(1000);
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Void>() {
                    @Override
                    public void accept(Void aVoid) throws Exception {
                        FileUtils.clearImageMemoryCache(getApplication());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    // observeOn(mainThread) delivers this on the main thread, where the dialog is
                    // dismissed and the size text is recomputed after the clearing.
                    @Override
                    public void run() throws Exception {
                        dismissDialog();
                        getCacheSize();
                    }
                }));


    }
}
