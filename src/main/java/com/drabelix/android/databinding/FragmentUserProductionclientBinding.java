/*
 * Declares the binding type for the fragment_user_productionclient layout: it keeps the
 * RecyclerView, title TextView and TwinklingRefreshLayout handed in by a subclass, plus the
 * bindable UserProductionClientViewModel. The static inflate and bind methods are the entry
 * points; each overload without a component argument fetches DataBindingUtil's default component
 * and forwards to the deprecated overload, which calls the base class with this layout id and
 * returns the result as this type.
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
import com.drabelix.android.ui.main.my.userdetail.productionclient.UserProductionClientViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class FragmentUserProductionclientBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @Bindable
  protected UserProductionClientViewModel mViewModel;

  /**
   * The subclass passes its local observable field count and the views it found, in this order.
   */
  protected FragmentUserProductionclientBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView tvTitle,
      TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  /**
   * Left to the subclass, which stores the value in mViewModel and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable UserProductionClientViewModel viewModel);

  @Nullable
  public UserProductionClientViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUserProductionclientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserProductionclientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is not added to root, though root is still passed
    // to the inflater.
    return ViewDataBinding.<FragmentUserProductionclientBinding>inflateInternal(inflater, R.layout.fragment_user_productionclient, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserProductionclientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserProductionclientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached.
    return ViewDataBinding.<FragmentUserProductionclientBinding>inflateInternal(inflater, R.layout.fragment_user_productionclient, null, false, component);
  }

  public static FragmentUserProductionclientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserProductionclientBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view tree of this layout; the base method's result is cast to this type.
    return (FragmentUserProductionclientBinding)bind(component, view, R.layout.fragment_user_productionclient);
  }
}
