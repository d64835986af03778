/*
 * Shows the medal screen for a signed-in user who has not yet met a medal's requirement. It builds
 * its view model through the app factory, binds the fragment_mymedal_none layout to it, and hands
 * over the medal passed in the arguments, after which the view model loads the user's points.
 */
package com.drabelix.android.ui.main.my.medal.none;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.MedalBean;
import com.drabelix.android.databinding.FragmentMymedalNoneBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 我的勋章 已登录 未达到获取条件
 **/
public class MyMedalNoneFragment extends BaseFragment<FragmentMymedalNoneBinding, MyMedalNoneViewModel> {
    @Override
    public MyMedalNoneViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        MyMedalNoneViewModel viewModel = ViewModelProviders.of(this,factory).get(MyMedalNoneViewModel.class);
        return viewModel;
    }

    @Override
    public void initData() {
        // The medal must be stored in the arguments as a Serializable under the key MedalBean. If
        // the fragment has no arguments, getArguments() returns null and this line throws.
        MedalBean bean = (MedalBean) getArguments().getSerializable("MedalBean");
        viewModel.setData(bean);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mymedal_none;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
