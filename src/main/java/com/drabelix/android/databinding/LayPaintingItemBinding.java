/*
 * Abstract binding for the painting item layout, exposing its card and cover image views and
 * holding the PaintingItemViewModel variable read by getViewModel. Static inflate and bind
 * overloads create or attach the binding; each overload without a component argument passes
 * DataBindingUtil's default component to its deprecated counterpart. The concrete subclass
 * supplies setViewModel, which stores mViewModel and schedules view updates.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel;

public abstract class LayPaintingItemBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and only read here through getViewModel, so it stays
   * null until a view model is set.
   */
  @Bindable protected PaintingItemViewModel mViewModel;
  @NonNull
  public final CardView cardView;
  @NonNull
  public final ImageView ivCover;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register
   * listeners for.
   */
  protected LayPaintingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CardView cardView, ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivCover = ivCover;
  }

  public abstract void setViewModel(
      @Nullable PaintingItemViewModel ViewModel);
  @Nullable
  public PaintingItemViewModel getViewModel() {
    return mViewModel;
  }

  public static LayPaintingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayPaintingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates lay_painting_item under the given parent and casts the resulting binding;
    // attachToRoot decides whether the new view is added to that parent.
    return (LayPaintingItemBinding)inflateInternal(inflater, R.layout.lay_painting_item, root, attachToRoot, bindingComponent);
  }
  public static LayPaintingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayPaintingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the inflated view is not added anywhere; the
    // caller must place binding.getRoot() itself.
    return (LayPaintingItemBinding)inflateInternal(inflater, R.layout.lay_painting_item, null, false, bindingComponent);
  }
  public static LayPaintingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayPaintingItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding for an already inflated view using lay_painting_item's layout id and
    // casts it to this type.
    return (LayPaintingItemBinding)bind(bindingComponent, view, R.layout.lay_painting_item);
  }
}
