/*
 * Declares the binding type for the reply-row layout, which holds the ItemCommentChildViewModel.
 * It offers inflate and bind entry points; the shorter forms pass DataBindingUtil's default
 * component to the component-taking forms.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentChildViewModel;

public abstract class LayInformationItemCommentChildBinding extends ViewDataBinding {
  @Bindable
  protected ItemCommentChildViewModel mViewModel;

  protected LayInformationItemCommentChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A null view model is accepted; the concrete binding then binds an empty comment.
   */
  public abstract void setViewModel(@Nullable ItemCommentChildViewModel viewModel);

  @Nullable
  public ItemCommentChildViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayInformationItemCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated root to root instead of only using root for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayInformationItemCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayInformationItemCommentChildBinding>inflateInternal(inflater, R.layout.lay_information_item_comment_child, root, attachToRoot, component);
  }

  @NonNull
  public static LayInformationItemCommentChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayInformationItemCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<LayInformationItemCommentChildBinding>inflateInternal(inflater, R.layout.lay_information_item_comment_child, null, false, component);
  }

  public static LayInformationItemCommentChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayInformationItemCommentChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from lay_information_item_comment_child; another layout's
    // view cannot yield this binding type.
    return (LayInformationItemCommentChildBinding)bind(component, view, R.layout.lay_information_item_comment_child);
  }
}
