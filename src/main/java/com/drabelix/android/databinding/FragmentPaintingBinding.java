/*
 * Gives typed references to the tab layout, list, title text and pull-to-refresh container of the
 * fragment_painting layout, plus a bindable PaintingViewModel slot. The inflate overloads build
 * the layout through ViewDataBinding.inflateInternal, and the bind overloads attach to a view that
 * is already inflated. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). setViewModel is abstract, so storing the view model and
 * scheduling a rebind depend on the concrete class.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.drabelix.android.R;
import com.drabelix.android.ui.main.imagination.painting.PaintingViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class FragmentPaintingBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout levelTabLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  /**
   * Returned by getViewModel, and written through setViewModel, which must also mark the binding
   * dirty.
   */
  @Bindable
  protected PaintingViewModel mViewModel;

  /**
   * The view arguments must arrive in this order, and each is stored once into a final field.
   */
  protected FragmentPaintingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout levelTabLayout, RecyclerView recyclerView, TextView tvTitle,
      TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelTabLayout = levelTabLayout;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(@Nullable PaintingViewModel viewModel);

  @Nullable
  public PaintingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaintingBinding>inflateInternal(inflater, R.layout.fragment_painting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaintingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and not attached, so it has no parent until the caller
    // adds it.
    return ViewDataBinding.<FragmentPaintingBinding>inflateInternal(inflater, R.layout.fragment_painting, null, false, component);
  }

  public static FragmentPaintingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaintingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding component which binding class to build for this view.
    return (FragmentPaintingBinding)bind(component, view, R.layout.fragment_painting);
  }
}
