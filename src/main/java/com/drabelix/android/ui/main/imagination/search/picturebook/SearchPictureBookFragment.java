/*
 * Shows the picture-book search results and passes search keys on to the view model. search stores
 * a non-empty key, empties the list and runs the view model's refresh command. initViewObservable
 * wires the view model's two finish events to the refresh layout, so each completed or failed
 * request stops the pull-down or pull-up indicator.
 */
package com.drabelix.android.ui.main.imagination.search.picturebook;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentSearchPicturebookBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class SearchPictureBookFragment extends BaseFragment<FragmentSearchPicturebookBinding, SearchPictureBookViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_search_picturebook;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SearchPictureBookViewModel initViewModel() {
        // The factory is built from the activity's application, so the fragment must be attached
        // to an activity when this runs; scoping the provider to this fragment keeps one view
        // model per fragment.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(SearchPictureBookViewModel.class);
    }


    public void search(String key) {
        // A null or empty key is ignored, so the previous results and key stay as they are.
        if (TextUtils.isEmpty(key))
            return;
        viewModel.searchKey = key;
        // The list is cleared before the request; a new key starts again from the first page.
        viewModel.observableList.clear();
        // The refresh command resets the page to 1 before requesting, so the new key's results
        // start from the first page.
        viewModel.onRefreshCommand.execute();
    }

    @Override
    public void initViewObservable() {
        //监听下拉刷新完成
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Runs whenever the view model fires its finish event after a response, error or
                // completion.
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
        //监听上拉加载完成
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
    }


}
