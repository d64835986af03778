/*
 * Gives typed access to the course list layout: the app bar, two recycler views and the refresh
 * layout are final fields set once by a subclass constructor, and a view model plus two recycler
 * adapters are bindable variables that subclasses store through the abstract setters. The static
 * inflate and bind methods create or wrap the view tree for R.layout.fragment_course and return
 * the binding the library picks for it. Callers then set the variables.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.drabelix.android.R;
import com.drabelix.android.ui.main.course.CourseItemViewModel;
import com.drabelix.android.ui.main.course.CourseTypeItemViewModel;
import com.drabelix.android.ui.main.course.CourseViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentCourseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  /**
   * Null until setViewModel runs; the getter only returns this field and never creates a model.
   */
  @Bindable
  protected CourseViewModel mViewModel;

  @Bindable
  protected BindingRecyclerViewAdapter<CourseTypeItemViewModel> mAdapterType;

  @Bindable
  protected BindingRecyclerViewAdapter<CourseItemViewModel> mAdapter;

  /**
   * The views come already located by the caller and are only stored here; _localFieldCount tells
   * the base class how many observable sources it may watch.
   */
  protected FragmentCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, RecyclerView recyclerType, RecyclerView recyclerView,
      TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.recyclerType = recyclerType;
    this.recyclerView = recyclerView;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(@Nullable CourseViewModel viewModel);

  @Nullable
  public CourseViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapterType(
      @Nullable BindingRecyclerViewAdapter<CourseTypeItemViewModel> adapterType);

  @Nullable
  public BindingRecyclerViewAdapter<CourseTypeItemViewModel> getAdapterType() {
    return mAdapterType;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter<CourseItemViewModel> adapter);

  @Nullable
  public BindingRecyclerViewAdapter<CourseItemViewModel> getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_course, attaching it to root only when attachToRoot is
    // true, and returns its binding.
    return ViewDataBinding.<FragmentCourseBinding>inflateInternal(inflater, R.layout.fragment_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false, so the root view comes back detached and without parent layout params.
    return ViewDataBinding.<FragmentCourseBinding>inflateInternal(inflater, R.layout.fragment_course, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_course instead of inflating again.
   */
  public static FragmentCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, hence the cast.
    return (FragmentCourseBinding)bind(component, view, R.layout.fragment_course);
  }
}
