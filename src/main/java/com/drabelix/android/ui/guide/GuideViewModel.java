/*
 * Holds the commands bound to the guide screen's buttons, plus the login check that GuideActivity
 * uses. Skip stores a flag and opens the main screen. One-key login delegates to LoginUtils. Other
 * login opens LoginActivity with isToFirstPage set. isLogin forwards to the repository.
 */
package com.drabelix.android.ui.guide;

import android.app.Application;
import android.os.Bundle;

import com.drabelix.android.data.DataRepository;
import com.drabelix.android.ui.loginregister.LoginActivity;
import com.drabelix.android.ui.loginregister.LoginUtils;
import com.drabelix.android.ui.main.MainActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.SPUtils;

public class GuideViewModel extends BaseViewModel<DataRepository> {

    public GuideViewModel(Application application, DataRepository repository) {
        super(application,repository);
    }

    public BindingCommand skipCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // GuideActivity.setGuideData reads this flag on later launches and bypasses the guide
            // while the user is logged out.
            SPUtils.getInstance().put("GuideActivityIsSkip",true);
            startActivity(MainActivity.class);
        }
    });

    public BindingCommand oneKeyLoginCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
           LoginUtils.getInstance().loginToHome();
        }
    });

    public BindingCommand otherLoginCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // LoginActivity.initData reads this extra and passes true on to its view model through
            // setIsToFirstPage.
            bundle.putBoolean("isToFirstPage", true);
            startActivity(LoginActivity.class, bundle);
        }
    });


    public boolean isLogin() {
        // Delegates straight to the repository held in model.
        return model.isLogin();
    }
}
