/*
 * Shows the comment or reply input as a full-window dialog, fills it from its arguments and opens
 * the keyboard on the text field. Typing updates viewModel.content, and a change callback on it
 * keeps canPush in step, so sending is only possible while there is text. The view model's
 * hideKeyBoard event closes the keyboard. Any dismissal hands the current text back through
 * sendCommentToParent.
 */
package com.drabelix.android.ui.dialog.addcomment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.DialogAddCommentBinding;
import com.drabelix.android.utils.SoftKeyboard;

import me.goldze.mvvmhabit.base.BaseDialogFragment;

/**
 * 底部的评论/回复输入框。参数：isAddChildComment（是否回复）、commentContent（草稿）、from（来源页面）。
 * 关闭时把未发送的评论作为草稿交回页面。
 */
public class DialogAddComment extends BaseDialogFragment<DialogAddCommentBinding, AddCommentViewModel> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme without a title bar; with the transparent window background set in
        // initData, the window shows only what the layout draws.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.dialog_add_comment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AddCommentViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(AddCommentViewModel.class);
    }

    @Override
    public void initData() {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input row stays visible
        // above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //有内容时才能发送
        viewModel.content.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.canPush.set(!TextUtils.isEmpty(viewModel.content.get()));
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            viewModel.isAddChildComment = bundle.getBoolean("isAddChildComment", false);
            viewModel.fromWhere = bundle.getString("from", "");
            // A missing or empty draft leaves the field blank and canPush unchanged.
            String commentContent = bundle.getString("commentContent");
            if (!TextUtils.isEmpty(commentContent)) {
                viewModel.content.set(commentContent);
                // Pushes the new content into the EditText now; otherwise the binding would apply
                // later, and setSelection with the draft's length could exceed the text still
                // shown.
                binding.executePendingBindings();
                binding.editComment.setSelection(commentContent.length());
            }
        }
        SoftKeyboard.showKeyboard(getActivity(), binding.editComment);
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.hideKeyBoard.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                SoftKeyboard.hideKeyboard(getActivity(), binding.editComment);
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal, sent or cancelled; the null check skips the hand-back when no
        // view model was created.
        super.onDismiss(dialog);
        if (viewModel != null) {
            viewModel.sendCommentToParent();
        }
    }
}
