/*
 * Shows one user's paintings in a two-column staggered grid with pull-to-refresh and load-more.
 * initData copies userId and teacherId from the fragment arguments into the view model, starts the
 * first refresh and then sets up the grid. Requests and paging live in the view model. Its two
 * one-shot events are observed here to stop the refresh layout's pull-down and load-more
 * animations once a request ends.
 */
package com.drabelix.android.ui.main.my.userdetail.production;

import android.os.Bundle;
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
import com.drabelix.android.databinding.FragmentUserProductionBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class UserProductionFragment extends BaseFragment<FragmentUserProductionBinding, UserProductionViewModel> {

    @Override
    public UserProductionViewModel initViewModel() {
        return ViewModelProviders.of(this,
                AppViewModelFactory.getInstance(getActivity().getApplication())).get(UserProductionViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Without arguments nothing is requested and the grid gets no layout manager.
        if (bundle == null) {
            return;
        }
        // Bundle.getString returns null for a missing key, so these fields can become null and
        // replace their "" defaults.
        viewModel.userId = bundle.getString("userId");
        viewModel.teacherId = bundle.getString("teacherId");
        // Starts loading page 1 before the layout manager is attached; results reach the list
        // through the view model.
        viewModel.onRefreshCommand.execute();
        initRecyclerView();
    }

    private void initRecyclerView() {
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items between the two spans by itself.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Invalidating span assignments on each scroll state change lets items of
                // different heights be re-placed, since automatic gap handling is off.
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    /**
     * 注册ViewModel与View的契约UI回调事件
     */
    @Override
    public void initViewObservable() {

        // Both events fire after every success, error and completion in the view model.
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

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_user_production;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
