/*
 * Gives typed access to the views of the fragment_shareapp layout and holds a bindable
 * ShareAppViewModel, with static factories that either inflate that layout or wrap a view already
 * inflated from it. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the same layout id. The concrete subclass fills the view fields through the protected
 * constructor and implements setViewModel, which writes the mViewModel field that getViewModel
 * reads back.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.shareapp.ShareAppViewModel;

public abstract class FragmentShareappBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout laySave;

  @NonNull
  public final RelativeLayout layShare;

  @NonNull
  public final LinearLayout layWx;

  @NonNull
  public final LinearLayout layWxMoments;

  @NonNull
  public final TextView tvActivityRules;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCouponMoney;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected ShareAppViewModel mViewModel;

  /**
   * Each view is stored once in a final field, so the handles stay valid for the binding's life;
   * _localFieldCount tells the base class how many observable slots the subclass tracks, and the
   * Impl passes 6.
   */
  protected FragmentShareappBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackground, ImageView ivQrCode, LinearLayout laySave, RelativeLayout layShare,
      LinearLayout layWx, LinearLayout layWxMoments, TextView tvActivityRules, TextView tvCancel,
      TextView tvCouponMoney, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.ivQrCode = ivQrCode;
    this.laySave = laySave;
    this.layShare = layShare;
    this.layWx = layWx;
    this.layWxMoments = layWxMoments;
    this.tvActivityRules = tvActivityRules;
    this.tvCancel = tvCancel;
    this.tvCouponMoney = tvCouponMoney;
    this.tvName = tvName;
  }

  /**
   * With a null model every bound value is read as null, so texts, images and click commands are
   * cleared on the next rebind.
   */
  public abstract void setViewModel(@Nullable ShareAppViewModel viewModel);

  @Nullable
  public ShareAppViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the inflated layout is added to
   * root.
   */
  @NonNull
  public static FragmentShareappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every factory names R.layout.fragment_shareapp, so a binding from this class always matches
    // that layout.
    return ViewDataBinding.<FragmentShareappBinding>inflateInternal(inflater, R.layout.fragment_shareapp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to a container.
    return ViewDataBinding.<FragmentShareappBinding>inflateInternal(inflater, R.layout.fragment_shareapp, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one.
   */
  public static FragmentShareappBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareappBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from fragment_shareapp, because ViewDataBinding.bind
    // chooses the binding class by layout id.
    return (FragmentShareappBinding)bind(component, view, R.layout.fragment_shareapp);
  }
}
