/*
 * Declares the typed binding for one comment row, with static inflate and bind methods for
 * R.layout.lay_information_item_comment. It holds two bindable variables: a list adapter for the
 * comment's child replies and an ItemCommentViewModel. Callers obtain the binding from one of the
 * static methods, then supply both variables through the abstract setters. The getters return
 * whatever value was last stored.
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
import com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentChildViewModel;
import com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding for one comment row (R.layout.lay_information_item_comment) with its child-reply
 * adapter and the ItemCommentViewModel.
 */
public abstract class LayInformationItemCommentBinding extends ViewDataBinding {
  @Bindable
  protected BindingRecyclerViewAdapter<ItemCommentChildViewModel> mAdapter;

  @Bindable
  protected ItemCommentViewModel mViewModel;

  protected LayInformationItemCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAdapter(
      @Nullable BindingRecyclerViewAdapter<ItemCommentChildViewModel> adapter);

  @Nullable
  public BindingRecyclerViewAdapter<ItemCommentChildViewModel> getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable ItemCommentViewModel viewModel);

  @Nullable
  public ItemCommentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayInformationItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The overloads that take a component are marked
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayInformationItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<LayInformationItemCommentBinding>inflateInternal(inflater, R.layout.lay_information_item_comment, root, attachToRoot, component);
  }

  @NonNull
  public static LayInformationItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayInformationItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<LayInformationItemCommentBinding>inflateInternal(inflater, R.layout.lay_information_item_comment, null, false, component);
  }

  @NonNull
  public static LayInformationItemCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayInformationItemCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from lay_information_item_comment.
    return (LayInformationItemCommentBinding)bind(component, view, R.layout.lay_information_item_comment);
  }
}
