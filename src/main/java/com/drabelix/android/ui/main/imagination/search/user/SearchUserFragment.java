/*
 * Runs the user search screen. It inflates the search layout, binds the view model as the
 * viewModel variable and gets that view model through the app factory. It then relays the view
 * model's two single-shot events to stop the pull-to-refresh and load-more spinners. Callers pass
 * a keyword to search(), which stores it on the view model, empties the current rows and runs the
 * refresh command.
 */
package com.drabelix.android.ui.main.imagination.search.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentSearchUserBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class SearchUserFragment extends BaseFragment<FragmentSearchUserBinding, SearchUserViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_search_user;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SearchUserViewModel initViewModel() {
        // getActivity() must be non-null here, so this only works while the fragment is attached.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(SearchUserViewModel.class);
    }

    @Override
    public void initViewObservable() {
        // The view model fires both events after each response, error and completion, so both
        // spinners are stopped whichever one was running.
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

    public void search(String keyword) {
        // A null or empty keyword is ignored, leaving the previous searchKey and rows in place.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        viewModel.searchKey = keyword;
        // Rows disappear at once rather than when the new response arrives; a successful refresh
        // clears the list again before adding.
        viewModel.observableList.clear();
        // a new keyword starts again from the first page
        viewModel.onRefreshCommand.execute();
    }
}
