/*
 * Launch screen that chooses between a guide carousel and a splash, depending on whether the user
 * is logged in. initData hides the keyboard and calls setGuideData, which asks the view model for
 * the login state. A logged-out user sees four guide images, then either goes straight to
 * MainActivity if the stored skip flag is set or gets the policy consent flow, which initializes
 * the SDK. A logged-in user sees one start image, the SDK is initialized, and MainActivity opens
 * after a 1.5 s timer. The static isForeground flag follows resume and pause.
 */
package com.drabelix.android.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;

import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.ActivityGuideBinding;
import com.drabelix.android.ui.dialog.DialogPolicy;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.utils.SDKInitUtils;
import com.drabelix.android.utils.SoftKeyboard;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.SPUtils;

public class GuideActivity extends BaseActivity<ActivityGuideBinding, GuideViewModel> {
    /**
     * Static, so other code can read it without an instance; true from onResume until onPause.
     */
    public static boolean isForeground = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The theme and full-screen flags are applied here, before the layout id is returned, so
        // the window is already full-screen when the content appears.
        setTheme(R.style.Theme_AppCompat_NoActionBar);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public GuideViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(GuideViewModel.class);
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        // Runs on every resume, so the banner background is reset to white each time the screen
        // returns.
        binding.banner.setBackgroundResource(android.R.color.white);
    }


    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }


    @Override
    public void initData() {
        super.initData();
        SoftKeyboard.hideKeyboard(this, binding.topView);
        setGuideData();
    }

    private CountDownTimer timer;

    private void setGuideData() {
        BGALocalImageSize localImageSize = new BGALocalImageSize(1080, 1920, 720.0f, 1280.0f);
        if (!viewModel.isLogin()) {
            // 未登录时显示引导页
            binding.banner.setData(localImageSize, ImageView.ScaleType.CENTER_CROP,
                    R.drawable.yindao_a, R.drawable.yindao_b, R.drawable.yindao_c, R.drawable.yindao_d);
            // GuideViewModel.skipCommand writes this flag. When it is set, MainActivity starts at
            // once, and neither the policy dialog nor the SDK setup runs on this path.
            boolean guideActivityIsSkip = SPUtils.getInstance().getBoolean("GuideActivityIsSkip", false);
            if (guideActivityIsSkip) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                showPolicy();
            }
        } else {
            // 已经登录，当前Activity目的是显示启动页，然后进入首页。
            binding.banner.setData(localImageSize, ImageView.ScaleType.CENTER_CROP, R.drawable.start_image);
            SDKInitUtils.initSDK();
            // 倒计时1.5s，然后进入首页
            countDownTime();
        }
    }

    /**
     * 倒计时结束后进入首页
     */
    private void countDownTime() {
        // Total 1500 ms with a 1000 ms interval. onTick is empty, so only onFinish matters, about
        // 1.5 s after start.
        timer = new CountDownTimer(1500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The timer reference is cleared before MainActivity is started.
                timer.cancel();
                timer = null;
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
            }
        }.start();
    }


    private void showPolicy() {
        // Defaults to true when the key is absent, so a first run shows the dialog. When it is
        // false, the SDK is initialized immediately.
        boolean isUserAgreement = SPUtils.getInstance().getBoolean("isShowPolicy", true);
        if (!isUserAgreement) {// 无需显示协议弹窗
            SDKInitUtils.initSDK();
        } else {
            if (isUserAgreement) {// 显示协议弹窗，同意后初始化SDK
                // The SDK is initialized only in agree. dontAgree does nothing, so declining
                // leaves the SDK uninitialized.
                DialogPolicy dialogPolicy = new DialogPolicy(new DialogPolicy.PolicyListener() {
                    @Override
                    public void agree() {
                        SDKInitUtils.initSDK();
                    }

                    @Override
                    public void dontAgree() {
                    }
                });
                dialogPolicy.show(getSupportFragmentManager(), "GuideActivity show DialogPolicy");
            }
        }
    }

}
