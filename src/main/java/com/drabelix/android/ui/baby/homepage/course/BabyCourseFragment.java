/*
 * Shows the child's course list with pull-to-refresh and load-more. initData asks the view model
 * for the current page. initViewObservable links the view model's two completion events to the
 * refresh layout, so its header and footer spinners stop once a request ends.
 */
package com.drabelix.android.ui.baby.homepage.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentBabyhomeCourseBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class BabyCourseFragment extends BaseFragment<FragmentBabyhomeCourseBinding, BabyCourseViewModel> {
    @Override
    public BabyCourseViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel，如果不重写该方法，则默认会调用BaseFragment.initViewModel()方法
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        //使用ViewModelProviders类就只能够帮我们从同一个ViewModelStore中获取ViewModel
        return ViewModelProviders.of(this, factory).get(BabyCourseViewModel.class);
    }

    @Override
    public void initData() {
        // Loads the first page. Later pages come from the view model's load-more command bound in
        // the layout.
        viewModel.queryBabyCourseList();
    }

    @Override
    public void initViewObservable() {
        //下拉刷新完成
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Ends the pull-down animation; the view model fires this after every request,
                // whatever gesture started it.
                binding.twinklingRefreshLayout.finishRefreshing();
            }

        });

        //上拉加载完成
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }

        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定layout布局
        return R.layout.fragment_babyhome_course;
    }

    @Override
    public int initVariableId() {
        //ViewModel的BR id
        return BR.viewModel;
    }
}
