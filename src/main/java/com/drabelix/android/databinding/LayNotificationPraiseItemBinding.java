/*
 * Declares the typed binding for the lay_notification_praise_item layout, which exposes no views
 * by id and only a NoticePraiseItemViewModel slot. Its static factories pass the layout id to
 * ViewDataBinding.inflateInternal or bind. The runtime returns the concrete subclass, which
 * implements setViewModel.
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
import com.drabelix.android.ui.notification.praise.NoticePraiseItemViewModel;

public abstract class LayNotificationPraiseItemBinding extends ViewDataBinding {
  /**
   * Assigned by the subclass's setViewModel and read back by getViewModel. It is null until set.
   */
  @Bindable
  protected NoticePraiseItemViewModel mViewModel;

  /**
   * No view references are taken. The local field count goes to the base class, which sizes its
   * observable listener table from it.
   */
  protected LayNotificationPraiseItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NoticePraiseItemViewModel viewModel);

  @Nullable
  public NoticePraiseItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayNotificationPraiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayNotificationPraiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated tree is added to root. If it is false, root is used
    // only, when not null, to build the layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.lay_notification_praise_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayNotificationPraiseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayNotificationPraiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayNotificationPraiseItemBinding>inflateInternal(inflater, R.layout.lay_notification_praise_item, null, false, component);
  }

  public static LayNotificationPraiseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayNotificationPraiseItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is keyed by the praise item layout id, and its result is cast to this type.
    return (LayNotificationPraiseItemBinding)bind(component, view, R.layout.lay_notification_praise_item);
  }
}
