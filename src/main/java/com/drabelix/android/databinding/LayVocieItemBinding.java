/*
 * Declares the binding for one voice clip row in the lay_vocie_item layout: two image views, a
 * length text and a VoiceItemViewModel variable. The static inflate and bind methods all go
 * through ViewDataBinding with that layout id, so a concrete subclass does the actual binding. The
 * overloads without a component use DataBindingUtil's default component.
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
import com.drabelix.android.ui.main.course.watch.addproduction.VoiceItemViewModel;

/**
 * Binding for one voice clip row (R.layout.lay_vocie_item): the play and animation icons, the
 * length text and the VoiceItemViewModel.
 */
public abstract class LayVocieItemBinding extends ViewDataBinding {
  /**
   * Same view as ivVoice's neighbour in the row, passed in by the subclass that maps the layout.
   */
  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView tvLength;

  @Bindable
  protected VoiceItemViewModel mViewModel;

  /**
   * The local field count tells ViewDataBinding how many observables the subclass may register.
   */
  protected LayVocieItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAnim, ImageView ivVoice, TextView tvLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnim = ivAnim;
    this.ivVoice = ivVoice;
    this.tvLength = tvLength;
  }

  /**
   * Implemented by the concrete binding, which stores the view model in mViewModel and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable VoiceItemViewModel viewModel);

  @Nullable
  public VoiceItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The parent is used for layout parameters; the row is added to it only when attachToRoot is
   * true.
   */
  @NonNull
  public static LayVocieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant with an explicit binding component, passed through to inflateInternal with this
   * layout's id.
   */
  @NonNull
  @Deprecated
  public static LayVocieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayVocieItemBinding>inflateInternal(inflater, R.layout.lay_vocie_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static LayVocieItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayVocieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayVocieItemBinding>inflateInternal(inflater, R.layout.lay_vocie_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated lay_vocie_item; the cast expects the binding made for
   * that layout.
   */
  @NonNull
  public static LayVocieItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayVocieItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayVocieItemBinding)bind(component, view, R.layout.lay_vocie_item);
  }
}
