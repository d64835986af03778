/*
 * Declares the typed binding for the lay_canuse_coupon_item layout. It exposes the tvTitleCoupon
 * view and the bound CanUseCouponItemViewModel. Its static inflate and bind methods pass the
 * layout resource to ViewDataBinding, which creates the binding instance. The subclass implements
 * setViewModel.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.dialog.pay.CanUseCouponItemViewModel;

public abstract class LayCanuseCouponItemBinding extends ViewDataBinding {
  /**
   * The view is handed in by the subclass constructor. The subclass writes the coupon's name into
   * it each time the bean part of the view model is rebound.
   */
  @NonNull
  public final TextView tvTitleCoupon;

  /**
   * Holds the last model passed to setViewModel. It stays null until one is set, and getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected CanUseCouponItemViewModel mViewModel;

  protected LayCanuseCouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitleCoupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitleCoupon = tvTitleCoupon;
  }

  public abstract void setViewModel(@Nullable CanUseCouponItemViewModel viewModel);

  @Nullable
  public CanUseCouponItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static LayCanuseCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayCanuseCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayCanuseCouponItemBinding>inflateInternal(inflater, R.layout.lay_canuse_coupon_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * container itself.
   */
  @NonNull
  public static LayCanuseCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayCanuseCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayCanuseCouponItemBinding>inflateInternal(inflater, R.layout.lay_canuse_coupon_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static LayCanuseCouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayCanuseCouponItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayCanuseCouponItemBinding)bind(component, view, R.layout.lay_canuse_coupon_item);
  }
}
