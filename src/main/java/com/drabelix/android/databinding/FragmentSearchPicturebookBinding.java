/*
 * Declares the data binding for the picture-book search layout. It holds the refresh layout view,
 * the bindable view model and list adapter, and static factories that inflate or bind
 * fragment_search_picturebook. FragmentSearchPicturebookBindingImpl implements the abstract
 * setters: each records which value changed and requests a rebind that pushes the new state into
 * the views. The getters return the field as last stored, so they read null until a setter runs.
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
import com.drabelix.android.ui.main.imagination.search.picturebook.SearchPictureBookItemViewModel;
import com.drabelix.android.ui.main.imagination.search.picturebook.SearchPictureBookViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentSearchPicturebookBinding extends ViewDataBinding {
  /**
   * Only the refresh layout is public; the list view stays private in the implementation, so
   * outside code reaches the list through the adapter or the view model.
   */
  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @Bindable
  protected SearchPictureBookViewModel mViewModel;

  @Bindable
  protected BindingRecyclerViewAdapter<SearchPictureBookItemViewModel> mAdapter;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the implementation passes 2,
   * one slot for the item list and one for the empty-state value.
   */
  protected FragmentSearchPicturebookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(@Nullable SearchPictureBookViewModel viewModel);

  @Nullable
  public SearchPictureBookViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(
      @Nullable BindingRecyclerViewAdapter<SearchPictureBookItemViewModel> adapter);

  @Nullable
  public BindingRecyclerViewAdapter<SearchPictureBookItemViewModel> getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentSearchPicturebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so a component set globally through
    // DataBindingUtil applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchPicturebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the root only supplies layout parameters, and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<FragmentSearchPicturebookBinding>inflateInternal(inflater, R.layout.fragment_search_picturebook, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchPicturebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchPicturebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no parent layout parameters until it is added to
    // a container.
    return ViewDataBinding.<FragmentSearchPicturebookBinding>inflateInternal(inflater, R.layout.fragment_search_picturebook, null, false, component);
  }

  public static FragmentSearchPicturebookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchPicturebookBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Maps an already inflated view tree to this binding by layout id; the cast relies on the view
    // coming from fragment_search_picturebook.
    return (FragmentSearchPicturebookBinding)bind(component, view, R.layout.fragment_search_picturebook);
  }
}
