/*
 * Hosts the course purchase sheet. The course given to the constructor is handed to
 * BuyClazzViewModel in initData, which prices it and loads coupons. The dialog then reacts to only
 * two view-model events. chooseCoupon opens a CanUseCouponDialog whose choice goes back through
 * setCoupons. pay passes the created order and the host activity to viewModel.pay.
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
import com.drabelix.android.bean.ClazzBean;
import com.drabelix.android.bean.OrderBean;
import com.drabelix.android.bean.UserCouponBean;
import com.drabelix.android.databinding.DialogBuyClazzBinding;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseDialogFragment;

/**
 * 购买课程的弹窗：支付方式、优惠券、支付金额。
 */
public class BuyClazzDialog extends BaseDialogFragment<DialogBuyClazzBinding, BuyClazzViewModel> {
    /**
     * Kept only until initData passes it to the view model, which holds it from then on.
     */
    private ClazzBean clazz;

    public BuyClazzDialog(ClazzBean clazz) {
        this.clazz = clazz;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.dialog_buy_clazz;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public BuyClazzViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(BuyClazzViewModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Done in onStart, once the dialog window exists, so the sheet fills the whole
                // screen with no default dialog background behind it.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void initData() {
        viewModel.setClazz(clazz);
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.chooseCoupon.observe(this, new Observer<List<UserCouponBean>>() {
            @Override
            public void onChanged(List<UserCouponBean> selected) {
                // The event carries the current selection, which is handed to the picker; whatever
                // the picker returns, even an empty list, replaces the selection via setCoupons
                // and recalculates the amount.
                new CanUseCouponDialog(new CanUseCouponDialog.IOnUseCouponListener() {
                    @Override
                    public void selectedCoupon(List<UserCouponBean> userCouponBeans) {
                        viewModel.setCoupons(userCouponBeans);
                    }
                }, selected).show(getChildFragmentManager(), "CanUseCouponDialog");
            }
        });
        viewModel.uc.pay.observe(this, new Observer<OrderBean>() {
            @Override
            public void onChanged(OrderBean order) {
                // The activity is looked up here, once the order exists, because both the Alipay
                // task and the WeChat API are created from it.
                viewModel.pay(getActivity(), order);
            }
        });
    }
}
