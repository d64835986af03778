/*
 * Shows the learning-reminder list from NoticeRemindViewModel through data binding, and stops the
 * pull-to-refresh and load-more indicators when the view model says a request has ended. The base
 * fragment inflates the layout and binds the view model to the layout's viewModel variable. It
 * then calls initViewObservable, where the two view-model events are wired to the refresh layout.
 */
package com.drabelix.android.ui.notification.remind;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentNotificationRemindBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 消息中心里的学习提醒列表。
 */
public class NoticeRemindFragment extends BaseFragment<FragmentNotificationRemindBinding, NoticeRemindViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_notification_remind;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public NoticeRemindViewModel initViewModel() {
        // The view model comes from the shared factory built on the Application and is scoped to
        // this fragment, so it is kept across configuration changes.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(NoticeRemindViewModel.class);
    }

    @Override
    public void initViewObservable() {
        // The view model fires both events after every request, on success or on error, so
        // whichever of the two indicators is running stops.
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
    }
}
