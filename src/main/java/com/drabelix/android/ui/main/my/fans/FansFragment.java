/*
 * Hosts the fans list screen: it inflates the fans layout, binds the view model under the
 * generated viewModel variable, and gets the view model from the app-wide factory. It starts no
 * load itself, because the view model queries the first page in its constructor. It only observes
 * the two one-shot finish events and stops the refresh layout's pull-down and load-more
 * animations.
 */
package com.drabelix.android.ui.main.my.fans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentFansBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class FansFragment extends BaseFragment<FragmentFansBinding, FansViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_fans;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public FansViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(FansViewModel.class);
    }

    @Override
    public void initViewObservable() {
        // The view model raises both events for every query outcome, so both animations stop
        // whatever gesture began the query.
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
