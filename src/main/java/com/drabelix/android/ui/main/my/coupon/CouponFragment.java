/*
 * Hosts the coupon list screen: it inflates the coupon layout, binds the view model to it under
 * the generated viewModel variable, and gets the view model from the app-wide factory. When data
 * is first initialised it fires the refresh command, so the first page loads through the same path
 * as a pull-down. After every query the view model raises two one-shot events, and this fragment
 * answers them by stopping the refresh and load-more animations.
 */
package com.drabelix.android.ui.main.my.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentCouponBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class CouponFragment extends BaseFragment<FragmentCouponBinding, CouponViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_coupon;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CouponViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(CouponViewModel.class);
    }

    @Override
    public void initData() {
        // Going through the refresh command resets the page to 1 before the first query, so the
        // first load behaves like a pull-down refresh.
        viewModel.onRefreshCommand.execute();
    }

    @Override
    public void initViewObservable() {

        // The view model raises both events for every query outcome, so both animations stop
        // whichever gesture started the query.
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
