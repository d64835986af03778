/*
 * Declares the binding type for the lay_pictruebook_item layout. It exposes the cover image, its
 * RelativeLayout wrapper and the count text as fields, holds the bindable
 * PictureBooksItemViewModel, and offers static inflate and bind factories. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads. Those
 * overloads inflate R.layout.lay_pictruebook_item or bind an existing view through
 * ViewDataBinding.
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

import com.drabelix.android.R;
import com.drabelix.android.ui.main.imagination.picturebook.PictureBooksItemViewModel;

public abstract class LayPictruebookItemBinding extends ViewDataBinding {
  public final ImageView cover;

  public final RelativeLayout layCover;

  public final TextView tvNum;

  @Bindable
  protected PictureBooksItemViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the concrete binding may listen to; the three
   * views arrive already resolved.
   */
  protected LayPictruebookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, RelativeLayout layCover, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.layCover = layCover;
    this.tvNum = tvNum;
  }

  /**
   * The implementing class stores the model and requests a rebind; getViewModel only returns the
   * stored reference.
   */
  public abstract void setViewModel(@Nullable PictureBooksItemViewModel viewModel);

  @Nullable
  public PictureBooksItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayPictruebookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link LayPictruebookItemBinding#inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LayPictruebookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayPictruebookItemBinding>inflateInternal(inflater, R.layout.lay_pictruebook_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayPictruebookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link LayPictruebookItemBinding#inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LayPictruebookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated view is not attached anywhere.
    return ViewDataBinding.<LayPictruebookItemBinding>inflateInternal(inflater, R.layout.lay_pictruebook_item, null, false, component);
  }

  @NonNull
  public static LayPictruebookItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link LayPictruebookItemBinding#bind(View)}
   */
  @Deprecated
  @NonNull
  public static LayPictruebookItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is of this type.
    return (LayPictruebookItemBinding)bind(component, view, R.layout.lay_pictruebook_item);
  }
}
