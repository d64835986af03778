/*
 * Wraps one user who liked a painting in an observable field, so a list row on the detail screen
 * can bind that user's data.
 */
package com.drabelix.android.ui.main.imagination.painting.detail;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.UserBean;

import me.goldze.mvvmhabit.base.ItemViewModel;

public class ItemPraisePeopleViewModel extends ItemViewModel<PaintingDetailViewModel> {
    public ObservableField<UserBean> bean;
    public ItemPraisePeopleViewModel(@NonNull PaintingDetailViewModel viewModel, UserBean userBean) {
        super(viewModel);
        this.bean = new ObservableField<>();
        bean.set(userBean);
    }
}
