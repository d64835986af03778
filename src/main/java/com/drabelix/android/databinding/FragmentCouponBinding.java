/*
 * Declares the binding type for the fragment_coupon layout. It exposes the refresh layout and
 * holds the coupon view model and list adapter as bindable state. The setters are left abstract so
 * the concrete subclass can mark its own dirty bits. Every static inflate and bind helper ends in
 * ViewDataBinding with R.layout.fragment_coupon, and the overloads without a component pass
 * DataBindingUtil's default component.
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
import com.drabelix.android.ui.main.my.coupon.CouponItemViewModel;
import com.drabelix.android.ui.main.my.coupon.CouponViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentCouponBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass finds at its tag.
   */
  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @Bindable protected CouponViewModel mViewModel;

  @Bindable protected BindingRecyclerViewAdapter<CouponItemViewModel> mAdapter;

  /**
   * _localFieldCount is how many observables the subclass can register; the coupon subclass passes
   * 2.
   */
  protected FragmentCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  /**
   * Abstract so the implementation can record a dirty bit and request a rebind along with storing
   * the value.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter<CouponItemViewModel> Adapter);

  public abstract void setViewModel(@Nullable CouponViewModel ViewModel);

  /**
   * Returns null until setViewModel has been called.
   */
  @Nullable
  public CouponViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public BindingRecyclerViewAdapter<CouponItemViewModel> getAdapter() {
    return mAdapter;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCouponBinding>inflateInternal(inflater, R.layout.fragment_coupon, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCouponBinding>inflateInternal(inflater, R.layout.fragment_coupon, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_coupon and casts the result to this type.
   */
  public static FragmentCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCouponBinding) bind(component, view, R.layout.fragment_coupon);
  }
}
