/*
 * Wraps one entry of a user's production list as a list item. The constructor copies the name, the
 * mid-size image and a yyyy-MM-dd creation date into bindable fields. A click opens the painting
 * detail screen through the parent UserDetailViewModel with paintingType 1.
 */
package com.drabelix.android.ui.main.my.userdetail;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.UserAllInfoBean;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailFragment;
import com.brivezo.util.TimeUtil;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ProductionItemViewModel extends ItemViewModel<UserDetailViewModel> {
    public UserAllInfoBean.ProductionListBean bean = null;
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> imgUrl = new ObservableField<>();
    public ObservableField<String> creatTime = new ObservableField<>();

    //初始化点击作品item监听
    public BindingCommand itemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Reads the id from bean, so the click needs an item built from a non-null entry.
            bundle.putInt("paintingId", bean.getId());
            // Type 1 tells the detail screen that this id belongs to the production list; the
            // client item sends 2 with the same id key.
            bundle.putInt("paintingType", 1);
            viewModel.startContainerActivity(PaintingDetailFragment.class.getCanonicalName(), bundle);
        }
    });

    //条目的构造方法
    public ProductionItemViewModel(UserDetailViewModel viewModel, UserAllInfoBean.ProductionListBean bean) {
        super(viewModel);
        if (bean != null) {
            this.bean = bean;
            // The title comes from the entry's name and the image from its mid-size variant; empty
            // values leave the fields at their null default.
            if (!TextUtils.isEmpty(bean.getName())) {
                title.set(bean.getName());
            }

            if (!TextUtils.isEmpty(bean.getImageMid())) {
                imgUrl.set(bean.getImageMid());
            }

            // The date is formatted with the same yyyy-MM-dd pattern as client items, so both
            // lists show dates alike.
            creatTime.set(TimeUtil.formatTime(bean.getCreateTime(), "yyyy-MM-dd"));
        }
    }
}
