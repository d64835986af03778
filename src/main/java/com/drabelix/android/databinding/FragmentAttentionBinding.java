/*
 * Declares the typed handle for R.layout.fragment_attention. It exposes the refresh layout view,
 * holds the adapter and view model that the layout binds, and offers static factories that inflate
 * or bind the layout. The setters are abstract so the subclass can mark the matching dirty flag
 * and schedule a rebind. The getters only return the last value set.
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
import com.drabelix.android.ui.main.my.attention.AttentionViewModel;
import com.drabelix.android.ui.main.my.attention.UserItemViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Base binding for the list of users one follows; the concrete class holds the view wiring
 * and the dirty-flag logic.
 */
public abstract class FragmentAttentionBinding extends ViewDataBinding {
  /**
   * Final and non-null: assigned once in the constructor from the view that the subclass located
   * in the inflated hierarchy.
   */
  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  /**
   * Read by the subclass during binding. Assign it through setAdapter, because writing the field
   * directly sets no dirty flag and the views would keep the old adapter.
   */
  @Bindable
  protected BindingRecyclerViewAdapter<UserItemViewModel> mAdapter;

  /**
   * Same rule as mAdapter: set it through setViewModel so the subclass notices the change and
   * rebinds.
   */
  @Bindable
  protected AttentionViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register
   * listeners on.
   */
  protected FragmentAttentionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter<UserItemViewModel> adapter);

  @Nullable
  public BindingRecyclerViewAdapter<UserItemViewModel> getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable AttentionViewModel viewModel);

  @Nullable
  public AttentionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot false, the root only
   * supplies layout params and the caller must add the returned view.
   */
  @NonNull
  public static FragmentAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAttentionBinding>inflateInternal(inflater, R.layout.fragment_attention, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root gets no layout params until it is added to one.
   */
  @NonNull
  public static FragmentAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAttentionBinding>inflateInternal(inflater, R.layout.fragment_attention, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.fragment_attention instead of inflating a new one.
   */
  @NonNull
  public static FragmentAttentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAttentionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAttentionBinding)bind(component, view, R.layout.fragment_attention);
  }
}
