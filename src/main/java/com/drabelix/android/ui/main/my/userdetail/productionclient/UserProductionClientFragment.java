/*
 * Shows a user's paintings in a two-column staggered grid backed by UserProductionClientViewModel,
 * which is obtained through the app's view-model factory. initData copies the "userId" argument
 * into the view model, starts the first refresh and then sets up the grid. If the fragment has no
 * arguments, it returns before loading or configuring the list. The view model's finishRefreshing
 * and finishLoadmore events are observed to stop the refresh layout's pull-to-refresh and
 * load-more indicators.
 */
package com.drabelix.android.ui.main.my.userdetail.productionclient;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentUserProductionclientBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class UserProductionClientFragment extends BaseFragment<FragmentUserProductionclientBinding, UserProductionClientViewModel> {

    @Override
    public UserProductionClientViewModel initViewModel() {
        // The factory supplies the DataRepository that the view model constructor requires.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // Scoped to this fragment, so the same instance and its loaded list are returned across
        // configuration changes.
        return ViewModelProviders.of(this, factory).get(UserProductionClientViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();

        Bundle arguments = getArguments();
        // With no arguments, no userId is set, no query runs and the layout manager is never
        // attached to the recycler view.
        if (arguments == null) {
            return;
        }
        viewModel.userId = arguments.getString("userId");

        // Starts the first page load using the userId just assigned; the refresh command resets
        // paging to page 1.
        viewModel.onRefreshCommand.execute();

        initRecyclerView();
    }

    private void initRecyclerView() {
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items between columns on its own. The
        // scroll listener below instead re-assigns spans on each scroll state change.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                layoutManager.invalidateSpanAssignments();
            }
        });

    }

    @Override
    public void initViewObservable() {

        // Both observers only end the indicator on the refresh layout. Whether items were added is
        // decided in the view model.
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

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_user_productionclient;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
