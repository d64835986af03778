/*
 * Declares the binding type for the lay_achievement_item layout: it holds the hasRegister and
 * tvNickname text views, the ivAvatar image view and a bindable AchievementItemViewModel.
 * Instances are created through inflate or attached to an existing view through bind; the short
 * overloads add DataBindingUtil's default component and delegate to the deprecated
 * component-taking ones, which pass this layout id to the base class.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.achievement.AchievementItemViewModel;

public abstract class LayAchievementItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView hasRegister;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @Bindable
  protected AchievementItemViewModel mViewModel;

  /**
   * Views arrive in the order hasRegister, ivAvatar, tvNickname, and a subclass must pass them in
   * that order.
   */
  protected LayAchievementItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hasRegister, ImageView ivAvatar, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hasRegister = hasRegister;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
  }

  /**
   * The subclass supplies storage and rebinding; getViewModel reads mViewModel, null until set.
   */
  public abstract void setViewModel(@Nullable AchievementItemViewModel viewModel);

  @Nullable
  public AchievementItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayAchievementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayAchievementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root right away.
    return ViewDataBinding.<LayAchievementItemBinding>inflateInternal(inflater, R.layout.lay_achievement_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayAchievementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayAchievementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayAchievementItemBinding>inflateInternal(inflater, R.layout.lay_achievement_item, null, false, component);
  }

  public static LayAchievementItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayAchievementItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base class's result for this layout id to this type.
    return (LayAchievementItemBinding)bind(component, view, R.layout.lay_achievement_item);
  }
}
