/*
 * Shows the painting screen: a two-column staggered list plus a row of category-level tabs, all
 * driven by PaintingViewModel through data binding. initData first sets up the list layout and the
 * tab listener, then asks the view model to fetch the tabs. The loaded list comes back through the
 * uc.levelTabsLoaded event, which rebuilds the tabs, and selecting a tab sends its id back to the
 * view model. The other uc events start or finish the refresh layout's pull-to-refresh and
 * load-more animations.
 */
package com.drabelix.android.ui.main.imagination.painting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentPaintingBinding;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

public class PaintingFragment extends BaseFragment<FragmentPaintingBinding, PaintingViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_painting;
    }

    @Override
    public int initVariableId() {
        // 布局中 ViewModel 对应的 BR 变量 id
        return BR.viewModel;
    }

    @Override
    public PaintingViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // ViewModelProviders.of(this, ...) scopes the view model to this fragment, so the same
        // instance is kept across configuration changes.
        return ViewModelProviders.of(this, factory).get(PaintingViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // The tab listener must be attached before fetchSearchableLevelTabs can deliver tabs,
        // because the tab with id 0 is selected while the tabs are added, and that selection is
        // what reports the first level to the view model.
        initRecyclerView();
        initLevelTabLayout();
        viewModel.fetchSearchableLevelTabs();
    }

    private void initRecyclerView() {
        // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items on its own
        // to close gaps between columns of uneven height.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Recomputes which column each item belongs to whenever the scroll state changes,
                // so the columns can be re-filled after items of different heights have been laid
                // out.
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    private void initLevelTabLayout() {
        // The indicator is drawn to the width of the tab's content rather than the full tab width.
        binding.levelTabLayout.setTabIndicatorFullWidth(false);
        binding.levelTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Object tag = tab.getTag();
                // Only tabs built by bindLevelTabs carry an Integer id tag; any other tag,
                // including null, is ignored.
                if (tag instanceof Integer) {
                    viewModel.onLevelTabSelected((Integer) tag);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void bindLevelTabs(List<PaintingCategoryTab> tabs) {
        // Clearing first means each emission replaces the tabs rather than appending to them; a
        // null or empty list leaves the row empty.
        binding.levelTabLayout.removeAllTabs();
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        for (PaintingCategoryTab t : tabs) {
            TabLayout.Tab tab = binding.levelTabLayout.newTab().setText(t.name);
            // The tag is set before addTab because selecting a tab inside addTab fires
            // onTabSelected, which reads the tag.
            tab.setTag(t.id);
            // Only a tab whose id is 0 is added as selected, which triggers onLevelTabSelected(0);
            // if no tab has id 0, nothing is selected here and no level is reported.
            binding.levelTabLayout.addTab(tab, t.id == 0);
        }
    }

    @Override
    public void initViewObservable() {
        // Observers are bound to this fragment's lifecycle, so each event reaches the view only
        // while the fragment is at least started.
        viewModel.uc.levelTabsLoaded.observe(this, new Observer<List<PaintingCategoryTab>>() {
            @Override
            public void onChanged(List<PaintingCategoryTab> tabs) {
                bindLevelTabs(tabs);
            }
        });
        //开始刷新
        viewModel.uc.startRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.startRefresh();
            }
        });
        //刷新完成
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
        //加载更多完成
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });

    }

}
