/*
 * Declares the binding for the advertising dialog, with the banner and close ImageViews from
 * R.layout.dialog_advertis and a bindable AdvertiseViewModel whose setter a concrete subclass
 * provides. Each static inflate and bind method ends in ViewDataBinding's inflateInternal or bind
 * for that layout, and the shorter forms fill in DataBindingUtil's default component.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.dialog.advertise.AdvertiseViewModel;

public abstract class DialogAdvertisBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivClose;

  /**
   * getViewModel reads this field and the subclass's setViewModel writes it; it is null until a
   * model is set.
   */
  @Bindable
  protected AdvertiseViewModel mViewModel;

  protected DialogAdvertisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBanner, ImageView ivClose) {
    // _localFieldCount is how many observable fields the subclass may register listeners on.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.ivClose = ivClose;
  }

  public abstract void setViewModel(@Nullable AdvertiseViewModel viewModel);

  @Nullable
  public AdvertiseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogAdvertisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAdvertisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAdvertisBinding>inflateInternal(inflater, R.layout.dialog_advertis, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAdvertisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAdvertisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<DialogAdvertisBinding>inflateInternal(inflater, R.layout.dialog_advertis, null, false, component);
  }

  @NonNull
  public static DialogAdvertisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAdvertisBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view against the dialog_advertis layout id.
    return (DialogAdvertisBinding)bind(component, view, R.layout.dialog_advertis);
  }
}
