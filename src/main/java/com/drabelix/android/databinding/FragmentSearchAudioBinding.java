/*
 * Declares the binding for the fragment_search_audio layout. It holds the refresh layout view, a
 * SearchAudioViewModel and an adapter for SearchAudioItemViewModel items as bindable values, and
 * offers static factories that inflate or bind that layout. The setters are abstract, so the
 * concrete class decides how a new value marks views for rebinding; the getters only return the
 * stored fields. The overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the overloads that take one.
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
import com.drabelix.android.ui.main.imagination.search.audio.SearchAudioItemViewModel;
import com.drabelix.android.ui.main.imagination.search.audio.SearchAudioViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentSearchAudioBinding extends ViewDataBinding {
  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @Bindable
  protected SearchAudioViewModel mViewModel;

  @Bindable
  protected BindingRecyclerViewAdapter<SearchAudioItemViewModel> mAdapter;

  protected FragmentSearchAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TwinklingRefreshLayout twinklingRefreshLayout) {
    // _localFieldCount is the number of observable fields the concrete binding can register
    // listeners on; FragmentSearchAudioBindingImpl passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(@Nullable SearchAudioViewModel viewModel);

  @Nullable
  public SearchAudioViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(
      @Nullable BindingRecyclerViewAdapter<SearchAudioItemViewModel> adapter);

  @Nullable
  public BindingRecyclerViewAdapter<SearchAudioItemViewModel> getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentSearchAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers do not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, while root can still supply
    // layout params when it is not attached.
    return ViewDataBinding.<FragmentSearchAudioBinding>inflateInternal(inflater, R.layout.fragment_search_audio, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is neither attached nor given layout params from a
    // container.
    return ViewDataBinding.<FragmentSearchAudioBinding>inflateInternal(inflater, R.layout.fragment_search_audio, null, false, component);
  }

  public static FragmentSearchAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding system which binding class to build for an already inflated
    // view.
    return (FragmentSearchAudioBinding)bind(component, view, R.layout.fragment_search_audio);
  }
}
