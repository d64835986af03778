/*
 * Binds the lay_myclazz_item layout to a MyClazzItemViewModel and exposes six of its views as
 * public final fields so callers can reach them directly. The constructor receives those views and
 * stores them after the superclass has taken the root and the count of observed fields. Instances
 * come from the static inflate or bind methods, which resolve the layout id. Where no component is
 * given, they fall back to DataBindingUtil's default component.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.mycourse.clazz.MyClazzItemViewModel;

public abstract class LayMyclazzItemBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned, so it stays valid for the
   * binding's lifetime.
   */
  @NonNull
  public final CardView cardCover;

  @NonNull
  public final ImageView ivAnimation;

  @NonNull
  public final LinearLayout layTatus;

  @NonNull
  public final TextView tvCourseProgress;

  @NonNull
  public final TextView tvCourseStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigned only by setViewModel in a subclass; null until then.
   */
  @Bindable
  protected MyClazzItemViewModel mViewModel;

  protected LayMyclazzItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardCover, ImageView ivAnimation, LinearLayout layTatus, TextView tvCourseProgress,
      TextView tvCourseStatus, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCover = cardCover;
    this.ivAnimation = ivAnimation;
    this.layTatus = layTatus;
    this.tvCourseProgress = tvCourseProgress;
    this.tvCourseStatus = tvCourseStatus;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable MyClazzItemViewModel viewModel);

  @Nullable
  public MyClazzItemViewModel getViewModel() {
    return mViewModel;
  }

  public static LayMyclazzItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayMyclazzItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayMyclazzItemBinding>inflateInternal(inflater, R.layout.lay_myclazz_item, root, attachToRoot, component);
  }

  public static LayMyclazzItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayMyclazzItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<LayMyclazzItemBinding>inflateInternal(inflater, R.layout.lay_myclazz_item, null, false, component);
  }

  public static LayMyclazzItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayMyclazzItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Same path as bind(View) but with an explicit component; both end in ViewDataBinding.bind
    // with the lay_myclazz_item id.
    return (LayMyclazzItemBinding)bind(component, view, R.layout.lay_myclazz_item);
  }
}
