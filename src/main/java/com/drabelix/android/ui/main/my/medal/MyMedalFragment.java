/*
 * Hosts the medal list screen. It gets MyMedalViewModel from the app's factory, binds it to
 * fragment_mymedal under the viewModel variable, and asks it to load every medal when the base
 * class runs initData.
 */
package com.drabelix.android.ui.main.my.medal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentMymedalBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class MyMedalFragment extends BaseFragment<FragmentMymedalBinding, MyMedalViewModel> {

    @Override
    public MyMedalViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(MyMedalViewModel.class);
    }

    @Override
    public void initData() {
        // Starts the query that fills observableList. Without this call the list stays empty,
        // because nothing else in the screen requests medals.
        viewModel.selectMedalAll();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_mymedal;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
