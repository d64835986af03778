/*
 * Declares the typed binding for fragment_my_offline_shotlist. It exposes the refresh layout as a
 * public field and holds two bindable variables: a ShotListViewModel and a
 * BindingRecyclerViewAdapter of ShotListItemViewModel items. The setters are left to the subclass,
 * which marks the matching dirty bit, and the getters return the stored values. The static inflate
 * and bind methods resolve this layout id and fall back to DataBindingUtil's default component
 * when none is given.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListItemViewModel;
import com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentMyOfflineShotlistBinding extends ViewDataBinding {
  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @Bindable
  protected ShotListViewModel mViewModel;

  @Bindable
  protected BindingRecyclerViewAdapter<ShotListItemViewModel> mAdapter;

  protected FragmentMyOfflineShotlistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(ShotListViewModel viewModel);

  public abstract void setAdapter(BindingRecyclerViewAdapter<ShotListItemViewModel> adapter);

  public ShotListViewModel getViewModel() {
    return mViewModel;
  }

  public BindingRecyclerViewAdapter<ShotListItemViewModel> getAdapter() {
    return mAdapter;
  }

  /**
   * The returned binding's root is the inflated layout; when attachToRoot is true that root is
   * also added to root.
   */
  public static FragmentMyOfflineShotlistBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyOfflineShotlistBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentMyOfflineShotlistBinding>inflateInternal(inflater, R.layout.fragment_my_offline_shotlist, root, attachToRoot, component);
  }

  public static FragmentMyOfflineShotlistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyOfflineShotlistBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent, so the caller must attach the root view itself.
    return ViewDataBinding.<FragmentMyOfflineShotlistBinding>inflateInternal(inflater, R.layout.fragment_my_offline_shotlist, null, false, component);
  }

  public static FragmentMyOfflineShotlistBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyOfflineShotlistBinding bind(View view, Object component) {
    // The cast is valid only when view is the root of this layout.
    return (FragmentMyOfflineShotlistBinding)bind(component, view, R.layout.fragment_my_offline_shotlist);
  }
}
