/*
 * Declares the binding type for the weekly integral item layout, which holds a
 * MyIntegralNumWeekItemViewModel. It offers inflate and bind entry points; the shorter forms pass
 * DataBindingUtil's default component to the component-taking forms.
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
import com.drabelix.android.ui.main.my.integral.MyIntegralNumWeekItemViewModel;

public abstract class LayIntegralNumweekItemBinding extends ViewDataBinding {
  @Bindable
  protected MyIntegralNumWeekItemViewModel mViewModel;

  protected LayIntegralNumweekItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count comes from the concrete subclass and sizes its table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MyIntegralNumWeekItemViewModel viewModel);

  @Nullable
  public MyIntegralNumWeekItemViewModel getViewModel() { return mViewModel; }

  @NonNull
  public static LayIntegralNumweekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated root to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayIntegralNumweekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayIntegralNumweekItemBinding>inflateInternal(inflater, R.layout.lay_integral_numweek_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayIntegralNumweekItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayIntegralNumweekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<LayIntegralNumweekItemBinding>inflateInternal(inflater, R.layout.lay_integral_numweek_item, null, false, component);
  }

  public static LayIntegralNumweekItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayIntegralNumweekItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from lay_integral_numweek_item; a view from another
    // layout cannot produce this binding type.
    return (LayIntegralNumweekItemBinding)bind(component, view, R.layout.lay_integral_numweek_item);
  }
}
