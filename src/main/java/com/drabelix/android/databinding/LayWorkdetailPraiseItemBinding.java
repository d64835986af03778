/*
 * Declares the binding type for the praise item layout. It holds the bound
 * ItemPraisePeopleViewModel and offers static factories that inflate or bind that layout. Each
 * inflate or bind overload without a component forwards to its deprecated counterpart with
 * DataBindingUtil's default component. That counterpart then calls into ViewDataBinding with
 * R.layout.lay_workdetail_praise_item. The concrete subclass supplies setViewModel and the change
 * tracking.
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
import com.drabelix.android.ui.main.imagination.painting.detail.ItemPraisePeopleViewModel;

public abstract class LayWorkdetailPraiseItemBinding extends ViewDataBinding {
  @Bindable
  protected ItemPraisePeopleViewModel mViewModel;

  protected LayWorkdetailPraiseItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount tells the base class how many observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ItemPraisePeopleViewModel viewModel);

  @Nullable
  public ItemPraisePeopleViewModel getViewModel() {
    return mViewModel;
  }

  public static LayWorkdetailPraiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayWorkdetailPraiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayWorkdetailPraiseItemBinding>inflateInternal(inflater, R.layout.lay_workdetail_praise_item, root, attachToRoot, component);
  }

  public static LayWorkdetailPraiseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayWorkdetailPraiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This form passes a null parent and attachToRoot false, so the returned root is not added to
    // any view group.
    return ViewDataBinding.<LayWorkdetailPraiseItemBinding>inflateInternal(inflater, R.layout.lay_workdetail_praise_item, null, false, component);
  }

  public static LayWorkdetailPraiseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayWorkdetailPraiseItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayWorkdetailPraiseItemBinding)bind(component, view, R.layout.lay_workdetail_praise_item);
  }
}
