/*
 * Declares the typed binding for the lay_clazz_item layout. It exposes six views (ivCover,
 * layPrice, layTag, tvApply, tvLearnCount and tvTitle) and the bound ClazzItemViewModel. Its
 * static inflate and bind methods pass the layout resource to ViewDataBinding, which creates the
 * binding instance. The subclass fills the view fields through this constructor and implements
 * setViewModel.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.learn.ClazzItemViewModel;

public abstract class LayClazzItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  /**
   * layPrice and layTag are looked up by id only. executeBindings never writes to them.
   */
  @NonNull
  public final LinearLayout layPrice;

  @NonNull
  public final LinearLayout layTag;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvLearnCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Last model passed to setViewModel, null until set and read back through getViewModel.
   */
  @Bindable
  protected ClazzItemViewModel mViewModel;

  protected LayClazzItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, LinearLayout layPrice, LinearLayout layTag, TextView tvApply,
      TextView tvLearnCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.layPrice = layPrice;
    this.layTag = layTag;
    this.tvApply = tvApply;
    this.tvLearnCount = tvLearnCount;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable ClazzItemViewModel viewModel);

  @Nullable
  public ClazzItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters for the root.
   */
  @NonNull
  public static LayClazzItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayClazzItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayClazzItemBinding>inflateInternal(inflater, R.layout.lay_clazz_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static LayClazzItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayClazzItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayClazzItemBinding>inflateInternal(inflater, R.layout.lay_clazz_item, null, false, component);
  }

  @NonNull
  public static LayClazzItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already-inflated view of this layout with the given component.
   */
  @NonNull
  @Deprecated
  public static LayClazzItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayClazzItemBinding)bind(component, view, R.layout.lay_clazz_item);
  }
}
