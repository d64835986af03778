/*
 * Binds the picture-book audio item layout to a PictureBooksItemViewModel and exposes the cover
 * image, its RelativeLayout container and a number text view. The static factories all resolve to
 * ViewDataBinding with R.layout.lay_audio_item, which returns the concrete subclass. That subclass
 * implements setViewModel to store the model and refresh the views.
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

public abstract class LayAudioItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final RelativeLayout layCover;

  @NonNull
  public final TextView tvNum;

  /**
   * Null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  protected PictureBooksItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass may watch; the views are
   * passed in already located.
   */
  protected LayAudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, RelativeLayout layCover, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.layCover = layCover;
    this.tvNum = tvNum;
  }

  public abstract void setViewModel(@Nullable PictureBooksItemViewModel viewModel);

  @Nullable
  public PictureBooksItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so adapters can reach a component set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates lay_audio_item; root provides layout params and becomes the parent only when
    // attachToRoot is true.
    return ViewDataBinding.<LayAudioItemBinding>inflateInternal(inflater, R.layout.lay_audio_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false returns a detached view without parent layout params.
    return ViewDataBinding.<LayAudioItemBinding>inflateInternal(inflater, R.layout.lay_audio_item, null, false, component);
  }

  public static LayAudioItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayAudioItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding on a view that is already inflated from this layout.
    return (LayAudioItemBinding)bind(component, view, R.layout.lay_audio_item);
  }
}
