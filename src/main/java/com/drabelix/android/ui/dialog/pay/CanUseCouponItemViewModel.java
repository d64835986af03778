/*
 * Models one coupon row: it holds the coupon, a ready-made validity range string and a tap command
 * that reports this row's position to the parent view model for toggling.
 */
package com.drabelix.android.ui.dialog.pay;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.UserCouponBean;

import java.text.SimpleDateFormat;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class CanUseCouponItemViewModel extends ItemViewModel<CanUseCouponViewModel> {
    public ObservableField<UserCouponBean> bean = new ObservableField<>();
    //有效时间
    public ObservableField<String> starEndTime = new ObservableField<>();

    public CanUseCouponItemViewModel(@NonNull CanUseCouponViewModel viewModel, UserCouponBean bean) {
        super(viewModel);
        this.bean.set(bean);
        // Both ends are formatted as year.month.day and joined by a hyphen to make the row's
        // validity text.
        String star = new SimpleDateFormat("yyyy.MM.dd").format(bean.getStartTime());
        String end = new SimpleDateFormat("yyyy.MM.dd").format(bean.getEndTime());
        starEndTime.set(star + "-" + end);
    }

    //是否选中
    public BindingCommand isSelectedCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The position is found by searching the parent's list for this row at tap time, so it
            // reflects the list as it is now.
            int index = viewModel.observableList.indexOf(CanUseCouponItemViewModel.this);
            viewModel.setIsSelected(index);
        }
    });
}
