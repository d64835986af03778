/*
 * Gives typed access to the lesson row layout and its view model. The static inflate and bind
 * factories all resolve to R.layout.lay_livealbum_detail_item through ViewDataBinding, and the
 * concrete subclass supplies setViewModel and the view updates. A caller inflates or binds once,
 * then passes a LiveAlbumItemViewModel to setViewModel. getViewModel returns whatever was last
 * set, or null before that.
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
import com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel;

/**
 * Binding for one lesson of a live album (R.layout.lay_livealbum_detail_item) and its
 * LiveAlbumItemViewModel.
 */
public abstract class LayLivealbumDetailItemBinding extends ViewDataBinding {
  /**
   * Only the subclass's setViewModel writes this field, and getViewModel returns it as is, so it
   * stays null until a model is set.
   */
  @Bindable
  protected LiveAlbumItemViewModel mViewModel;

  protected LayLivealbumDetailItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LiveAlbumItemViewModel viewModel);

  @Nullable
  public LiveAlbumItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true the row is added to root; with
   * false it stays detached and root only supplies layout parameters.
   */
  @NonNull
  public static LayLivealbumDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayLivealbumDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayLivealbumDetailItemBinding>inflateInternal(inflater, R.layout.lay_livealbum_detail_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must add the row to a container itself.
   */
  @NonNull
  public static LayLivealbumDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayLivealbumDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayLivealbumDetailItemBinding>inflateInternal(inflater, R.layout.lay_livealbum_detail_item, null, false, component);
  }

  /**
   * The result is cast to this type, so the view must have been inflated from
   * R.layout.lay_livealbum_detail_item.
   */
  @NonNull
  public static LayLivealbumDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayLivealbumDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayLivealbumDetailItemBinding)bind(component, view, R.layout.lay_livealbum_detail_item);
  }
}
