/*
 * Declares the binding type for the medal highlight layout. It holds the bindable view model and
 * leaves setViewModel to the concrete binding. Its static methods create a binding for
 * R.layout.fragment_mymedal_highlight or attach one to an existing view. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated ones, which do the
 * real work.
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
import com.drabelix.android.ui.main.my.medal.highlight.MyMedalHighlightViewModel;

public abstract class FragmentMymedalHighlightBinding extends ViewDataBinding {
  /**
   * The field is protected so the subclass's setViewModel can write it. getViewModel returns
   * whatever was last set, which may be null.
   */
  @Bindable
  protected MyMedalHighlightViewModel mViewModel;

  protected FragmentMymedalHighlightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MyMedalHighlightViewModel viewModel);

  @Nullable
  public MyMedalHighlightViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root. A null root gives no parent
   * layout params.
   */
  @NonNull
  public static FragmentMymedalHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMymedalHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentMymedalHighlightBinding>inflateInternal(inflater, R.layout.fragment_mymedal_highlight, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the binding's root
   * view itself.
   */
  @NonNull
  public static FragmentMymedalHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMymedalHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentMymedalHighlightBinding>inflateInternal(inflater, R.layout.fragment_mymedal_highlight, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentMymedalHighlightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMymedalHighlightBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes that the binding created for this layout id is of this type.
    return (FragmentMymedalHighlightBinding)bind(bindingComponent, view, R.layout.fragment_mymedal_highlight);
  }
}
