/*
 * Declares the coupon-choice dialog binding. It exposes the three views that have ids, holds the
 * nullable view model and item adapter that a subclass sets, and creates or attaches bindings for
 * the dialog_canuse_coupon layout. The inflate and bind overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabelix.android.R;
import com.drabelix.android.ui.dialog.pay.CanUseCouponItemViewModel;
import com.drabelix.android.ui.dialog.pay.CanUseCouponViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class DialogCanuseCouponBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRule;

  /**
   * Written by the subclass setter, which also marks the binding dirty; assigning this field
   * directly skips that step.
   */
  @Bindable
  protected CanUseCouponViewModel mViewModel;

  @Bindable
  protected BindingRecyclerViewAdapter<CanUseCouponItemViewModel> mAdapter;

  protected DialogCanuseCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView recyclerView, TextView tvRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvRule = tvRule;
  }

  public abstract void setViewModel(@Nullable CanUseCouponViewModel viewModel);

  @Nullable
  public CanUseCouponViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter<CanUseCouponItemViewModel> adapter);

  @Nullable
  public BindingRecyclerViewAdapter<CanUseCouponItemViewModel> getAdapter() {
    return mAdapter;
  }

  /**
   * root supplies layout parameters; with attachToRoot false the view is created but not added to
   * root.
   */
  @NonNull
  public static DialogCanuseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCanuseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCanuseCouponBinding>inflateInternal(inflater, R.layout.dialog_canuse_coupon, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the new root has no parent layout
   * parameters.
   */
  @NonNull
  public static DialogCanuseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCanuseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCanuseCouponBinding>inflateInternal(inflater, R.layout.dialog_canuse_coupon, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_canuse_coupon instead of inflating a new one.
   */
  @NonNull
  public static DialogCanuseCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCanuseCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCanuseCouponBinding)bind(component, view, R.layout.dialog_canuse_coupon);
  }
}
