/*
 * Declares the typed binding for the get-course item layout. Its static inflate and bind methods
 * create or attach a binding for R.layout.lay_getcourse_item. The view model handed to
 * setViewModel is kept in mViewModel for the concrete subclass to read when it rebinds. Callers
 * first obtain the binding from one of the static methods, then supply the view model.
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

/**
 * Binding for one course in the get-course dialog (R.layout.lay_getcourse_item) and its
 * GetCourseItemViewModel.
 */
public abstract class LayGetcourseItemBinding extends ViewDataBinding {
  @Bindable
  protected GetCourseItemViewModel mViewModel;

  protected LayGetcourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable GetCourseItemViewModel viewModel);

  @Nullable
  public GetCourseItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayGetcourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component. The overloads that take a component explicitly are
    // marked deprecated, so new callers use this one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayGetcourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayGetcourseItemBinding>inflateInternal(inflater, R.layout.lay_getcourse_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayGetcourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayGetcourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<LayGetcourseItemBinding>inflateInternal(inflater, R.layout.lay_getcourse_item, null, false, component);
  }

  @NonNull
  public static LayGetcourseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayGetcourseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from lay_getcourse_item.
    return (LayGetcourseItemBinding)bind(component, view, R.layout.lay_getcourse_item);
  }
}
