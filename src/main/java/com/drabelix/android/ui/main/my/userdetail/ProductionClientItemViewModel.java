/*
 * Wraps one entry of a user's client artwork list as a list item. The constructor copies title,
 * image and a yyyy-MM-dd creation date into bindable fields. A click opens the painting detail
 * screen through the parent UserDetailViewModel with paintingType 2.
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

public class ProductionClientItemViewModel extends ItemViewModel<UserDetailViewModel> {
    public UserAllInfoBean.ProductionClientListBean bean = null;
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> imgUrl = new ObservableField<>();
    public ObservableField<String> creatTime = new ObservableField<>();

    //初始化点击作品item监听
    public BindingCommand itemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Reads the id from bean, so the click needs an item built from a non-null entry;
            // paintingType 2 marks the id as a client list entry, where ProductionItemViewModel
            // sends 1.
            bundle.putInt("paintingId", bean.getId());
            bundle.putInt("paintingType", 2);
            viewModel.startContainerActivity(PaintingDetailFragment.class.getCanonicalName(), bundle);
        }
    });

    //条目的构造方法
    public ProductionClientItemViewModel(UserDetailViewModel viewModel, UserAllInfoBean.ProductionClientListBean bean) {
        super(viewModel);
        if (bean != null) {
            this.bean = bean;
            // Empty title or image text leaves the field at its null default rather than storing
            // an empty string.
            if (!TextUtils.isEmpty(bean.getTitle())) {
                title.set(bean.getTitle());
            }

            if (!TextUtils.isEmpty(bean.getImage())) {
                imgUrl.set(bean.getImage());
            }

            // The date is set whenever the entry exists, with no emptiness check like the title
            // and image have.
            creatTime.set(TimeUtil.formatTime(bean.getCreateTime(), "yyyy-MM-dd"));
        }
    }
}
