/*
 * Represents one row of the following list. It holds the raw FriendBean, a masked nickname, a
 * follow-status label and the visibility of the teacher badge, all set once in the constructor.
 * Tapping the row opens the user detail screen through the parent view model.
 */
package com.drabelix.android.ui.main.my.attention;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.FriendBean;
import com.drabelix.android.ui.main.my.userdetail.UserDetailFragment;
import com.drabelix.android.utils.NicknameDisplayUtil;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class UserItemViewModel extends ItemViewModel<BaseViewModel> {
    public ObservableField<FriendBean> bean = new ObservableField<>();
    public ObservableField<String> nickName = new ObservableField<>();
    public ObservableField<String> attentionStatus = new ObservableField<>();
    public ObservableField<Integer> isTeacherVisible = new ObservableField<>(View.GONE);

    public BindingCommand userInfoCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The followed user's id is passed as "userId" to UserDetailFragment, which opens in a
            // container activity started by the owning view model.
            bundle.putString("userId", bean.get().getUser().getId());
            viewModel.startContainerActivity(UserDetailFragment.class.getCanonicalName(),bundle);
        }
    });

    public UserItemViewModel(BaseViewModel attentionViewModel, FriendBean item) {
        super(attentionViewModel);
        bean.set(item);
        // Only the displayed nickname goes through maskLastCharVisible; bean keeps the unmasked
        // value.
        nickName.set(NicknameDisplayUtil.maskLastCharVisible(item.getUser().getNickName()));
        String status = item.getStatus();
        // Status "1" shows the followed label and "2" shows the mutual label; any other value
        // leaves attentionStatus null, so no label text is set.
        if ("1".equals(status)) {
            attentionStatus.set("√ 已关注");
        } else if ("2".equals(status)) {
            attentionStatus.set("互相关注");
        }
        // The teacher badge is shown only for teacher accounts and otherwise stays at its default
        // of GONE.
        if (item.getUser().isIsTeacher()) {
            isTeacherVisible.set(View.VISIBLE);
        } else {
            isTeacherVisible.set(View.GONE);
        }
    }
}
