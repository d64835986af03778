/*
 * Hosts the reset-password form and runs the code-request countdown whenever the view model fires
 * countDownTime. The timer is the only state here, and it is cancelled on a new request or when
 * the fragment is destroyed.
 */
package com.drabelix.android.ui.loginregister.resetPassword;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentResetPasswordBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 修改密码页面；获取验证码后 verifyHint 上显示 60 秒倒计时。
 */
public class ResetPasswordFragment extends BaseFragment<FragmentResetPasswordBinding, ResetPasswordViewModel> {
    private CountDownTimer timer;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_reset_password;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ResetPasswordViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(ResetPasswordViewModel.class);
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.countDownTime.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Cancelling the old timer first keeps two timers from writing to verifyHint at
                // once.
                if (timer != null) {
                    timer.cancel();
                }
                // The extra 500 ms makes the first tick show 60 instead of 59: 60500 / 1000 = 60,
                // then 59500 gives 59, down to 1500 giving 1, before onFinish restores the label.
                timer = new CountDownTimer(60500, 1000) {
                    @Override
                    public void onTick(long l) {
                        binding.verifyHint.setText(l / 1000 + "s后重新获取");
                    }

                    @Override
                    public void onFinish() {
                        binding.verifyHint.setText("获取验证码");
                        // A null field means no countdown is running.
                        timer = null;
                    }
                }.start();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks from touching the binding after the fragment is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
