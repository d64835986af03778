/*
 * Settings screen with a push-recommendation switch backed by PermissionViewModel. The current
 * setting is fetched on start. Every tap goes through a click handler that asks the view model to
 * change the server setting, and the switch follows the view model's state rather than the tap.
 */
package com.drabelix.android.ui.main.my.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentPermissionBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 权限管理
 */
public class FragmentPermission extends BaseFragment<FragmentPermissionBinding, PermissionViewModel> {
    @Override
    public PermissionViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(PermissionViewModel.class);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_permission;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        // Fetches the server setting into switchPushState before any tap is handled.
        viewModel.getPushState();

        //推送switch按钮
        binding.switchPush.setOnClickListener(switchPushClick);

    }

    View.OnClickListener switchPushClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The tap has already toggled the switch, so it is put back to the last known state in
            // switchPushState instead of showing an unconfirmed change.
            binding.switchPush.setChecked(viewModel.switchPushState.get());

            // Turning the setting off needs confirmation in a dialog, while turning it on is sent
            // straight away as "Y".
            if (viewModel.switchPushState.get()){
                new MaterialDialog.Builder(getContext())
                        .title("个性化推荐")
                        .content("关闭后将无法收到根据兴趣或学习情况定向推送给您的系统消息或相关课程，确认关闭吗？")
                        .positiveText("关闭")
                        .negativeText("再想想")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                viewModel.setPushState("N");
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            // Choosing to keep the setting does nothing, so the switch stays on.
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            }
                        })
                        .show();
            }else {
                viewModel.setPushState("Y");
            }

        }
    };
}
