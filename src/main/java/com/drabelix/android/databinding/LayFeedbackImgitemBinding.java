/*
 * Declares the binding type for the lay_feedback_imgitem layout. It holds a @Bindable
 * FeedbackImgItemViewModel and static factories that inflate that layout or bind to an existing
 * view of it. Subclasses supply setViewModel, and LayFeedbackImgitemBindingImpl in this package is
 * one of them.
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
import com.drabelix.android.ui.main.my.feedback.feedback.FeedbackImgItemViewModel;

public abstract class LayFeedbackImgitemBinding extends ViewDataBinding {
  @Bindable
  protected FeedbackImgItemViewModel mViewModel;

  /**
   * The subclass in this package passes 1, for the single imgPath field it observes.
   */
  protected LayFeedbackImgitemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FeedbackImgItemViewModel viewModel);

  @Nullable
  public FeedbackImgItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayFeedbackImgitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayFeedbackImgitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.lay_feedback_imgitem and returns its binding; when attachToRoot is false,
    // root only supplies layout params.
    return ViewDataBinding.<LayFeedbackImgitemBinding>inflateInternal(inflater, R.layout.lay_feedback_imgitem, root, attachToRoot, component);
  }

  @NonNull
  public static LayFeedbackImgitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayFeedbackImgitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is detached and has no parent layout params.
    return ViewDataBinding.<LayFeedbackImgitemBinding>inflateInternal(inflater, R.layout.lay_feedback_imgitem, null, false, component);
  }

  @NonNull
  public static LayFeedbackImgitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayFeedbackImgitemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to lay_feedback_imgitem for the cast to hold.
    return (LayFeedbackImgitemBinding)bind(component, view, R.layout.lay_feedback_imgitem);
  }
}
