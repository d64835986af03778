/*
 * Backs one top-level comment row on the painting detail screen, together with the nested list of
 * its replies. The constructor stores the bean, then derives the like flag and one child item per
 * reply. Each of the three commands first asks for login. Once logged in, they open the reply
 * dialog, hand the like to the host, or open the full comment thread. Reply and like only reach
 * the host when it is PaintingDetailViewModel.
 */
package com.drabelix.android.ui.main.imagination.painting.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.CommentBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.commentdetail.FragmentCommentDetail;
import com.drabelix.android.ui.dialog.addcomment.DialogAddComment;
import com.drabelix.android.ui.loginregister.LoginUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ItemCommentViewModel extends ItemViewModel<BaseViewModel> {

    public ObservableField<CommentBean> bean = new ObservableField<>();
    public ObservableField<Boolean> isLike = new ObservableField<>(false);
    public ObservableList<ItemCommentChildViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<ItemCommentChildViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_information_item_comment_child);
    public ItemCommentViewModel(@NonNull BaseViewModel viewModel, CommentBean commentBean) {
        super(viewModel);
        bean.set(commentBean);
        initData();
    }

    private void initData(){
        // Any non-zero isGood counts as liked; only 0 means not liked.
        if(bean.get().getIsGood() == 0){
            isLike.set(false);
        }else {
            isLike.set(true);
        }

        // A null or empty reply list leaves the child list empty, so no nested rows are bound.
        if(bean.get().getChrildList()!=null&&bean.get().getChrildList().size()>0){
            for(CommentBean childBean : bean.get().getChrildList()){
                observableList.add(new ItemCommentChildViewModel(viewModel,childBean));
            }
        }
    }

    public BindingCommand addChildComment = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();
            } else {
                // The host is told which comment is being answered before the dialog opens; the
                // dialog itself only receives the isAddChildComment flag.
                if(viewModel instanceof PaintingDetailViewModel){
                    ((PaintingDetailViewModel)viewModel).pushChildMessageVM = ItemCommentViewModel.this;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAddChildComment",true);
                viewModel.startDialogFragment(DialogAddComment.class.getCanonicalName(), bundle);
            }
        }
    });

    public BindingCommand likeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();
            } else {
                // The like itself is left to the host's addPraise, which receives this item; any
                // other host ignores the tap.
                if(viewModel instanceof PaintingDetailViewModel){
                    ((PaintingDetailViewModel)viewModel).addPraise(ItemCommentViewModel.this);
                }

            }
        }
    });

    public BindingCommand showMoreComment = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()) {
                LoginUtils.getInstance().login();
            } else {
                Bundle bundle = new Bundle();
                // The whole bean travels serialized under the CommentBean key to the thread
                // screen, which opens as a fragment inside a container activity.
                bundle.putSerializable("CommentBean",bean.get());
                viewModel.startContainerActivity(FragmentCommentDetail.class.getCanonicalName(), bundle);
            }
        }
    });
}
