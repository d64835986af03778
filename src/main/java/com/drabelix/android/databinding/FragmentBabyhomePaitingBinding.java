/*
 * Declares the view fields and view-model slot for the painting home layout, plus the static entry
 * points that inflate or bind that layout into a binding object. Each inflate and bind overload
 * without a component argument forwards to its deprecated twin with DataBindingUtil's default
 * component. Those twins create the concrete binding through ViewDataBinding using
 * R.layout.fragment_babyhome_paiting. The concrete subclass supplies setViewModel and the
 * rebinding logic.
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
import com.drabelix.android.ui.baby.homepage.painting.BabyPaintingViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class FragmentBabyhomePaitingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  /**
   * Holds the view model last passed to setViewModel; getViewModel returns it unchanged, and it
   * stays null until it is set.
   */
  @Bindable
  protected BabyPaintingViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable-listener slots the subclass needs; both view
   * references are assigned once and never change.
   */
  protected FragmentBabyhomePaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(@Nullable BabyPaintingViewModel viewModel);

  @Nullable
  public BabyPaintingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBabyhomePaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot straight through, so root only supplies layout parameters when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBabyhomePaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBabyhomePaitingBinding>inflateInternal(inflater, R.layout.fragment_babyhome_paiting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBabyhomePaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBabyhomePaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<FragmentBabyhomePaitingBinding>inflateInternal(inflater, R.layout.fragment_babyhome_paiting, null, false, component);
  }

  public static FragmentBabyhomePaitingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBabyhomePaitingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the fragment_babyhome_paiting layout, whose id is passed here.
    return (FragmentBabyhomePaitingBinding)bind(component, view, R.layout.fragment_babyhome_paiting);
  }
}
