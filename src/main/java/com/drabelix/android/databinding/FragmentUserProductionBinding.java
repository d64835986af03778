/*
 * Declares the typed holder for the user production layout: it keeps the recycler view, title text
 * and refresh layout, holds the bindable view model that a subclass's setViewModel fills, and
 * offers static inflate and bind factories that all resolve R.layout.fragment_user_production. A
 * caller gets an instance from one of the factories, then calls setViewModel so the subclass can
 * push data into the views.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.userdetail.production.UserProductionViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class FragmentUserProductionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  /**
   * Filled only through setViewModel in a subclass; getViewModel returns null until then.
   */
  @Bindable
  protected UserProductionViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass watches; the three views arrive
   * already found in the inflated tree.
   */
  protected FragmentUserProductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvTitle, TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(@Nullable UserProductionViewModel viewModel);

  @Nullable
  public UserProductionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentUserProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserProductionBinding>inflateInternal(inflater, R.layout.fragment_user_production, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so no container supplies layout parameters.
   */
  @NonNull
  public static FragmentUserProductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserProductionBinding>inflateInternal(inflater, R.layout.fragment_user_production, null, false, component);
  }

  /**
   * The view must come from fragment_user_production, since that layout id selects which binding
   * class wraps it.
   */
  @NonNull
  public static FragmentUserProductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserProductionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserProductionBinding)bind(component, view, R.layout.fragment_user_production);
  }
}
