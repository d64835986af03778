/*
 * Shows the screen for earning points by uploading a screenshot. On start it asks the view model
 * for the point figures. When the view model fires its upload event, it opens an AddShotDialog as
 * a child dialog. The open dialog is kept in a field so that activity results reaching this
 * fragment can be passed on to it. The dialog's success callback fetches the points again, and its
 * close callback clears the field.
 */
package com.drabelix.android.ui.main.my.offline.addscreenshot;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentMyOfflineAddscreenshotBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class AddScreenshotFragment extends BaseFragment<FragmentMyOfflineAddscreenshotBinding, AddScreenshotViewModel> {



    @Override
    public AddScreenshotViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // Scoped to this fragment, so the same AddScreenshotViewModel instance is returned for as
        // long as the fragment's view model store lives.
        return ViewModelProviders.of(this, factory).get(AddScreenshotViewModel.class);
    }
    @Override
    public void initData() {
        super.initData();

        //获取积分信息
        viewModel.getShotInegral();
    }


    /**
     * Non-null only while a dialog is open, so onActivityResult has nothing to forward otherwise.
     */
    AddShotDialog addShotDialog;
    @Override
    public void initViewObservable() {
        viewModel.uc.showUploadEvent.observe(AddScreenshotFragment.this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // A fresh dialog is built each time the event fires, replacing any reference held
                // before.
                addShotDialog = new AddShotDialog(new AddShotDialog.AddShotListener() {
                    @Override
                    public void onSuccess() {
                        viewModel.getShotInegral();
                    }

                    @Override
                    public void onClose() {
                        // Clearing the reference stops later activity results from reaching a
                        // dismissed dialog.
                        addShotDialog = null;
                    }

                });

                // The child fragment manager ties the dialog to this fragment's lifecycle.
                addShotDialog.show(getChildFragmentManager(),"show addSHotDialog");
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (addShotDialog!=null){
            addShotDialog.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * Fragment 页面布局ID
     */
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my_offline_addscreenshot;
    }

    /**
     * BR的id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
