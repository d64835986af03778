/*
 * Hosts a pull-to-refresh list of audio items driven by AudioViewModel. initData triggers the
 * first load through the refresh command. The fragment then observes two single-fire events that
 * stop the refresh and load-more indicators of the TwinklingRefreshLayout when a request ends.
 */
package com.drabelix.android.ui.main.imagination.audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentAudioBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class AudioFragment extends BaseFragment<FragmentAudioBinding, AudioViewModel> {
    @Override
    public AudioViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(AudioViewModel.class);
    }

    @Override
    public void initData() {
        // The first load reuses the pull-to-refresh command, so it starts at page 1 and replaces
        // the list once results arrive.
        viewModel.onRefreshCommand.execute();

    }

    @Override
    public void initViewObservable() {
        //监听完成刷新指令
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The view model fires both events after every response, error or completion, so
                // this runs even when no refresh is in progress.
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
        //监听完成加载更多指令
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });

    }
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_audio;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
