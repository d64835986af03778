/*
 * Wraps one invited UserBean as a list row, exposing the bean and a status label taken from its
 * status code.
 */
package com.drabelix.android.ui.main.my.achievement;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.UserBean;

import me.goldze.mvvmhabit.base.ItemViewModel;

public class AchievementItemViewModel extends ItemViewModel<AchievementViewModel> {
    public ObservableField<UserBean> bean = new ObservableField<>();

    public AchievementItemViewModel(AchievementViewModel viewModel, UserBean inviteAchievement) {
        super(viewModel);
        // Status 0 maps to the registered label and 1 to the unregistered one. Any other value
        // leaves statusText null.
        if (inviteAchievement.getStatus() == 0) {
            statusText.set("已注册");
        } else if (inviteAchievement.getStatus() == 1) {
            statusText.set("未注册");
        }
        bean.set(inviteAchievement);
    }

    /**
     * Field initializers run before the constructor body, so this field already exists when the
     * constructor sets it.
     */
    public ObservableField<String> statusText = new ObservableField<>(); //注册状态
}
