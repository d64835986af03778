/*
 * Wraps one coupon row, holding the coupon for the layout and the expiry text worked out once when
 * the row is built.
 */
package com.drabelix.android.ui.main.my.coupon;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.UserCouponBean;

import java.text.SimpleDateFormat;

import me.goldze.mvvmhabit.base.ItemViewModel;

public class CouponItemViewModel extends ItemViewModel<CouponViewModel> {
    public ObservableField<UserCouponBean> bean = new ObservableField<>();
    public ObservableField<String> starAndEndTime = new ObservableField<>();
    public CouponItemViewModel(@NonNull CouponViewModel viewModel,UserCouponBean bean) {
        super(viewModel);
        this.bean.set(bean);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The end time is formatted as epoch milliseconds in the device's default time zone; for
        // example, 0 gives 1970-01-01 in UTC.
        String time = sdf.format(Long.valueOf(bean.getEndTime()));
        starAndEndTime.set("有效期至："+time);
    }
}
