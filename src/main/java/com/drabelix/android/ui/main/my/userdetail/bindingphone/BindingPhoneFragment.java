/*
 * Runs the phone binding screen: it creates a BindingPhoneViewModel through the app's factory,
 * asks it to look up the user's current phone as soon as data setup starts, and runs a resend
 * countdown on the verification-code label. The countdown starts whenever the view model fires its
 * countDownTime event, and the timer is kept in a field so that a new event or the fragment's
 * destruction can stop it.
 */
package com.drabelix.android.ui.main.my.userdetail.bindingphone;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentBindingPhoneBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class BindingPhoneFragment extends BaseFragment<FragmentBindingPhoneBinding, BindingPhoneViewModel> {
    /**
     * Only one countdown runs at a time; it is null when none is running.
     */
    private CountDownTimer timer;

    @Override
    public BindingPhoneViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(BindingPhoneViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Sets the view model's hasPhone flag before the user can submit, so the view model can
        // pick between binding and changing the phone.
        viewModel.queryUserHaving();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no later tick updates the views of a fragment that is gone.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.countDownTime.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // A new event cancels any countdown still running before a fresh one replaces it.
                if(timer != null){
                    timer.cancel();
                }
                // 60500 ms total at 1000 ms ticks: the first tick sees about 60500 ms left, so the
                // label shows 60500 / 1000 = 60s rather than 59s.
                timer = new CountDownTimer(60500, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        binding.verifyHint.setText(millisUntilFinished / 1000 + "s后重新获取");
                        binding.verifyHint.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_circle50_solid_verification_code));
                    }

                    @Override
                    public void onFinish() {
                        binding.verifyHint.setText("获取验证码");
                        binding.verifyHint.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_circle50_solid_yellow));
                        timer.cancel();
                        timer = null;
                    }
                }.start();
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_binding_phone;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
