/*
 * Wraps one UserBean as a row of the user search list. Tapping the row opens the user detail
 * screen in a container activity and passes the user's id under the "userId" key.
 */
package com.drabelix.android.ui.main.imagination.search.user;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.UserBean;
import com.drabelix.android.ui.main.my.userdetail.UserDetailFragment;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class SearchUserItemViewModel extends ItemViewModel<SearchUserViewModel> {
    public ObservableField<UserBean> bean = new ObservableField<>();
    public BindingCommand itemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The id is read when the row is clicked, not when it is built, and the bean must be
            // non-null by then.
            bundle.putString("userId", bean.get().getId());
            viewModel.startContainerActivity(UserDetailFragment.class.getCanonicalName(), bundle);
        }
    });

    public SearchUserItemViewModel(SearchUserViewModel viewModel, UserBean detai) {
        super(viewModel);
        this.bean.set(detai);
    }
}
