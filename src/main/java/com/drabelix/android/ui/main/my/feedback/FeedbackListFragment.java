/*
 * Runs the feedback list screen. It inflates the list layout and gets FeedbackListViewModel from
 * the app factory. Once data init runs it starts the first refresh, and it stops the refresh
 * layout's spinners when the view model fires its finish events.
 */
package com.drabelix.android.ui.main.my.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentFeedbackListBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class FeedbackListFragment extends BaseFragment<FragmentFeedbackListBinding, FeedbackListViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_feedback_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public FeedbackListViewModel initViewModel() {
        // This calls getActivity(), so it only works while the fragment is attached. The shared
        // factory supplies the repository that the view model's constructor needs.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(FeedbackListViewModel.class);
    }

    @Override
    public void initData() {
        // Runs the refresh command, which resets paging to page 1 before fetching, so the first
        // load and a later refresh go through one path.
        viewModel.onRefreshCommand.execute();
    }

    @Override
    public void initViewObservable() {
        // Each event stops one end of the refresh layout. The view model fires both events after
        // every request, so whichever spinner is showing gets stopped.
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
