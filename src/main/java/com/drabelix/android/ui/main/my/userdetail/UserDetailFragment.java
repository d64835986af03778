/*
 * Opens one user's profile page: the "userId" argument is handed to the view model, which then
 * starts loading everything for that user.
 */
package com.drabelix.android.ui.main.my.userdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentUserdetailBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 用户主页：参数 "userId" 为要显示的用户；资料、作品、绘本和音频都由 UserDetailViewModel 加载。
 */
public class UserDetailFragment extends BaseFragment<FragmentUserdetailBinding, UserDetailViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_userdetail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public UserDetailViewModel initViewModel() {
        // Uses the shared factory so the view model is built with the application and repository,
        // scoped to this fragment.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(UserDetailViewModel.class);
    }

    @Override
    public void initData() {
        // The id is assigned before the query starts. getString returns null when the arguments
        // carry no "userId" entry.
        viewModel.userId = getArguments().getString("userId");
        viewModel.queryUserAllInfo();
    }
}
