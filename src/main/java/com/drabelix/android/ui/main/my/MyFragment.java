/*
 * Builds the "my" page and its baby-settings dialog. BaseFragment calls initContentView and
 * initVariableId to inflate fragment_my and bind MyViewModel to its viewModel variable.
 * initViewModel gets the ViewModel through the shared factory. initData hands the ViewModel this
 * fragment and starts loading. When a baby row is clicked, the ViewModel emits that baby on
 * uc.showBabySettingDialog and this fragment answers with a dialog whose buttons call back into
 * the ViewModel or open other pages.
 */
package com.drabelix.android.ui.main.my;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.databinding.FragmentMyBinding;
import com.drabelix.android.ui.baby.SetBabyFragment;
import com.drabelix.android.ui.baby.homepage.BabyHomeFragment;

import me.goldze.mvvmhabit.base.BaseFragment;

public class MyFragment extends BaseFragment<FragmentMyBinding, MyViewModel> {
    @Override
    public MyViewModel initViewModel() {
        // The factory is built from the Application so that MyViewModel receives its
        // DataRepository. ViewModelProviders keeps one instance per fragment across configuration
        // changes.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        MyViewModel myViewModel = ViewModelProviders.of(this, factory).get(MyViewModel.class);
        return myViewModel;
    }

    @Override
    public void initViewObservable() {
        // The ViewModel cannot open a dialog itself, so it emits the clicked baby here and the
        // fragment builds the dialog with its own Activity.
        viewModel.uc.showBabySettingDialog.observe(this, new Observer<BabyBean>() {
            @Override
            public void onChanged(BabyBean bean) {
                showBabySettingDialog(bean);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The teacher flag is re-read on every resume, so the review entry follows whatever value
        // is stored locally. The check skips the call when no ViewModel has been set yet.
        if (viewModel != null) {
            viewModel.isTeacher();
        }
    }

    @Override
    public void initData() {
        // Must run before loading. attendanceCommand needs this fragment to request the camera
        // permission and does nothing while it is unset.
        viewModel.setContext(this);
        viewModel.initData();
    }

    //修改宝宝弹窗
    private void showBabySettingDialog(BabyBean bean) {
        AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        dialog = builder.create();
        View view = View.inflate(getActivity(), R.layout.dialog_select_baby_status, null);
        dialog.setView(view, 0, 0, 0, 0);
        TextView tv_baby_info = view.findViewById(R.id.tv_baby_info);
        TextView tv_revise = view.findViewById(R.id.tv_revise);
        TextView tv_seting_current_baby = view.findViewById(R.id.tv_seting_current_baby);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        //已是当前宝宝时隐藏"设为当前宝宝"
        if (bean.getCurrent() == 1) {
            tv_seting_current_baby.setVisibility(View.GONE);
        }
        tv_baby_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen baby is stored locally before BabyHomeFragment is opened. The dialog
                // is closed on every action so it does not stay over the new page.
                viewModel.saveBabyToLocal(bean);
                viewModel.startContainerActivity(BabyHomeFragment.class.getCanonicalName());
                dialog.dismiss();
            }
        });
        tv_revise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // SetBabyFragment gets the baby as a Serializable under the key "BabyBean".
                // Renaming the key here means changing it where that page reads it.
                bundle.putSerializable("BabyBean", bean);
                startContainerActivity(SetBabyFragment.class.getCanonicalName(), bundle);
                dialog.dismiss();
            }
        });
        tv_seting_current_baby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentBaby updates the server and reloads the list. That refreshes each
                // row's current flag, which in turn controls whether this button is shown next
                // time.
                viewModel.setCurrentBaby(bean);
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // This runs after show(), when the window exists. With the window background cleared, only
        // the inflated layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(null);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
