/*
 * Shows the user's submitted screenshots and their review results page by page, binding
 * fragment_my_offline_shotlist to a ShotListViewModel. The first page loads when data is
 * initialised. The fragment stops the refresh layout's pull-down or load-more spinner whenever the
 * view model fires the matching event.
 */
package com.drabelix.android.ui.main.my.offline.screenshotlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentMyOfflineShotlistBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 打卡记录
 */
public class ShotListFragment extends BaseFragment<FragmentMyOfflineShotlistBinding, ShotListViewModel> {

    @Override
    public ShotListViewModel initViewModel() {
        // The application-scoped factory supplies the DataRepository that the view model's
        // constructor needs, and ViewModelProviders returns the same instance for this fragment.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(ShotListViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();

        // Runs the same command as a pull-down refresh, so the first load clears the list and
        // requests page 1.
        viewModel.onRefreshCommand.execute();
    }

    //数据改变监听
    @Override
    public void initViewObservable() {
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

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my_offline_shotlist;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
