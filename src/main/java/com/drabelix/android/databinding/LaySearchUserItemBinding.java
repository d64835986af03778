/*
 * Gives typed access to the user search result layout. Static factories either inflate
 * R.layout.lay_search_user_item or wrap a view that already shows it, and they return this
 * abstract type backed by a concrete subclass. mViewModel holds the SearchUserItemViewModel. The
 * subclass's setViewModel is the only path that changes it and triggers a rebind, while
 * getViewModel only reads it.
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
import com.drabelix.android.ui.main.imagination.search.user.SearchUserItemViewModel;

/**
 * Binding for one user search result (R.layout.lay_search_user_item) and its
 * SearchUserItemViewModel.
 */
public abstract class LaySearchUserItemBinding extends ViewDataBinding {
  /**
   * Bindable so a change can be announced under BR.viewModel. It is null until set, and the bound
   * avatar and texts then receive null.
   */
  @Bindable
  protected SearchUserItemViewModel mViewModel;

  /**
   * The user subclass passes 1 here, for the single observed field viewModel.bean.
   */
  protected LaySearchUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model, set a dirty bit and request a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable SearchUserItemViewModel viewModel);

  @Nullable
  public SearchUserItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root is only used for layout parameters.
   */
  @NonNull
  public static LaySearchUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here, and the layout id is fixed.
   */
  @NonNull
  @Deprecated
  public static LaySearchUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LaySearchUserItemBinding>inflateInternal(inflater, R.layout.lay_search_user_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view has no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static LaySearchUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LaySearchUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LaySearchUserItemBinding>inflateInternal(inflater, R.layout.lay_search_user_item, null, false, component);
  }

  /**
   * The view has to come from R.layout.lay_search_user_item, since the lookup uses that id.
   */
  @NonNull
  public static LaySearchUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The general binding found for the view is cast to this type.
   */
  @NonNull
  @Deprecated
  public static LaySearchUserItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LaySearchUserItemBinding)bind(component, view, R.layout.lay_search_user_item);
  }
}
