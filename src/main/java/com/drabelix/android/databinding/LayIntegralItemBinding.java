/*
 * Declares the binding type for the integral item layout, which holds a MyIntegralItemViewModel.
 * It exposes the ivMedal and tvMedal views directly and offers inflate and bind entry points; the
 * shorter forms pass DataBindingUtil's default component to the component-taking forms.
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

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.integral.MyIntegralItemViewModel;

public abstract class LayIntegralItemBinding extends ViewDataBinding {

  @Bindable
  protected MyIntegralItemViewModel mViewModel;
  /**
   * Exposed so callers can reach the medal image without a view lookup; it is set once in the
   * constructor.
   */
  @NonNull
  public final ImageView ivMedal;
  @NonNull
  public final TextView tvMedal;
  /**
   * The concrete subclass passes in the two views it finds while mapping the layout.
   */
  protected LayIntegralItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMedal, TextView tvMedal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMedal = ivMedal;
    this.tvMedal = tvMedal;
  }

  /**
   * The concrete subclass stores the view model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MyIntegralItemViewModel viewModel);

  @Nullable
  public MyIntegralItemViewModel getViewModel() { return mViewModel; }

  @NonNull
  public static LayIntegralItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated root to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayIntegralItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayIntegralItemBinding>inflateInternal(inflater, R.layout.lay_integral_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayIntegralItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayIntegralItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<LayIntegralItemBinding>inflateInternal(inflater, R.layout.lay_integral_item, null, false, component);
  }

  public static LayIntegralItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayIntegralItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from lay_integral_item; a view from another layout cannot produce
    // this binding type.
    return (LayIntegralItemBinding)bind(component, view, R.layout.lay_integral_item);
  }
}
