/*
 * Declares the binding for the feedback list layout: the refresh layout view it exposes, a
 * bindable view model and item adapter, and static factories that inflate or bind that layout.
 * Each factory overload without a component argument fills in DataBindingUtil's default component
 * and delegates to the overload that takes one. That overload either inflates
 * fragment_feedback_list or binds an existing view to it.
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
import com.drabelix.android.ui.main.my.feedback.FeedbackItemViewModel;
import com.drabelix.android.ui.main.my.feedback.FeedbackListViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Subclasses implement the two setters; the getters only return the protected fields those setters
 * write.
 */
public abstract class FragmentFeedbackListBinding extends ViewDataBinding {
  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @Bindable
  protected FeedbackListViewModel mViewModel;

  @Bindable
  protected BindingRecyclerViewAdapter<FeedbackItemViewModel> mAdapter;

  protected FragmentFeedbackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(@Nullable FeedbackListViewModel viewModel);

  @Nullable
  public FeedbackListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter<FeedbackItemViewModel> adapter);

  @Nullable
  public BindingRecyclerViewAdapter<FeedbackItemViewModel> getAdapter() {
    return mAdapter;
  }

  /**
   * attachToRoot has LayoutInflater's meaning: with true the inflated layout is added to root.
   */
  @NonNull
  public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackListBinding>inflateInternal(inflater, R.layout.fragment_feedback_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned binding's
    // root view into a hierarchy.
    return ViewDataBinding.<FragmentFeedbackListBinding>inflateInternal(inflater, R.layout.fragment_feedback_list, null, false, component);
  }

  /**
   * Binds an already inflated fragment_feedback_list view instead of inflating a new one.
   */
  public static FragmentFeedbackListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFeedbackListBinding)bind(component, view, R.layout.fragment_feedback_list);
  }
}
