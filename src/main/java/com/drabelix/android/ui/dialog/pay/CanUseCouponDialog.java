/*
 * Shows a full-screen dialog that lists the member's usable coupons, lets the user tick them and
 * hands the chosen ones back to a caller. The dialog supplies the layout, the binding variable and
 * a CanUseCouponViewModel obtained through AppViewModelFactory. initData asks that view model to
 * load coupons and passes the caller's earlier picks so they appear already ticked. Two view-model
 * events drive the rest: refreshingItem redraws one toggled row, and resulitCoupon delivers the
 * submitted list to the listener before the dialog closes itself.
 */
package com.drabelix.android.ui.dialog.pay;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.UserCouponBean;
import com.drabelix.android.databinding.DialogCanuseCouponBinding;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseDialogFragment;

public class CanUseCouponDialog extends BaseDialogFragment<DialogCanuseCouponBinding, CanUseCouponViewModel> {
    /**
     * Receives the submitted coupons. With the no-argument constructor it stays null, so
     * submitting only closes the dialog.
     */
    IOnUseCouponListener listener;
    /**
     * Holds coupons chosen earlier, which are only read to pre-tick matching rows. It starts
     * empty, so initData passes null only if the two-argument constructor was given null.
     */
    List<UserCouponBean> selectedCouponList = new ArrayList<>();

    public CanUseCouponDialog() {
    }

    public CanUseCouponDialog(IOnUseCouponListener listener) {
        this.listener = listener;
    }

    public CanUseCouponDialog(IOnUseCouponListener listener, List<UserCouponBean> selectedCouponList) {
        this.listener = listener;
        this.selectedCouponList = selectedCouponList;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.dialog_canuse_coupon;
    }

    @Override
    public int initVariableId() {
        //BR的id
        return BR.viewModel;
    }

    @Override
    public CanUseCouponViewModel initViewModel() {
        //由于view与viewModel是一对一的关系，并且ViewModel封装了Model,所以可以使用getActivity或this作用域以获取ViewModel
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(CanUseCouponViewModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                int width = WindowManager.LayoutParams.MATCH_PARENT;
                int height = WindowManager.LayoutParams.MATCH_PARENT;
                // Full width and height plus a transparent background let the layout draw its own
                // backdrop instead of the framed platform dialog box. This runs in onStart, when
                // getDialog and its window are available.
                window.setLayout(width, height);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void initData() {
        viewModel.getAllByMember(selectedCouponList);
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.refreshingItem.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                // The item count check skips the row refresh when the list is empty; the position
                // comes from setIsSelected.
                if (binding.recyclerView.getAdapter().getItemCount() > 0) {
                    binding.recyclerView.getAdapter().notifyItemChanged(position);
                }
            }
        });

        viewModel.uc.resulitCoupon.observe(this, new Observer<List<UserCouponBean>>() {
            @Override
            public void onChanged(List<UserCouponBean> userCouponBeans) {
                if (listener != null) {
                    listener.selectedCoupon(userCouponBeans);
                }
                // The dialog is dismissed whether or not a listener is set.
                dismiss();
            }
        });
    }

    public interface IOnUseCouponListener {
        void selectedCoupon(List<UserCouponBean> userCouponBeans);
    }
}
