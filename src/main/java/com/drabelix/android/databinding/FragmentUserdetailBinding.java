/*
 * Declares the binding type for the fragment_userdetail layout, which exposes no view fields, only
 * a bindable UserDetailViewModel kept in mViewModel. Callers obtain an instance through the
 * inflate and bind factories; the overloads without a component argument supply DataBindingUtil's
 * default component and forward to the deprecated versions, which call the base class with this
 * layout id.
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
import com.drabelix.android.ui.main.my.userdetail.UserDetailViewModel;

public abstract class FragmentUserdetailBinding extends ViewDataBinding {
  @Bindable
  protected UserDetailViewModel mViewModel;

  /**
   * No view references are taken here, so only the local observable field count is forwarded.
   */
  protected FragmentUserdetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * getViewModel returns mViewModel, which is null until set.
   */
  public abstract void setViewModel(@Nullable UserDetailViewModel viewModel);

  @Nullable
  public UserDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUserdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserdetailBinding>inflateInternal(inflater, R.layout.fragment_userdetail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, using the given component.
    return ViewDataBinding.<FragmentUserdetailBinding>inflateInternal(inflater, R.layout.fragment_userdetail, null, false, component);
  }

  public static FragmentUserdetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserdetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the base class's result to this
    // type.
    return (FragmentUserdetailBinding)bind(component, view, R.layout.fragment_userdetail);
  }
}
