/*
 * Binds the lay_my_offline_addscreenshot_list_item layout to a ShotListItemViewModel. Callers get
 * an instance either by inflating the layout through inflate or by attaching to an inflated view
 * through bind. The overloads without a component hand DataBindingUtil's default component to the
 * deprecated overloads, which pass the layout id on to ViewDataBinding. The subclass implements
 * setViewModel and keeps the views in step with the model.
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
import com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListItemViewModel;

public abstract class LayMyOfflineAddscreenshotListItemBinding extends ViewDataBinding {
  /**
   * Assigned only by the subclass's setViewModel; getViewModel returns whatever was last set, null
   * included.
   */
  @Bindable
  protected ShotListItemViewModel mViewModel;

  protected LayMyOfflineAddscreenshotListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ShotListItemViewModel viewModel);

  @Nullable
  public ShotListItemViewModel getViewModel() {
    return mViewModel;
  }

  public static LayMyOfflineAddscreenshotListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayMyOfflineAddscreenshotListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot true the new view is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LayMyOfflineAddscreenshotListItemBinding>inflateInternal(inflater, R.layout.lay_my_offline_addscreenshot_list_item, root, attachToRoot, component);
  }

  public static LayMyOfflineAddscreenshotListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayMyOfflineAddscreenshotListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root view itself.
    return ViewDataBinding.<LayMyOfflineAddscreenshotListItemBinding>inflateInternal(inflater, R.layout.lay_my_offline_addscreenshot_list_item, null, false, component);
  }

  public static LayMyOfflineAddscreenshotListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayMyOfflineAddscreenshotListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayMyOfflineAddscreenshotListItemBinding)bind(component, view, R.layout.lay_my_offline_addscreenshot_list_item);
  }
}
