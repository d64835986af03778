/*
 * One list of works for a given type, shown as a two-column staggered grid inside a
 * pull-to-refresh layout. The type comes from the constructor and is read back from the arguments
 * in initData. It is handed to the view model before the first refresh. The view model loads the
 * pages and raises finish events, which this fragment turns into stopping the refresh layout's
 * animations.
 */
package com.drabelix.android.ui.main.my.review.reviewlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentReviewListBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class ReviewListFragment extends BaseFragment<FragmentReviewListBinding, ReviewListViewModel> {

    /**
     * The query type, 0 or 1 as ReviewFragment creates it; the view model reads its own copy.
     */
    public int type = 0 ;


    /** Used by the system to re-create the page; initData reads the type back from the arguments. */
    public ReviewListFragment() {
    }

    /**
     * Type is also kept in the arguments, so a re-created page queries the same set of works.
     */
    public ReviewListFragment(int type) {
        this.type = type ;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public ReviewListViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        ReviewListViewModel viewModel = ViewModelProviders.of(this, factory).get(ReviewListViewModel.class);
        return viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments are null only when the no-arg constructor was used without setArguments; type
        // then keeps the default 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // Must be set before the refresh command, because the query reads viewModel.type when it
        // is built.
        viewModel.type = type ;
        viewModel.onRefreshCommand.execute();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Two vertical columns. With gap handling off, the manager does not shift items by itself
        // when column heights become uneven.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Clears the cached column of each item whenever scrolling starts or stops, so
                // items are placed again and gaps left by varying heights get filled.
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    /**
     * The two finish events end the refresh layout's pull-down and pull-up indicators. The view
     * model fires both after every request, so whichever gesture started it is stopped.
     */
    @Override
    public void initViewObservable() {
        //监听下拉刷新完成
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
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

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_review_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
