/*
 * Declares the typed holder for the user picture-book layout: it keeps the recycler view and
 * refresh layout, holds the bindable adapter and view model that a subclass's setters fill, and
 * offers static inflate and bind factories that all resolve R.layout.fragment_user_picturebook. A
 * caller gets an instance from one of the factories, then calls setViewModel so the subclass can
 * push data into the views.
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
import com.drabelix.android.ui.main.my.userdetail.picturebook.UserPictureViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentUserPicturebookBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  /**
   * Filled only through setAdapter in a subclass; getAdapter returns null until then.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected UserPictureViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass watches; the views arrive already
   * found in the inflated tree.
   */
  protected FragmentUserPicturebookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable UserPictureViewModel viewModel);

  @Nullable
  public UserPictureViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters and the inflated view is not added to it.
   */
  @NonNull
  public static FragmentUserPicturebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserPicturebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserPicturebookBinding>inflateInternal(inflater, R.layout.fragment_user_picturebook, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so no container supplies layout parameters.
   */
  @NonNull
  public static FragmentUserPicturebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserPicturebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserPicturebookBinding>inflateInternal(inflater, R.layout.fragment_user_picturebook, null, false, component);
  }

  /**
   * The view must come from fragment_user_picturebook, since that layout id selects which binding
   * class wraps it.
   */
  @NonNull
  public static FragmentUserPicturebookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserPicturebookBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserPicturebookBinding)bind(component, view, R.layout.fragment_user_picturebook);
  }
}
