/*
 * Shows production search results in a two-column staggered grid and passes search keys on to the
 * view model. initData calls the base initialisation and then sets up the grid's layout manager
 * and scroll listener. search stores a non-empty key, empties the list and runs the view model's
 * refresh command. initViewObservable stops the refresh layout's pull-down or pull-up indicator
 * whenever the view model fires the matching finish event.
 */
package com.drabelix.android.ui.main.imagination.search.producion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentSearchProductionBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class SearchProductionFragment extends BaseFragment<FragmentSearchProductionBinding, SearchProductionViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_search_production;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SearchProductionViewModel initViewModel() {
        // The factory comes from the activity's application, so the fragment must be attached when
        // this runs; the provider is scoped to this fragment.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(SearchProductionViewModel.class);
    }

    @Override
    public void initData() {
        // The base initialisation runs first, then the grid is configured on the bound
        // RecyclerView.
        super.initData();
        initRecyclerView();
    }

    public void search(String key) {
        // A null or empty key is ignored, keeping the previous key and results.
        if (TextUtils.isEmpty(key))
            return;
        viewModel.searchKey = key;
        // Clears the list; a new key starts again from the first page.
        viewModel.observableList.clear();
        // The refresh command resets the page to 1, so the new key loads from its first page.
        viewModel.onRefreshCommand.execute();
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        // Two columns stacked vertically, with items of differing heights packed into whichever
        // column is shorter.
        final StaggeredGridLayoutManager layoutManager =  new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling turned off the layout manager does not move items on its own to close
        // gaps between columns.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Because gaps are not closed automatically, span assignments are recalculated on
                // every scroll state change so items are laid out across the columns again.
                layoutManager.invalidateSpanAssignments();
            }
        });
    }


    @Override
    public void initViewObservable() {
        //监听下拉刷新完成
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Called after each response, error or completion, when the view model fires its
                // finish event.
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
