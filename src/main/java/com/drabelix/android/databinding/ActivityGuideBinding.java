/*
 * Declares the binding type for the activity_guide layout. It exposes the banner and top views and
 * holds the GuideViewModel that the concrete subclass reads when it rebinds. Its factory methods
 * inflate that layout or bind an existing view. The overloads that take no component pass
 * DataBindingUtil's default component to the variants that call inflateInternal or bind with
 * R.layout.activity_guide.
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.drabelix.android.R;
import com.drabelix.android.ui.guide.GuideViewModel;

public abstract class ActivityGuideBinding extends ViewDataBinding {
  @NonNull
  public final BGABanner banner;

  @NonNull
  public final View topView;

  @Bindable
  protected GuideViewModel mViewModel;

  /**
   * Receives the banner and top view already located by the subclass constructor, which takes them
   * from the mapped view array.
   */
  protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BGABanner banner, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.topView = topView;
  }

  /**
   * Abstract so the concrete subclass can store the model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable GuideViewModel viewModel);

  @Nullable
  public GuideViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated root is returned without being attached.
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, null, false, component);
  }

  public static ActivityGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for activity_guide from the given view; the cast assumes the view came
    // from that layout.
    return (ActivityGuideBinding)bind(component, view, R.layout.activity_guide);
  }
}
