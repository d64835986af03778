/*
 * Abstract binding for the fragment_babyhome layout. It gives typed access to ten views with ids,
 * among them a TabLayout and a ViewPager, and to the BabyHomeViewModel the layout reads. The
 * inflate overloads go through ViewDataBinding.inflateInternal with that layout id, and bind
 * attaches to an existing tree from it. Because the class is abstract, the result is a subclass
 * that implements setViewModel, so callers get the binding and then set the model.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drabelix.android.R;
import com.drabelix.android.ui.baby.homepage.BabyHomeViewModel;

public abstract class FragmentBabyhomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final RelativeLayout layBabyInfo;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDrawingCount;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null until setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  protected BabyHomeViewModel mViewModel;

  /**
   * The subclass passes 3 for _localFieldCount, one slot for each observable field it watches.
   * Views are assigned in argument order, so arguments of the same type must not be swapped.
   */
  protected FragmentBabyhomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivBackground, ImageView ivFinish, RelativeLayout layBabyInfo,
      TabLayout tabLayout, TextView tvAge, TextView tvDrawingCount, TextView tvEdit, TextView tvName,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivFinish = ivFinish;
    this.layBabyInfo = layBabyInfo;
    this.tabLayout = tabLayout;
    this.tvAge = tvAge;
    this.tvDrawingCount = tvDrawingCount;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable BabyHomeViewModel viewModel);

  @Nullable
  public BabyHomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies DataBindingUtil's default component to the four-argument form.
   */
  @NonNull
  public static FragmentBabyhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBabyhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBabyhomeBinding>inflateInternal(inflater, R.layout.fragment_babyhome, root, attachToRoot, component);
  }

  /**
   * No parent is given and attachToRoot is false, which leaves attaching the root to the caller.
   */
  @NonNull
  public static FragmentBabyhomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBabyhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBabyhomeBinding>inflateInternal(inflater, R.layout.fragment_babyhome, null, false, component);
  }

  /**
   * The binding is resolved by the fragment_babyhome layout id, so the view must have been
   * inflated from that layout.
   */
  public static FragmentBabyhomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBabyhomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBabyhomeBinding)bind(component, view, R.layout.fragment_babyhome);
  }
}
