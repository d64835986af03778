/*
 * Declares the binding type for the layout shown when a medal is not yet held, as the none package
 * name suggests. It keeps the bindable view model and leaves setViewModel to the concrete binding.
 * Its static methods inflate R.layout.fragment_mymedal_none or bind an existing view. The
 * overloads without a component argument forward DataBindingUtil's default component to the
 * deprecated ones that do the work.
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
import com.drabelix.android.ui.main.my.medal.none.MyMedalNoneViewModel;

public abstract class FragmentMymedalNoneBinding extends ViewDataBinding {
  /**
   * The field is protected so the subclass's setViewModel can store it. getViewModel returns the
   * last value set, possibly null.
   */
  @Bindable
  protected MyMedalNoneViewModel mViewModel;

  protected FragmentMymedalNoneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MyMedalNoneViewModel viewModel);

  @Nullable
  public MyMedalNoneViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * If attachToRoot is true, the new view is added to root. A null root means the view gets no
   * parent layout params.
   */
  @NonNull
  public static FragmentMymedalNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMymedalNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentMymedalNoneBinding>inflateInternal(inflater, R.layout.fragment_mymedal_none, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentMymedalNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMymedalNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentMymedalNoneBinding>inflateInternal(inflater, R.layout.fragment_mymedal_none, null, false, bindingComponent);
  }

  /**
   * Attaches a binding to a view already inflated from this layout.
   */
  @NonNull
  public static FragmentMymedalNoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMymedalNoneBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on this layout id producing a binding of this type.
    return (FragmentMymedalNoneBinding)bind(bindingComponent, view, R.layout.fragment_mymedal_none);
  }
}
