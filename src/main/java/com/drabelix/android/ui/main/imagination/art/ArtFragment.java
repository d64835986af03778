/*
 * Shows a pull-to-refresh, load-more list of art items; the data and paging live in ArtViewModel.
 * initData starts the first refresh. initViewObservable stops the refresh layout's spinners when
 * the view model reports that a request has ended.
 */
package com.drabelix.android.ui.main.imagination.art;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentArtBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class ArtFragment extends BaseFragment<FragmentArtBinding, ArtViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_art;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ArtViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication()))
                .get(ArtViewModel.class);
    }

    @Override
    public void initData() {
        // The first load runs the same refresh command as a pull does, so it resets to page 1 and
        // replaces the list.
        viewModel.onRefreshCommand.execute();
    }

    @Override
    public void initViewObservable() {
        // The view model fires both events after every request, whichever gesture started it, so
        // both spinners are stopped. The observers follow this fragment's lifecycle.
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

}
