/*
 * Declares the view handle and the view-model slot for one coupon list item, plus static factories
 * that inflate or bind the lay_mycoupon_item layout. Copying view-model values into views is left
 * to a subclass through the abstract setViewModel. inflateInternal and bind return whichever
 * binding the data binding library maps to that layout.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.coupon.CouponItemViewModel;

public abstract class LayMycouponItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lay;

  @Bindable
  protected CouponItemViewModel mViewModel;

  protected LayMycouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lay) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass passes the view from slot 0, the root, so callers can reach it without a
    // lookup.
    this.lay = lay;
  }

  public abstract void setViewModel(@Nullable CouponItemViewModel viewModel);

  @Nullable
  public CouponItemViewModel getViewModel() {
    // Returns what setViewModel last stored, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static LayMycouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params; with attachToRoot true, the inflated view is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayMycouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayMycouponItemBinding>inflateInternal(inflater, R.layout.lay_mycoupon_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayMycouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayMycouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached.
    return ViewDataBinding.<LayMycouponItemBinding>inflateInternal(inflater, R.layout.lay_mycoupon_item, null, false, component);
  }

  @NonNull
  public static LayMycouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayMycouponItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already-inflated lay_mycoupon_item view instead of inflating a new one.
    return (LayMycouponItemBinding)bind(component, view, R.layout.lay_mycoupon_item);
  }
}
