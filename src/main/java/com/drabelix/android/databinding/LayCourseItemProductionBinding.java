/*
 * Declares the abstract binding for the lay_course_item_production layout. It holds the
 * ItemProductionViewModel that a subclass binds through setViewModel, and it offers static inflate
 * and bind factories. Every factory ends in ViewDataBinding.inflateInternal or bind with that
 * layout id, and the forms without a component fill in DataBindingUtil's default one.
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
import com.drabelix.android.ui.main.course.watch.ItemProductionViewModel;

public abstract class LayCourseItemProductionBinding extends ViewDataBinding {
  @Bindable
  protected ItemProductionViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass registers;
   * LayCourseItemProductionBindingImpl passes 1.
   */
  protected LayCourseItemProductionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ItemProductionViewModel viewModel);

  @Nullable
  public ItemProductionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayCourseItemProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayCourseItemProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayCourseItemProductionBinding>inflateInternal(inflater, R.layout.lay_course_item_production, root, attachToRoot, component);
  }

  @NonNull
  public static LayCourseItemProductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayCourseItemProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<LayCourseItemProductionBinding>inflateInternal(inflater, R.layout.lay_course_item_production, null, false, component);
  }

  public static LayCourseItemProductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayCourseItemProductionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which layout the view comes from, and the result is cast to this
    // type.
    return (LayCourseItemProductionBinding)bind(component, view, R.layout.lay_course_item_production);
  }
}
