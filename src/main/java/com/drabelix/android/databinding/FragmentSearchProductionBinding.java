/*
 * Declares the data binding for the production search layout, exposing its list and refresh layout
 * views and one bindable view model, with static factories that inflate or bind
 * fragment_search_production. FragmentSearchProductionBindingImpl implements setViewModel. There
 * is no adapter variable: the implementation takes the list's adapter from the view model.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.imagination.search.producion.SearchProductionViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class FragmentSearchProductionBinding extends ViewDataBinding {
  /**
   * Both views are public, so callers can reach the list and the refresh layout directly.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @Bindable
  protected SearchProductionViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the implementation passes 2,
   * for the item list and the empty-state value.
   */
  protected FragmentSearchProductionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(@Nullable SearchProductionViewModel viewModel);

  @Nullable
  public SearchProductionViewModel getViewModel() {
    // Returns the value last passed to setViewModel, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so a component set globally through
    // DataBindingUtil applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the parent only supplies layout parameters and the caller adds
    // the returned root itself.
    return ViewDataBinding.<FragmentSearchProductionBinding>inflateInternal(inflater, R.layout.fragment_search_production, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchProductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root without parent layout parameters until it is added to a
    // container.
    return ViewDataBinding.<FragmentSearchProductionBinding>inflateInternal(inflater, R.layout.fragment_search_production, null, false, component);
  }

  public static FragmentSearchProductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchProductionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view tree having been inflated from fragment_search_production.
    return (FragmentSearchProductionBinding)bind(component, view, R.layout.fragment_search_production);
  }
}
