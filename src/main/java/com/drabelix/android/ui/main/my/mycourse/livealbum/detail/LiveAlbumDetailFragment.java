/*
 * Hosts the detail screen of one live album. The fragment supplies the layout and binding
 * variable, gets LiveAlbumDetailViewModel through the app factory, passes it the album id from its
 * arguments and starts the first load. The view model's two one-shot events stop the refresh
 * layout's refresh and load-more indicators.
 */
package com.drabelix.android.ui.main.my.mycourse.livealbum.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentLivealbumDetailBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class LiveAlbumDetailFragment extends BaseFragment<FragmentLivealbumDetailBinding, LiveAlbumDetailViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_livealbum_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LiveAlbumDetailViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        LiveAlbumDetailViewModel viewModel = ViewModelProviders.of(this, factory).get(LiveAlbumDetailViewModel.class);
        return viewModel;
    }


    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // The id has to be set before the refresh command runs because the request reads it; a
        // missing LiveAlbumId argument gives 0, and the arguments Bundle is read without a null
        // check, so the fragment must be started with one.
        viewModel.id = bundle.getInt("LiveAlbumId", 0);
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
