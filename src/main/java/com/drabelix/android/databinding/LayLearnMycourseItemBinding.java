/*
 * Declares the typed binding for one of my courses on the Learn tab. Its static inflate and bind
 * methods create or attach a binding for R.layout.lay_learn_mycourse_item. The
 * MyCourseItemViewModel passed to setViewModel is held in mViewModel for the concrete subclass to
 * read when it rebinds. Callers obtain the binding first, then supply the view model.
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
import com.drabelix.android.ui.main.learn.MyCourseItemViewModel;

/**
 * Binding for one of my courses on the Learn tab (R.layout.lay_learn_mycourse_item) and its
 * MyCourseItemViewModel.
 */
public abstract class LayLearnMycourseItemBinding extends ViewDataBinding {
  @Bindable
  protected MyCourseItemViewModel mViewModel;

  protected LayLearnMycourseItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MyCourseItemViewModel viewModel);

  @Nullable
  public MyCourseItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayLearnMycourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The overloads that take a component are marked
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayLearnMycourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayLearnMycourseItemBinding>inflateInternal(inflater, R.layout.lay_learn_mycourse_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayLearnMycourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayLearnMycourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller adds the returned root view itself.
    return ViewDataBinding.<LayLearnMycourseItemBinding>inflateInternal(inflater, R.layout.lay_learn_mycourse_item, null, false, component);
  }

  @NonNull
  public static LayLearnMycourseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayLearnMycourseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from lay_learn_mycourse_item.
    return (LayLearnMycourseItemBinding)bind(component, view, R.layout.lay_learn_mycourse_item);
  }
}
