/*
 * Gives typed access to the search history row layout and its view model. Every static inflate and
 * bind factory resolves to R.layout.lay_search_history_item through ViewDataBinding, and the
 * concrete subclass supplies setViewModel and the view updates. A caller inflates or binds once,
 * then sets a SearchHistoryItemViewModel, which getViewModel returns afterwards, or null before
 * that.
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
import com.drabelix.android.ui.main.imagination.search.SearchHistoryItemViewModel;

/**
 * Binding for one search history entry (R.layout.lay_search_history_item) and its
 * SearchHistoryItemViewModel.
 */
public abstract class LaySearchHistoryItemBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setViewModel; getViewModel returns it as is.
   */
  @Bindable
  protected SearchHistoryItemViewModel mViewModel;

  protected LaySearchHistoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SearchHistoryItemViewModel viewModel);

  @Nullable
  public SearchHistoryItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the row is added to root; with false it stays detached and root only
   * supplies layout parameters.
   */
  @NonNull
  public static LaySearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LaySearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LaySearchHistoryItemBinding>inflateInternal(inflater, R.layout.lay_search_history_item, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller must add the row to a container itself.
   */
  @NonNull
  public static LaySearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LaySearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LaySearchHistoryItemBinding>inflateInternal(inflater, R.layout.lay_search_history_item, null, false, component);
  }

  /**
   * The view must come from R.layout.lay_search_history_item, since the result is cast to this
   * type.
   */
  @NonNull
  public static LaySearchHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LaySearchHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LaySearchHistoryItemBinding)bind(component, view, R.layout.lay_search_history_item);
  }
}
