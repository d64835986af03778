/*
 * Wraps one leaderboard row, holding a UserBean that already carries its rank index in an
 * observable field the row layout binds to.
 */
package com.drabelix.android.ui.main.my.integral;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.UserBean;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.ItemViewModel;

public class MyIntegralItemViewModel extends ItemViewModel {
    //排行榜用户信息
    public ObservableField<UserBean> bean = new ObservableField<>();
    public MyIntegralItemViewModel(BaseViewModel viewModel, UserBean bean) {
        super(viewModel);
        this.bean.set(bean);
    }
}
