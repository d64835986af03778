/*
 * Declares the binding for R.layout.dialog_buy_clazz, which exposes no views, only a bindable
 * BuyClazzViewModel whose setter a concrete subclass supplies. The inflate and bind methods
 * resolve to ViewDataBinding's inflateInternal or bind for that layout, and the short forms pass
 * DataBindingUtil's default component.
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
import com.drabelix.android.ui.dialog.pay.BuyClazzViewModel;

public abstract class DialogBuyClazzBinding extends ViewDataBinding {
  /**
   * getViewModel returns this field; it stays null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected BuyClazzViewModel mViewModel;

  protected DialogBuyClazzBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable BuyClazzViewModel viewModel);

  @Nullable
  public BuyClazzViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogBuyClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBuyClazzBinding>inflateInternal(inflater, R.layout.dialog_buy_clazz, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBuyClazzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached and no parent's layout parameters
    // are applied to it.
    return ViewDataBinding.<DialogBuyClazzBinding>inflateInternal(inflater, R.layout.dialog_buy_clazz, null, false, component);
  }

  @NonNull
  public static DialogBuyClazzBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyClazzBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, which should come from the dialog_buy_clazz layout.
    return (DialogBuyClazzBinding)bind(component, view, R.layout.dialog_buy_clazz);
  }
}
