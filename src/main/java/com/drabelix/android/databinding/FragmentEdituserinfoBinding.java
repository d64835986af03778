/*
 * Declares the binding type for the fragment_edituserinfo layout, with a single bindable
 * EditUserInfoViewModel. Its static inflate and bind methods are the entry points for creating a
 * binding. The overloads without a component argument pass DataBindingUtil's default component to
 * the deprecated overloads. Those then inflate or bind against R.layout.fragment_edituserinfo and
 * cast the result to this type.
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
import com.drabelix.android.ui.main.my.userdetail.edituser.EditUserInfoViewModel;

public abstract class FragmentEdituserinfoBinding extends ViewDataBinding {
  /**
   * Read back by getViewModel. Only the subclass decides how it is written and how views react.
   */
  @Bindable
  protected EditUserInfoViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass may register.
   */
  protected FragmentEdituserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable EditUserInfoViewModel viewModel);

  public EditUserInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Whether the view is attached to root follows attachToRoot. root may be null when attachToRoot
   * is false.
   */
  @NonNull
  public static FragmentEdituserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEdituserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentEdituserinfoBinding)ViewDataBinding.<FragmentEdituserinfoBinding>inflateInternal(inflater, R.layout.fragment_edituserinfo, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentEdituserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEdituserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentEdituserinfoBinding)ViewDataBinding.<FragmentEdituserinfoBinding>inflateInternal(inflater, R.layout.fragment_edituserinfo, null, false, component);
  }

  /**
   * Binds an existing view that was inflated from fragment_edituserinfo. The cast fails if the
   * view came from another layout's binding.
   */
  public static FragmentEdituserinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEdituserinfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEdituserinfoBinding)bind(component, view, R.layout.fragment_edituserinfo);
  }
}
