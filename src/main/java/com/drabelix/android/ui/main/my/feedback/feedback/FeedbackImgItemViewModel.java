/*
 * Holds one image slot of the feedback form: the image path, or null for the empty add slot. It
 * forwards taps to the parent view model using its current index in the shared list.
 */
package com.drabelix.android.ui.main.my.feedback.feedback;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class FeedbackImgItemViewModel extends ItemViewModel<FeedbackViewModel> {
    public ObservableField<String> imgPath = new ObservableField<>();
    public BindingCommand addImgCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The index is looked up on every tap rather than stored, because deletes and inserts
            // shift positions. The fragment observes this event to open the picker.
            viewModel.uc.addImage.setValue(viewModel.observableList.indexOf(FeedbackImgItemViewModel.this));
        }
    });
    public BindingCommand deleteCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Deletes by the current index for the same reason, because earlier deletes may have
            // moved this slot.
            viewModel.deleteImg(viewModel.observableList.indexOf(FeedbackImgItemViewModel.this));
        }
    });

    public FeedbackImgItemViewModel(@NonNull FeedbackViewModel viewModel, String url) {
        super(viewModel);
        imgPath.set(url);
    }


}
