/*
 * Holds the views and view-model slot of the lay_course_item layout, along with factory methods
 * that either inflate that layout or attach to one already inflated. A concrete subclass supplies
 * setViewModel and the binding work, and callers obtain instances through inflate or bind.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.course.CourseItemViewModel;

public abstract class LayCourseItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout layPrice;

  @NonNull
  public final LinearLayout layTag;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvLearnCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read back by getViewModel.
   */
  @Bindable
  protected CourseItemViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observable listeners, and the six views are
   * stored as given.
   */
  protected LayCourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, LinearLayout layPrice, LinearLayout layTag, TextView tvApply,
      TextView tvLearnCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.layPrice = layPrice;
    this.layTag = layTag;
    this.tvApply = tvApply;
    this.tvLearnCount = tvLearnCount;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable CourseItemViewModel viewModel);

  @Nullable
  public CourseItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true, the inflated view is added
   * to root.
   */
  @NonNull
  public static LayCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.lay_course_item through the base class, which returns the binding for that
    // layout.
    return ViewDataBinding.<LayCourseItemBinding>inflateInternal(inflater, R.layout.lay_course_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the inflated view is not attached to anything.
    return ViewDataBinding.<LayCourseItemBinding>inflateInternal(inflater, R.layout.lay_course_item, null, false, bindingComponent);
  }

  @NonNull
  public static LayCourseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayCourseItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be the root of a lay_course_item layout, and the result is cast to this type.
    return (LayCourseItemBinding)bind(bindingComponent, view, R.layout.lay_course_item);
  }
}
