/*
 * One row of the comment-notification list, wrapping a PushMessage. The constructor fixes the
 * formatted time. detailCommand opens the commented work by proId and proType. replyCommand
 * rebuilds a CommentBean from the message fields so the comment-detail page can open on it.
 */
package com.drabelix.android.ui.notification.comment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.CommentBean;
import com.drabelix.android.model.PushMessage;
import com.drabelix.android.ui.commentdetail.FragmentCommentDetail;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * 一条评论消息：点击查看作品，"回复" 打开这条评论的回复页。
 */
public class NoticeCommentItemViewModel extends ItemViewModel<NoticeCommentViewModel> {
    public ObservableField<PushMessage> bean = new ObservableField<>();
    /**
     * Fixed label for the row's action button.
     */
    public ObservableField<String> buttonText = new ObservableField<>("回复");
    public ObservableField<String> timeText = new ObservableField<>();

    public NoticeCommentItemViewModel(@NonNull NoticeCommentViewModel viewModel, PushMessage message) {
        super(viewModel);
        bean.set(message);
        // createTime is read as epoch milliseconds and formatted in the device's default time
        // zone. For example, 0 shows as "1970-01-01 00:00" only on a UTC device.
        timeText.set(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(message.createTime)));
    }

    //查看作品
    public BindingCommand detailCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The keys "paintingId" and "paintingType" carry the work's id and type to
            // PaintingDetailFragment.
            bundle.putInt("paintingId", bean.get().proId);
            bundle.putInt("paintingType", bean.get().proType);
            viewModel.startContainerActivity(PaintingDetailFragment.class.getCanonicalName(), bundle);
        }
    });

    //回复这条评论
    public BindingCommand replyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            PushMessage message = bean.get();
            // The bean is rebuilt only from the fields the message carries. comId becomes its id,
            // and the message's sender, fromUserId, becomes the comment's author.
            CommentBean comment = new CommentBean();
            comment.setId(message.comId);
            comment.setProductionsId(message.proId);
            comment.setType(message.proType);
            comment.setContent(message.content);
            comment.setNikeName(message.nickName);
            comment.setAvatarSmall(message.avatarSmall);
            comment.setUserId(message.fromUserId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CommentBean", comment);
            viewModel.startContainerActivity(FragmentCommentDetail.class.getCanonicalName(), bundle);
        }
    });
}
