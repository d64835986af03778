/*
 * Declares the binding for the fragment_imagination layout, exposing its TabLayout and ViewPager
 * and a bindable ImaginationViewModel. The inflate overloads without a component argument pass
 * DataBindingUtil's default component to the overloads that take one, which inflate the layout.
 * The bind overloads attach a binding to an already inflated view instead.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drabelix.android.R;
import com.drabelix.android.ui.main.imagination.ImaginationViewModel;

public abstract class FragmentImaginationBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected ImaginationViewModel mViewModel;

  /**
   * The two views arrive from a subclass constructor already resolved from the layout;
   * _localFieldCount is passed on to ViewDataBinding unchanged.
   */
  protected FragmentImaginationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable ImaginationViewModel viewModel);

  @Nullable
  public ImaginationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentImaginationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImaginationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImaginationBinding>inflateInternal(inflater, R.layout.fragment_imagination, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImaginationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImaginationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the root view to a hierarchy.
    return ViewDataBinding.<FragmentImaginationBinding>inflateInternal(inflater, R.layout.fragment_imagination, null, false, component);
  }

  public static FragmentImaginationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of binding the given view against fragment_imagination.
   */
  @Deprecated
  public static FragmentImaginationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImaginationBinding)bind(component, view, R.layout.fragment_imagination);
  }
}
