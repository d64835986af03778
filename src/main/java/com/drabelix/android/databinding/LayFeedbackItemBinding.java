/*
 * Declares the binding type for the lay_feedback_item layout. It holds a @Bindable
 * FeedbackItemViewModel and static factories that inflate that layout or attach to an existing
 * view of it. Subclasses must implement setViewModel.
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
import com.drabelix.android.ui.main.my.feedback.FeedbackItemViewModel;

public abstract class LayFeedbackItemBinding extends ViewDataBinding {
  @Bindable
  protected FeedbackItemViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass registers.
   */
  protected LayFeedbackItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FeedbackItemViewModel viewModel);

  @Nullable
  public FeedbackItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; when attachToRoot is false, root only
    // provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayFeedbackItemBinding>inflateInternal(inflater, R.layout.lay_feedback_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<LayFeedbackItemBinding>inflateInternal(inflater, R.layout.lay_feedback_item, null, false, component);
  }

  @NonNull
  public static LayFeedbackItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayFeedbackItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from lay_feedback_item for the cast to the binding type to succeed.
    return (LayFeedbackItemBinding)bind(component, view, R.layout.lay_feedback_item);
  }
}
