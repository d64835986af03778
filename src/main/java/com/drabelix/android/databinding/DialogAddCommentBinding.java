/*
 * Holds the comment dialog's EditText as a final field plus an AddCommentViewModel variable, and
 * funnels every static inflate and bind overload into the library's handling of
 * R.layout.dialog_add_comment. The subclass constructor fills editComment and implements
 * setViewModel. getViewModel returns whatever that setter last stored, or null before it is
 * called.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.dialog.addcomment.AddCommentViewModel;

/**
 * Binding for R.layout.dialog_add_comment: the comment box the Impl writes into and the
 * AddCommentViewModel it binds.
 */
public abstract class DialogAddCommentBinding extends ViewDataBinding {
  @NonNull
  public final EditText editComment;

  @Bindable
  protected AddCommentViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass registers listeners on; the base
   * binding is given it unchanged.
   */
  protected DialogAddCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editComment = editComment;
  }

  public abstract void setViewModel(@Nullable AddCommentViewModel viewModel);

  @Nullable
  public AddCommentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; attachToRoot true adds the result to root,
    // false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddCommentBinding>inflateInternal(inflater, R.layout.dialog_add_comment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the returned root gets no parent layout params and
    // must be added by the caller.
    return ViewDataBinding.<DialogAddCommentBinding>inflateInternal(inflater, R.layout.dialog_add_comment, null, false, component);
  }

  @NonNull
  public static DialogAddCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated dialog_add_comment view instead of inflating a new one, and casts
    // the result to this type.
    return (DialogAddCommentBinding)bind(component, view, R.layout.dialog_add_comment);
  }
}
