/*
 * Abstract binding type for the fragment_my layout, obtained through the inflate and bind
 * factories, which all go through ViewDataBinding with either a supplied or the default binding
 * component. It keeps three id-mapped views as final fields and two bindable variables: an adapter
 * for MyBabyItemViewModel rows and a MyViewModel. The subclass implements both setters, and the
 * getters return whatever was last stored.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.course.watch.addproduction.MyBabyItemViewModel;
import com.drabelix.android.ui.main.my.MyViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding for R.layout.fragment_my, the My tab: the follow row, the coupon hint, the user name,
 * the baby list adapter and the MyViewModel.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layGuanzhu;

  @NonNull
  public final TextView tvCouponCount;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the last adapter given to setAdapter and stays null until one is set.
   */
  @Bindable
  protected BindingRecyclerViewAdapter<MyBabyItemViewModel> mAdapter;

  @Bindable
  protected MyViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, where it sizes the table of observed
   * fields.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layGuanzhu, TextView tvCouponCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layGuanzhu = layGuanzhu;
    this.tvCouponCount = tvCouponCount;
    this.tvName = tvName;
  }

  public abstract void setAdapter(
      @Nullable BindingRecyclerViewAdapter<MyBabyItemViewModel> adapter);

  @Nullable
  public BindingRecyclerViewAdapter<MyBabyItemViewModel> getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable MyViewModel viewModel);

  @Nullable
  public MyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so every inflation path ends
    // in inflateInternal with R.layout.fragment_my.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from R.layout.fragment_my.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
