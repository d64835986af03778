/*
 * Runs the older app set-up first through super, which sets sInstance and the channel, and only
 * then initialises the utilities and the saved login, which rely on a ready context.
 */
package com.drabelix.android.app;

import com.drabelix.android.core.UserManager;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * The application of the program (the manifest's Application). It is the one Application of both
 * generations: BabyPlanApp keeps the older screens' statics (sInstance is set there). It sets up the
 * MVVMHabit utilities and restores the saved login before any screen starts.
 */
public class MyApplication extends BabyPlanApp {

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化全局上下文（SPUtils、ToastUtils 等都从这里取上下文）
        Utils.init(this);
        //读取保存的登录信息
        UserManager.init(this);
    }

    public static MyApplication getInstance() {
        // The cast holds because sInstance is assigned during this class's own onCreate; before
        // that, this returns null.
        return (MyApplication) sInstance;
    }
}
