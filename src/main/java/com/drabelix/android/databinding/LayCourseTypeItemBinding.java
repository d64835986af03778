/*
 * Declares the binding type for the lay_course_type_item layout. It holds the @Bindable
 * CourseTypeItemViewModel and offers static factories that either inflate that layout or attach to
 * an already inflated view. Subclasses implement setViewModel; LayCourseTypeItemBindingImpl in
 * this package stores the model and schedules a rebind.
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
import com.drabelix.android.ui.main.course.CourseTypeItemViewModel;

public abstract class LayCourseTypeItemBinding extends ViewDataBinding {
  @Bindable
  protected CourseTypeItemViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass listens to; the subclass in this
   * package passes 1.
   */
  protected LayCourseTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable CourseTypeItemViewModel viewModel);

  @Nullable
  public CourseTypeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayCourseTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil; when attachToRoot is false, root
    // only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayCourseTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayCourseTypeItemBinding>inflateInternal(inflater, R.layout.lay_course_type_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayCourseTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayCourseTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout params from a container and is not attached.
    return ViewDataBinding.<LayCourseTypeItemBinding>inflateInternal(inflater, R.layout.lay_course_type_item, null, false, component);
  }

  @NonNull
  public static LayCourseTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayCourseTypeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind for the lay_course_type_item layout id, so the view must
    // come from that layout.
    return (LayCourseTypeItemBinding)bind(component, view, R.layout.lay_course_type_item);
  }
}
