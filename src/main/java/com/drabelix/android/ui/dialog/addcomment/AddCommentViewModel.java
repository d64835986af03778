/*
 * Holds the state for a comment-entry dialog. It does not post comments itself: it broadcasts the
 * typed text over the Messenger bus, and the token it uses depends on isAddChildComment and
 * fromWhere. Every close path fires hideKeyBoard before finish(). Sending is gated by canPush.
 */
package com.drabelix.android.ui.dialog.addcomment;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.data.DataRepository;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class AddCommentViewModel extends BaseViewModel<DataRepository> {
    //UI事件
    public AddCommentViewModel.UIChangeObservable uc = new AddCommentViewModel.UIChangeObservable();
    //区分是加子评论还是直接评论
    public boolean isAddChildComment = false;
    //区分从哪里来的 作用：如果是从评论区评论点进来的 通知评论区刷新
    public String fromWhere = "";

    //----------------------------------------------------------------------------------------------
    //用户输入内容
    public ObservableField<String> content = new ObservableField<>();
    /**
     * Starts false, so until something sets it true, pushMessage only shows the "enter content"
     * toast.
     */
    public ObservableField<Boolean> canPush = new ObservableField<>(false);

    //UI事件
    public class UIChangeObservable {
        public SingleLiveEvent hideKeyBoard = new SingleLiveEvent();
    }

    public AddCommentViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }


    //dismiss dialog  dismiss keyboard
    public BindingCommand dismissDialog = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The keyboard-hide event is signalled before finish() so the view can drop the
            // keyboard as the dialog closes.
            uc.hideKeyBoard.call();
            finish();
        }
    });


    //push message
    public BindingCommand pushMessage = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (canPush.get()) {
                if (isAddChildComment) {
                    // fromWhere is matched as an exact string. Any other value, including the
                    // default empty string, sends on the child-comment token instead.
                    if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals("CommentDeatilViewModel") ){
                        Messenger.getDefault().send(content.get(), "token_commentdetailviewmodel_pushcomment");
                    }else{
                        Messenger.getDefault().send(content.get(), "token_commentchild_pushcomment");
                    }
                } else {
                    // A top-level comment is sent on two tokens, so both the information-detail
                    // and the comment-detail listeners receive the same text.
                    Messenger.getDefault().send(content.get(), "token_informationdetailviewmodel_pushcomment");
                    Messenger.getDefault().send(content.get(), "token_commentdetailviewmodel_pushcomment");

                }
                // After a successful send the keyboard is hidden and the dialog closed; the toast
                // branch leaves the dialog open.
                uc.hideKeyBoard.call();
                finish();
            } else {
                ToastUtils.showShort("请输入评论内容");
            }
        }
    });

    /**
     * Sends the current text on an "edit" token only when it is non-empty and this is not a child
     * comment. Child comments and empty text send nothing.
     */
    public void sendCommentToParent(){
        if (!TextUtils.isEmpty(content.get())) {
            if (!isAddChildComment){
                if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals("CommentDeatilViewModel") ){
                    Messenger.getDefault().send(content.get(),"token_commentdetailviewmodel_editcomment");
                }else{
                    Messenger.getDefault().send(content.get(),"token_informationdetailviewmodel_editcomment");
                }
            }
        }

    }

}
