/*
 * Shows the list of the user's courses inside My Courses. It starts the first load by running the
 * view model's refresh command. It stops the refresh layout's pull-to-refresh and load-more
 * indicators whenever the view model fires its finishRefreshing or finishLoadmore events.
 */
package com.drabelix.android.ui.main.my.mycourse.clazz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentMyclazzBindingImpl;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 我的课程里的 类型课程列表
 **/
public class MyClazzFragment extends BaseFragment<FragmentMyclazzBindingImpl, MyClazzViewModel> {
    @Override
    public MyClazzViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        MyClazzViewModel viewModel = ViewModelProviders.of(this,factory).get(MyClazzViewModel.class);
        return viewModel;
    }

    @Override
    public void initData() {
        // Takes the same path as a pull-to-refresh: the page is reset to 1 and the list is
        // replaced by the reply.
        viewModel.onRefreshCommand.execute();
    }

    @Override
    public void initViewObservable() {
        // Both events are SingleLiveEvents fired by the view model after each reply or error.
        // Using this fragment as the owner ties the observers to its lifecycle.
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_myclazz;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
