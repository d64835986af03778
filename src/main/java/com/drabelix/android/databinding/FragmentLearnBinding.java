/*
 * Wraps the fragment_learn layout in a typed object that exposes an image, its container, a
 * RecyclerView and a TwinklingRefreshLayout. It also holds three bindable variables: a
 * LearnViewModel and two list adapters. Instances come from inflate, which creates the views, or
 * from bind, which wraps views already created from fragment_learn. Both pass
 * R.layout.fragment_learn to ViewDataBinding. Setting data goes through the abstract setters,
 * while the getters only return the protected fields those setters write.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.learn.LearnViewModel;
import com.drabelix.android.ui.main.learn.MyCourseItemViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Abstract so the concrete binding for fragment_learn can implement the three setters. This class
 * only stores the views and the fields they fill.
 */
public abstract class FragmentLearnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final RelativeLayout layGift;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  /**
   * Declared with a raw type, unlike mAdapterMyCourse, so nothing here fixes what item type this
   * adapter holds.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  /**
   * Adapter whose items are MyCourseItemViewModel instances. It is null until setAdapterMyCourse
   * stores one.
   */
  @Bindable
  protected BindingRecyclerViewAdapter<MyCourseItemViewModel> mAdapterMyCourse;

  /**
   * The LearnViewModel read by the concrete binding. getViewModel returns null until a value is
   * set.
   */
  @Bindable
  protected LearnViewModel mViewModel;

  /**
   * The four views arrive already located by the subclass and are kept in final fields.
   * _localFieldCount sizes the slots for observables the subclass may watch.
   */
  protected FragmentLearnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGift, RelativeLayout layGift, RecyclerView recyclerView,
      TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGift = ivGift;
    this.layGift = layGift;
    this.recyclerView = recyclerView;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  /**
   * Because the parameter is raw, any BindingRecyclerViewAdapter is accepted without a
   * compile-time item check.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setAdapterMyCourse(
      @Nullable BindingRecyclerViewAdapter<MyCourseItemViewModel> adapterMyCourse);

  @Nullable
  public BindingRecyclerViewAdapter<MyCourseItemViewModel> getAdapterMyCourse() {
    return mAdapterMyCourse;
  }

  public abstract void setViewModel(@Nullable LearnViewModel viewModel);

  @Nullable
  public LearnViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component, so adapters registered there are used for this
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_learn under root, attaching it only when attachToRoot is true, and returns
    // the binding made for that layout.
    return ViewDataBinding.<FragmentLearnBinding>inflateInternal(inflater, R.layout.fragment_learn, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place the returned root view into a container.
    return ViewDataBinding.<FragmentLearnBinding>inflateInternal(inflater, R.layout.fragment_learn, null, false, component);
  }

  @NonNull
  public static FragmentLearnBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLearnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view's root was inflated from fragment_learn.
    return (FragmentLearnBinding)bind(component, view, R.layout.fragment_learn);
  }
}
