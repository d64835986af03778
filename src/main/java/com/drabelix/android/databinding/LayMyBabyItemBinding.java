/*
 * Binds the lay_my_baby_item layout to a MyBabyItemViewModel. The static inflate and bind methods
 * create an instance for the layout id, and a subclass implements setViewModel to push the model's
 * values into the views. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which do the actual work.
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
import com.drabelix.android.ui.main.course.watch.addproduction.MyBabyItemViewModel;

public abstract class LayMyBabyItemBinding extends ViewDataBinding {
  /**
   * Only a subclass's setViewModel assigns this, so getViewModel returns null until a model has
   * been set.
   */
  @Bindable
  protected MyBabyItemViewModel mViewModel;

  protected LayMyBabyItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MyBabyItemViewModel viewModel);

  @Nullable
  public MyBabyItemViewModel getViewModel() {
    return mViewModel;
  }

  public static LayMyBabyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayMyBabyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayMyBabyItemBinding>inflateInternal(inflater, R.layout.lay_my_baby_item, root, attachToRoot, component);
  }

  public static LayMyBabyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayMyBabyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<LayMyBabyItemBinding>inflateInternal(inflater, R.layout.lay_my_baby_item, null, false, component);
  }

  public static LayMyBabyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayMyBabyItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayMyBabyItemBinding)bind(component, view, R.layout.lay_my_baby_item);
  }
}
