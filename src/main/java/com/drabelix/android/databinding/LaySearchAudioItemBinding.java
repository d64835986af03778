/*
 * Declares the binding type for the lay_search_audio_item layout; it exposes no view fields and
 * only holds the bindable SearchAudioItemViewModel. The static inflate and bind factories either
 * use DataBindingUtil's default component or take one explicitly, and all of them resolve
 * R.layout.lay_search_audio_item through ViewDataBinding.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.imagination.search.audio.SearchAudioItemViewModel;

public abstract class LaySearchAudioItemBinding extends ViewDataBinding {
  @Bindable
  protected SearchAudioItemViewModel mViewModel;

  /**
   * With no view parameters, none of the layout's views are exposed as fields; only the root and
   * the local field count reach ViewDataBinding.
   */
  protected LaySearchAudioItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementing class stores the model and requests a rebind; getViewModel only returns the
   * stored reference.
   */
  public abstract void setViewModel(@Nullable SearchAudioItemViewModel viewModel);

  @Nullable
  public SearchAudioItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LaySearchAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link LaySearchAudioItemBinding#inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LaySearchAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LaySearchAudioItemBinding>inflateInternal(inflater, R.layout.lay_search_audio_item, root, attachToRoot, component);
  }

  @NonNull
  public static LaySearchAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link LaySearchAudioItemBinding#inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LaySearchAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is inflated detached.
    return ViewDataBinding.<LaySearchAudioItemBinding>inflateInternal(inflater, R.layout.lay_search_audio_item, null, false, component);
  }

  @NonNull
  public static LaySearchAudioItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link LaySearchAudioItemBinding#bind(View)}
   */
  @Deprecated
  @NonNull
  public static LaySearchAudioItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is of this type.
    return (LaySearchAudioItemBinding)bind(component, view, R.layout.lay_search_audio_item);
  }
}
