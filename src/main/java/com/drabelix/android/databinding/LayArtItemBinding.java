/*
 * Binds the art item layout to an ArtItemViewModel and exposes its cover image and two text views
 * as public fields. The static inflate and bind factories all resolve to ViewDataBinding with
 * R.layout.lay_art_item, which returns the concrete subclass for that layout. That subclass
 * implements setViewModel to store the model in mViewModel and schedule a rebind.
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
import com.drabelix.android.ui.main.imagination.art.ArtItemViewModel;

public abstract class LayArtItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitleArtistic;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Stays null until setViewModel runs, so getViewModel returns null on a fresh binding.
   */
  @Bindable
  protected ArtItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass can register listeners on;
   * the three views are supplied already found in the inflated tree.
   */
  protected LayArtItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, TextView tvTitleArtistic, TextView tvUpdateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvTitleArtistic = tvTitleArtistic;
    this.tvUpdateTime = tvUpdateTime;
  }

  public abstract void setViewModel(@Nullable ArtItemViewModel viewModel);

  @Nullable
  public ArtItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayArtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so a component set through DataBindingUtil reaches the
    // binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayArtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding; with attachToRoot true the view
    // is also added to root.
    return ViewDataBinding.<LayArtItemBinding>inflateInternal(inflater, R.layout.lay_art_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayArtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayArtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached, so no parent layout params are
    // applied.
    return ViewDataBinding.<LayArtItemBinding>inflateInternal(inflater, R.layout.lay_art_item, null, false, component);
  }

  public static LayArtItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayArtItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated from this layout instead of inflating a new one.
    return (LayArtItemBinding)bind(component, view, R.layout.lay_art_item);
  }
}
