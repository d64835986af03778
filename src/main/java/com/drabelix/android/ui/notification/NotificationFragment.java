/*
 * Message-centre screen whose layout binds straight to NotificationViewModel. The fragment only
 * supplies the layout, the binding variable id and a view model built by AppViewModelFactory.
 */
package com.drabelix.android.ui.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentNotificationBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 消息中心页面；未读数在 NotificationViewModel.onResume 中查询。
 */
public class NotificationFragment extends BaseFragment<FragmentNotificationBinding, NotificationViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_notification;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public NotificationViewModel initViewModel() {
        // Scoped to this fragment, so the view model's onResume counts refresh along with this
        // page.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(NotificationViewModel.class);
    }
}
