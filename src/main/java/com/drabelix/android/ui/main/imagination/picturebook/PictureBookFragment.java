/*
 * Shows the picture book list and drives its refresh. initData fires the view model's refresh
 * command, so the first page loads as soon as the screen is set up. The two observers stop the
 * refresh layout's pull-down and load-more animations whenever the view model signals that a
 * request has ended.
 */
package com.drabelix.android.ui.main.imagination.picturebook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentPicturebookBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class PictureBookFragment extends BaseFragment<FragmentPicturebookBinding, PictureBookViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_picturebook;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public PictureBookViewModel initViewModel() {
        return ViewModelProviders.of(this,AppViewModelFactory.getInstance(getActivity().getApplication())).get(PictureBookViewModel.class);
    }

    @Override
    public void initData() {
        // Running the refresh command rather than a bare request resets paging to page 1 and makes
        // the result replace the list.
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
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
    }
}
