/*
 * Gives typed access to the layout R.layout.lay_userdetail_productionclient_item for one work on
 * the user detail page. Static factories either inflate that layout or wrap a view that already
 * shows it, and return this abstract type. The ProductionClientItemViewModel is kept in
 * mViewModel. A concrete subclass implements setViewModel, which is the only way to change the
 * model and have the views rebound; getViewModel only reads the field.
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
import com.drabelix.android.ui.main.my.userdetail.ProductionClientItemViewModel;

/**
 * Binding for one work on the user page (R.layout.lay_userdetail_productionclient_item) and its
 * ProductionClientItemViewModel.
 */
public abstract class LayUserdetailProductionclientItemBinding extends ViewDataBinding {
  /**
   * Bindable, so replacing the model can be announced under BR.viewModel; it is null until
   * setViewModel is called.
   */
  @Bindable
  protected ProductionClientItemViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will watch.
   */
  protected LayUserdetailProductionclientItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass decides how a new or null model marks the views dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ProductionClientItemViewModel viewModel);

  /**
   * Returns whatever was last set, or null before any set.
   */
  @Nullable
  public ProductionClientItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the view.
   */
  @NonNull
  public static LayUserdetailProductionclientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here, and the layout id is fixed, so only the productionclient
   * layout can come back.
   */
  @NonNull
  @Deprecated
  public static LayUserdetailProductionclientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayUserdetailProductionclientItemBinding>inflateInternal(inflater, R.layout.lay_userdetail_productionclient_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view gets no layout parameters until it is added to a container.
   */
  @NonNull
  public static LayUserdetailProductionclientItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static LayUserdetailProductionclientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayUserdetailProductionclientItemBinding>inflateInternal(inflater, R.layout.lay_userdetail_productionclient_item, null, false, component);
  }

  /**
   * The view must be the root of R.layout.lay_userdetail_productionclient_item, since the lookup
   * is keyed by that layout id.
   */
  @NonNull
  public static LayUserdetailProductionclientItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base lookup returns a general binding, which is cast to this type; a view from another
   * layout fails here.
   */
  @NonNull
  @Deprecated
  public static LayUserdetailProductionclientItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayUserdetailProductionclientItemBinding)bind(component, view, R.layout.lay_userdetail_productionclient_item);
  }
}
