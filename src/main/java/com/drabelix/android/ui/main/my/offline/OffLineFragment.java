/*
 * Hosts the offline screen, binding fragment_offline to an OffLineViewModel obtained through the
 * app's view model factory, and starts the user-profile and offline-link requests once data
 * initialisation begins.
 */
package com.drabelix.android.ui.main.my.offline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentOfflineBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class OffLineFragment extends BaseFragment<FragmentOfflineBinding, OffLineViewModel> {

    @Override
    public OffLineViewModel initViewModel() {
        // The factory supplies the repository-backed view model, and ViewModelProviders scopes it
        // to this fragment.
        AppViewModelFactory instance = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, instance).get(OffLineViewModel.class);
    }

    @Override
    public void initData() {
        // The two requests run independently; neither waits for the other.
        viewModel.getUserInfo();
        viewModel.fetchOfflineUrls();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_offline;
    }

    @Override
    public int initVariableId() {
        // Layout variable that receives the view model.
        return BR.viewModel;
    }
}
