/*
 * Dialog for exchanging a medal for a course. It builds its GetCourseViewModel through
 * AppViewModelFactory so the repository is supplied, then copies the MedalBean and
 * MedalExchangeHistory arguments into the view model. Only after that does it start the
 * course-list query, which reads the bean's id.
 */
package com.drabelix.android.ui.dialog.getcourse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.MedalBean;
import com.drabelix.android.bean.MedalExchangeHistory;
import com.drabelix.android.databinding.DialogGetcourseBinding;

import me.goldze.mvvmhabit.base.BaseDialogFragment;

public class DialogGetCourse extends BaseDialogFragment<DialogGetcourseBinding, GetCourseViewModel> {
    @Override
    public GetCourseViewModel initViewModel() {
        // getActivity() must be non-null, so the view model can only be created while the fragment
        // is attached.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(GetCourseViewModel.class);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.dialog_getcourse;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Arguments are expected to carry both keys. A missing MedalBean leaves bean empty when
        // queryMedalChangeList reads its id.
        MedalBean bean = (MedalBean)getArguments().getSerializable("MedalBean");
        MedalExchangeHistory history = (MedalExchangeHistory) getArguments().getSerializable("MedalExchangeHistory");
        viewModel.bean.set(bean);
        viewModel.medalExchangeHistory = history;
        // Must run after bean is set, because the query uses bean.get().getId().
        viewModel.queryMedalChangeList();
    }
}
