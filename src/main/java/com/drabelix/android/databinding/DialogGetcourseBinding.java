/*
 * Declares the binding for the dialog_getcourse layout. It exposes no view fields and holds a
 * nullable GetCourseViewModel and item adapter, which a subclass writes through the abstract
 * setters. Factory methods inflate a new view tree or bind an existing one, and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import com.drabelix.android.ui.dialog.getcourse.GetCourseItemViewModel;
import com.drabelix.android.ui.dialog.getcourse.GetCourseViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class DialogGetcourseBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter, which also schedules the rebind; assigning the field directly
   * bypasses that.
   */
  @Bindable
  protected GetCourseViewModel mViewModel;

  @Bindable
  protected BindingRecyclerViewAdapter<GetCourseItemViewModel> mAdapter;

  /**
   * _localFieldCount sizes the slots a subclass uses to watch observable fields.
   */
  protected DialogGetcourseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable GetCourseViewModel viewModel);

  @Nullable
  public GetCourseViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter<GetCourseItemViewModel> adapter);

  @Nullable
  public BindingRecyclerViewAdapter<GetCourseItemViewModel> getAdapter() {
    return mAdapter;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it.
   */
  @NonNull
  public static DialogGetcourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGetcourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGetcourseBinding>inflateInternal(inflater, R.layout.dialog_getcourse, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static DialogGetcourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGetcourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGetcourseBinding>inflateInternal(inflater, R.layout.dialog_getcourse, null, false, component);
  }

  /**
   * Binds a view already inflated from dialog_getcourse rather than inflating a new one.
   */
  @NonNull
  public static DialogGetcourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGetcourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGetcourseBinding)bind(component, view, R.layout.dialog_getcourse);
  }
}
