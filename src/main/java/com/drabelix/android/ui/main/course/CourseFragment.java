/*
 * Hosts the course list screen: it inflates fragment_course, binds CourseViewModel as the layout's
 * viewModel variable, and starts loading by fetching the course types in initData. After that it
 * only reacts to the view model's single-shot events, stopping the pull-to-refresh and load-more
 * indicators and redrawing the type list.
 */
package com.drabelix.android.ui.main.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentCourseBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class CourseFragment extends BaseFragment<FragmentCourseBinding, CourseViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_course;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CourseViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // Scoping the provider to this fragment keeps one CourseViewModel per fragment, and the
        // factory supplies the DataRepository its constructor needs.
        return ViewModelProviders.of(this, factory).get(CourseViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Loading the types also selects the first one and requests its first course page, so no
        // separate course request is made here.
        viewModel.queryCourseSorting();
    }

    @Override
    public void initViewObservable() {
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
        viewModel.uc.notifySectionChanged.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // A full redraw is needed because setSelectedBean only flips flags inside existing
                // beans, which the ObservableList does not report as a change.
                binding.recyclerType.getAdapter().notifyDataSetChanged();
            }
        });
    }
}
