/*
 * Declares the typed binding for the fragment_clazz_steps layout. It exposes the layout's WebView
 * and holds a ClazzStepsViewModel variable. Its static factories either inflate the layout or
 * attach to a view already inflated from it. Every factory passes R.layout.fragment_clazz_steps to
 * ViewDataBinding, and the object returned is the subclass that implements setViewModel.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.course.watch.steps.ClazzStepsViewModel;

public abstract class FragmentClazzStepsBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * Written by the subclass's setViewModel. getViewModel returns null until one is set.
   */
  @Bindable
  protected ClazzStepsViewModel mViewModel;

  protected FragmentClazzStepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable ClazzStepsViewModel viewModel);

  @Nullable
  public ClazzStepsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentClazzStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClazzStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot as true adds the inflated layout to root.
    return ViewDataBinding.<FragmentClazzStepsBinding>inflateInternal(inflater, R.layout.fragment_clazz_steps, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClazzStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClazzStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentClazzStepsBinding>inflateInternal(inflater, R.layout.fragment_clazz_steps, null, false, component);
  }

  public static FragmentClazzStepsBinding bind(@NonNull View view) {
    // Expects a view inflated from fragment_clazz_steps.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClazzStepsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClazzStepsBinding)bind(component, view, R.layout.fragment_clazz_steps);
  }
}
