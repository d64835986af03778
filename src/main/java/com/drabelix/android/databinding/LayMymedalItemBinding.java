/*
 * Declares the two image views and the view-model slot for one medal item, with static factories
 * that inflate or bind the lay_mymedal_item layout. Values reach the views only through a
 * subclass's setViewModel.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.medal.MyMedalItemViewModel;

public abstract class LayMymedalItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivMedal;

  @Bindable
  protected MyMedalItemViewModel mViewModel;

  protected LayMymedalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMask, ImageView ivMedal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMask = ivMask;
    // Both image fields are final, set once here and never replaced.
    this.ivMedal = ivMedal;
  }

  public abstract void setViewModel(@Nullable MyMedalItemViewModel viewModel);

  @Nullable
  public MyMedalItemViewModel getViewModel() {
    // Null until setViewModel runs, or after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static LayMymedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the new view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayMymedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayMymedalItemBinding>inflateInternal(inflater, R.layout.lay_mymedal_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayMymedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayMymedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the view starts detached.
    return ViewDataBinding.<LayMymedalItemBinding>inflateInternal(inflater, R.layout.lay_mymedal_item, null, false, component);
  }

  @NonNull
  public static LayMymedalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayMymedalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing lay_mymedal_item view tree instead of inflating a new one.
    return (LayMymedalItemBinding)bind(component, view, R.layout.lay_mymedal_item);
  }
}
