/*
 * Screen that shows the learn list and drives it through LearnViewModel. initData attaches a fresh
 * adapter and starts the first refresh. initViewObservable turns the view model's uc events into
 * view actions: it ends refresh or load-more on the refresh layout, switches the main tab, and
 * starts or stops the gift icon animation. The fragment owns the widgets, and the view model only
 * signals through these events.
 */
package com.drabelix.android.ui.main.learn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentLearnBinding;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.utils.AnimationUtils;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class LearnFragment extends BaseFragment<FragmentLearnBinding, LearnViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_learn;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return BR.viewModel;
    }

    @Override
    public LearnViewModel initViewModel() {
        // The view model comes from the app-wide factory, so LearnViewModel's constructor
        // dependencies are supplied by AppViewModelFactory rather than by a no-arg constructor.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(LearnViewModel.class);
    }

    @Override
    public void initData() {
        // The adapter is attached to the RecyclerView and also handed to the view model before the
        // first refresh runs, so the refresh starts with the adapter already in place.
        BindingRecyclerViewAdapter adapter = new BindingRecyclerViewAdapter<>();
        binding.recyclerView.setAdapter(adapter);
        viewModel.adapter = adapter;
        //注意，第一次初始化会执行刷新数据的操作
        viewModel.onRefreshCommand.execute();

        // system_queryparams is called right after the refresh is triggered.
        viewModel.system_queryparams();
    }

    @Override
    public void initViewObservable() {
        // The refresh and load-more events only stop the layout's spinners. Without these
        // observers the pull-to-refresh indicator would keep spinning after the data request ends.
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

        //添加课程时切换标签页
        viewModel.uc.addCourse.observe(this, new Observer() {
            // The cast assumes the host activity is MainActivity; any other host throws
            // ClassCastException here.
            @Override
            public void onChanged(@Nullable Object o) {
                ((MainActivity) getActivity()).selectedTab(1);
            }
        });
        viewModel.uc.starGiftAnimation.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // The shake comes from AnimationUtils.shakeAnimation. The matching stop event
                // below clears it with clearAnimation.
                binding.ivGift.startAnimation(AnimationUtils.shakeAnimation(2));
            }
        });
        viewModel.uc.stopGiftAnimation.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.ivGift.clearAnimation();
            }
        });

    }
}
