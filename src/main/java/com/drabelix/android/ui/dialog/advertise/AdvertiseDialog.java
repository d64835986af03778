/*
 * Shows an advertisement dialog that cannot be dismissed by back press or by an outside touch. It
 * hands the AdvertiseBean from its arguments to AdvertiseViewModel and records the close time in
 * SPUtils when destroyed.
 */
package com.drabelix.android.ui.dialog.advertise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.AdvertiseBean;
import com.drabelix.android.databinding.DialogAdvertisBinding;

import me.goldze.mvvmhabit.base.BaseDialogFragment;
import me.goldze.mvvmhabit.utils.SPUtils;

public class AdvertiseDialog extends BaseDialogFragment<DialogAdvertisBinding, AdvertiseViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.dialog_advertis;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        //设置dialog点击dialog区域外部不消失、不能取消dialog
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // If the arguments or the bean are missing, the view model's adv stays unset.
        if (getArguments()!=null){
            AdvertiseBean bean = (AdvertiseBean) getArguments().getSerializable("AdvertiseBean");
            if (bean!=null){
                viewModel.setAdvData(bean);
            }
        }

    }


    @Override
    public void onDestroy() {
        // Stores the current epoch milliseconds under "advLastCloseTime" on every destroy, whether
        // the user tapped close or an ad link.
        SPUtils.getInstance().put("advLastCloseTime", System.currentTimeMillis());
        super.onDestroy();
    }
}
