package com.drabelix.android.app;


import com.drabelix.android.core.UserManager;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * The application of the program (the manifest's Application). It sets up the MVVMHabit utilities
 * and restores the saved login before any screen starts.
 */
public class MyApplication extends BabyPlanApp {
    private static MyApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        //初始化全局上下文（SPUtils、ToastUtils 等都从这里取上下文）
        Utils.init(this);
        //读取保存的登录信息
        UserManager.init(this);
    }

    public static MyApplication getInstance() {
        return sInstance;
    }
}
