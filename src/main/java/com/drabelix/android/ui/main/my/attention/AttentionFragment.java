/*
 * Shows the followed-users list inside a TwinklingRefreshLayout, and the view model does all the
 * loading. The fragment only connects the view model's finishRefreshing and finishLoadmore events
 * to the layout, so the pull-down or pull-up spinner stops when a request ends.
 */
package com.drabelix.android.ui.main.my.attention;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentAttentionBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 我关注的用户列表（下拉刷新、上拉加载）；第一页在 AttentionViewModel 创建时加载。
 */
public class AttentionFragment extends BaseFragment<FragmentAttentionBinding, AttentionViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_attention;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AttentionViewModel initViewModel() {
        // Built through AppViewModelFactory so the view model gets its application and repository.
        // It is scoped to this fragment, so each opening of the page gets its own instance.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(AttentionViewModel.class);
    }

    @Override
    public void initViewObservable() {
        // Nothing else in the fragment stops the refresh layout's spinners, so these two observers
        // are what end a pull gesture.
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
