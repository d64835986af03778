/*
 * Shows the paintings of the locally stored baby in a two-column staggered grid and links the
 * grid's refresh layout to the view model. initData starts loading the first page and sets up the
 * grid. initViewObservable listens for the view model's one-shot events and ends the
 * pull-to-refresh or load-more animation when a query has finished.
 */
package com.drabelix.android.ui.baby.homepage.painting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentBabyhomePaitingBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 我的绘画界面
 */
public class BabyPaintingFragment extends BaseFragment<FragmentBabyhomePaitingBinding, BabyPaintingViewModel> {
    @Override
    public BabyPaintingViewModel initViewModel() {
        // The factory builds the view model with its repository, and ViewModelProviders keeps one
        // instance per fragment across configuration changes.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(BabyPaintingViewModel.class);
    }

    @Override
    public void initData() {
        // Loading starts before the grid is configured because the query is asynchronous; its rows
        // are appended to the bound list later.
        viewModel.queryPaintings();
        initRecyclerView();

    }

    private void initRecyclerView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the manager does not move items between columns on its own; the
        // scroll listener below does the rebalancing instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recyclerView.setLayoutManager(layoutManager);
        //滚动状态变化时重新分配 item 所在的列
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dropping the cached column of each item lets the next layout pass spread items
                // evenly again, so neither column is left with a large empty gap.
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Runs after every query outcome (rows, error or completion), so the spinner never
                // stays up.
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
        return R.layout.fragment_babyhome_paiting;
    }

    @Override
    public int initVariableId() {
        // The layout's viewModel variable is bound to this fragment's view model.
        return BR.viewModel;
    }
}
