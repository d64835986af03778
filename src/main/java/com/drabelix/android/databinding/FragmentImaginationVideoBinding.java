/*
 * Declares the binding for the fragment_imagination_video layout, exposing a
 * TwinklingRefreshLayout, a ListView of videos and a bindable ImaginationVideoViewModel. Overloads
 * without a component argument fill in DataBindingUtil's default component and delegate to the
 * ones that take it. The inflate forms build the layout, with or without a parent, and the bind
 * forms wrap a view that is already inflated.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.imagination.video.ImaginationVideoViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class FragmentImaginationVideoBinding extends ViewDataBinding {
  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @NonNull
  public final ListView videoList;

  @Bindable
  protected ImaginationVideoViewModel mViewModel;

  /**
   * Stores the two views passed in by a subclass; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected FragmentImaginationVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TwinklingRefreshLayout twinklingRefreshLayout, ListView videoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.twinklingRefreshLayout = twinklingRefreshLayout;
    this.videoList = videoList;
  }

  public abstract void setViewModel(@Nullable ImaginationVideoViewModel viewModel);

  @Nullable
  public ImaginationVideoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root, as with LayoutInflater.
   */
  @NonNull
  public static FragmentImaginationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImaginationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImaginationVideoBinding>inflateInternal(inflater, R.layout.fragment_imagination_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImaginationVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImaginationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must place the root view into a hierarchy.
    return ViewDataBinding.<FragmentImaginationVideoBinding>inflateInternal(inflater, R.layout.fragment_imagination_video, null, false, component);
  }

  public static FragmentImaginationVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of binding the view against fragment_imagination_video.
   */
  @Deprecated
  public static FragmentImaginationVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentImaginationVideoBinding)bind(component, view, R.layout.fragment_imagination_video);
  }
}
