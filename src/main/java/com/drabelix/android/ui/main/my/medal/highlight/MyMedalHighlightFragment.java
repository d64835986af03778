/*
 * Shows one gained medal. It reads the MedalBean from its arguments and hands it to
 * MyMedalHighlightViewModel, which loads the medal's reward state. It opens a share dialog each
 * time the view model emits a share event.
 */
package com.drabelix.android.ui.main.my.medal.highlight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.MedalBean;
import com.drabelix.android.databinding.FragmentMymedalHighlightBinding;
import com.drabelix.android.ui.dialog.share.ShareMedalCardDialog;

import me.goldze.mvvmhabit.base.BaseFragment;

public class MyMedalHighlightFragment extends BaseFragment<FragmentMymedalHighlightBinding, MyMedalHighlightViewModel> {

    @Override
    public MyMedalHighlightViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(MyMedalHighlightViewModel.class);
    }

    @Override
    public void initData() {
        // Requires arguments holding a serialized MedalBean under "MedalBean", as
        // MyMedalItemViewModel supplies. Without arguments, getArguments() returns null and this
        // line throws.
        MedalBean bean = (MedalBean) getArguments().getSerializable("MedalBean");
        viewModel.setData(bean);
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.share.observe(this, new Observer<MedalBean>() {
            @Override
            public void onChanged(MedalBean bean) {
                // Builds the dialog from the emitted bean's image and name. Through
                // SingleLiveEvent, each share tap reaches this observer once instead of being
                // replayed on later re-observation.
                new ShareMedalCardDialog(bean.getImage(),bean.getName()).show(getFragmentManager(),"share medalCard");
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_mymedal_highlight;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
