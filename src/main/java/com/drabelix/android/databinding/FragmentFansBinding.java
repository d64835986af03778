/*
 * Declares the binding type for the fans layout. It exposes the TwinklingRefreshLayout found in
 * the layout and stores the FansViewModel and the RecyclerView adapter as bindable properties
 * whose setters subclasses must provide. Its static factories either inflate
 * R.layout.fragment_fans or bind an existing view, and all of them end in ViewDataBinding's
 * inflateInternal or bind.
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
import com.drabelix.android.ui.main.my.attention.UserItemViewModel;
import com.drabelix.android.ui.main.my.fans.FansViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentFansBinding extends ViewDataBinding {
  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @Bindable
  protected FansViewModel mViewModel;

  @Bindable
  protected BindingRecyclerViewAdapter<UserItemViewModel> mAdapter;

  /**
   * _localFieldCount is the number of observables a subclass may watch; the refresh layout arrives
   * already located by the subclass.
   */
  protected FragmentFansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(@Nullable FansViewModel viewModel);

  @Nullable
  public FansViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(
      @Nullable BindingRecyclerViewAdapter<UserItemViewModel> adapter);

  @Nullable
  public BindingRecyclerViewAdapter<UserItemViewModel> getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the deprecated overload below takes the component
    // explicitly, and both go through inflateInternal with the fans layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFansBinding>inflateInternal(inflater, R.layout.fragment_fans, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the returned root is not attached to any
    // parent.
    return ViewDataBinding.<FragmentFansBinding>inflateInternal(inflater, R.layout.fragment_fans, null, false, component);
  }

  @NonNull
  public static FragmentFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFansBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_fans instead of inflating a new one.
    return (FragmentFansBinding)bind(component, view, R.layout.fragment_fans);
  }
}
