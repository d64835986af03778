/*
 * Binds the followed-user item layout to a UserItemViewModel and exposes the avatar image, the
 * clickable item row, and the name and status text views. The static inflate and bind factories
 * all resolve to ViewDataBinding with R.layout.lay_attention_useritem, which returns the concrete
 * subclass. That subclass stores the model through setViewModel and keeps the views current.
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
import com.drabelix.android.ui.main.my.attention.UserItemViewModel;

public abstract class LayAttentionUseritemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  /**
   * Holds the model last given to setViewModel; it is null before the first call.
   */
  @Bindable
  protected UserItemViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass may register
   * listeners on.
   */
  protected LayAttentionUseritemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, LinearLayout layItem, TextView tvName, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.layItem = layItem;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  public abstract void setViewModel(@Nullable UserItemViewModel viewModel);

  @Nullable
  public UserItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayAttentionUseritemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so a component set through DataBindingUtil reaches
    // the adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayAttentionUseritemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates lay_attention_useritem and builds its binding; root supplies layout params and, if
    // attachToRoot is true, also becomes the parent.
    return ViewDataBinding.<LayAttentionUseritemBinding>inflateInternal(inflater, R.layout.lay_attention_useritem, root, attachToRoot, component);
  }

  @NonNull
  public static LayAttentionUseritemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayAttentionUseritemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the view comes back detached and without parent layout params.
    return ViewDataBinding.<LayAttentionUseritemBinding>inflateInternal(inflater, R.layout.lay_attention_useritem, null, false, component);
  }

  public static LayAttentionUseritemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayAttentionUseritemBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view that was already inflated from this layout.
    return (LayAttentionUseritemBinding)bind(component, view, R.layout.lay_attention_useritem);
  }
}
