/*
 * Abstract binding for the search screen layout. It holds the keyword EditText and the result tab
 * strip and pager, plus two bound variables: a history adapter typed to SearchHistoryItemViewModel
 * rows and the SearchViewModel. The generated subclass implements both setters and reads the
 * stored fields when it rebinds, and the getters return the last value set, or null before any
 * set. Every inflate and bind factory resolves to R.layout.fragment_search, and the short forms
 * pass DataBindingUtil's default component.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.imagination.search.SearchHistoryItemViewModel;
import com.drabelix.android.ui.main.imagination.search.SearchViewModel;
import com.google.android.material.tabs.TabLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding for R.layout.fragment_search: the keyword box, the result tabs and their pager, the
 * history adapter and the SearchViewModel.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText editSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected BindingRecyclerViewAdapter<SearchHistoryItemViewModel> mAdapter;

  /**
   * Set through setViewModel in the subclass and null until then.
   */
  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * Takes views the subclass has already looked up, so these final fields stay fixed for the
   * binding's life.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editSearch, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editSearch = editSearch;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Independent of setViewModel, so the two variables can be supplied in either order.
   */
  public abstract void setAdapter(
      @Nullable BindingRecyclerViewAdapter<SearchHistoryItemViewModel> adapter);

  @Nullable
  public BindingRecyclerViewAdapter<SearchHistoryItemViewModel> getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the root comes back unattached and root only shapes its layout
    // params.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root has no parent layout params.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_search layout for the cast to succeed.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
