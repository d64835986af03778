/*
 * One row of the praise-notification list. It holds the PushMessage for binding and opens the
 * praised work on click.
 */
package com.drabelix.android.ui.notification.praise;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.model.PushMessage;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailFragment;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * 一条点赞消息，点击查看被点赞的作品。
 */
public class NoticePraiseItemViewModel extends ItemViewModel<NoticePraiseViewModel> {
    public ObservableField<PushMessage> bean = new ObservableField<>();

    public NoticePraiseItemViewModel(@NonNull NoticePraiseViewModel viewModel, PushMessage message) {
        super(viewModel);
        bean.set(message);
    }

    public BindingCommand detailCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // proId and proType travel under "paintingId" and "paintingType", the same keys the
            // comment rows use for PaintingDetailFragment.
            bundle.putInt("paintingId", bean.get().proId);
            bundle.putInt("paintingType", bean.get().proType);
            viewModel.startContainerActivity(PaintingDetailFragment.class.getCanonicalName(), bundle);
        }
    });
}
