/*
 * Settings screen fragment. Its part is turning the view model's two events into confirmation
 * dialogs. The clear-cache and logout commands only raise uc.clearCacheEvent or uc.outLoginEvent.
 * The dialogs call back into viewModel.clearCache or viewModel.outLogin only when the user
 * confirms. The other settings actions are handled entirely by the view model through bindings.
 */
package com.drabelix.android.ui.main.my.setting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentSettingBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class SettingFragment extends BaseFragment<FragmentSettingBinding, SettingViewModel> {

    @Override
    public SettingViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        SettingViewModel viewModel = ViewModelProviders.of(this, factory).get(SettingViewModel.class);
        return viewModel;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_setting;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        // Raised by clearCacheCommand and outLoginCommand in the view model.
        viewModel.uc.clearCacheEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                showClearDialog();
            }
        });

        viewModel.uc.outLoginEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                showOutDialog();
            }
        });
    }

    /**
     * 清除缓存
     */
    private void showClearDialog(){
        // The dialog is created first so the button listeners below can capture it and dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        // The buttons belong to this inflated custom layout, not to the dialog's own buttons.
        View view = View.inflate(getContext(), R.layout.dialog_clearcache,null);
        view.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed before clearCache, which shows its own progress dialog while it works.
                dialog.dismiss();
                viewModel.clearCache();
            }
        });
        view.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The custom view has to be set before show() for the dialog to display it.
        dialog.setView(view);
        dialog.show();
        // Done after show(); removing the window's default background leaves only the inflated
        // layout drawn.
        dialog.getWindow().setBackgroundDrawable(null);
    }

    /**
     * 退出登录
     */
    private void showOutDialog(){
        // The view model is called only from the positive button; the negative callback adds no
        // action.
        new MaterialDialog.Builder(getContext())
                .title("确定退出登录码？")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // outLogin clears the local login state and closes this page.
                        viewModel.outLogin();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }
}
