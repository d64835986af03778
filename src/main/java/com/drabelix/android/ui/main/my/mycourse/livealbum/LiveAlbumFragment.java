/*
 * Hosts a list screen whose pull-to-refresh layout is driven by LiveAlbumViewModel. The fragment
 * supplies the layout and the binding variable, gets the view model through the app-wide factory,
 * and starts the first load as soon as data setup runs. Two one-shot events from the view model
 * tell the refresh layout when to stop its refresh and load-more indicators.
 */
package com.drabelix.android.ui.main.my.mycourse.livealbum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentLivealbumBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class LiveAlbumFragment extends BaseFragment<FragmentLivealbumBinding, LiveAlbumViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_livealbum;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LiveAlbumViewModel initViewModel() {
        // The factory supplies the repository that the view model's constructor takes, and
        // ViewModelProviders scopes the instance to this fragment.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        LiveAlbumViewModel viewModel = ViewModelProviders.of(this, factory).get(LiveAlbumViewModel.class);
        return viewModel;
    }

    @Override
    public void initData() {
        // Runs the same command as a pull-down, so the first request goes out with page reset to 1
        // and the loading dialog shown.
        viewModel.onRefreshCommand.execute();
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });

        // 加载更多完成
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
    }
}
