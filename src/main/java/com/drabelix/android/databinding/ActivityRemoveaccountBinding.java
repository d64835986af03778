/*
 * Exposes the remove-account layout's back and toggle ImageViews, remove button and WebView as
 * final fields, each set once by the subclass constructor. Every static inflate and bind overload
 * is routed to the library's handling of R.layout.activity_removeaccount. The non-deprecated
 * overloads only add DataBindingUtil's default component before delegating.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;

/**
 * Binding for R.layout.activity_removeaccount: back button, the notice page, the
 * acknowledgement toggle and the remove-account button. It has no variables.
 */
public abstract class ActivityRemoveaccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView isKnow;

  @NonNull
  public final TextView removeAccount;

  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount is the number of observable fields the subclass may register listeners for;
   * it goes to the base binding unchanged.
   */
  protected ActivityRemoveaccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView isKnow, TextView removeAccount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.isKnow = isKnow;
    this.removeAccount = removeAccount;
    this.webView = webView;
  }

  @NonNull
  public static ActivityRemoveaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoveaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRemoveaccountBinding>inflateInternal(inflater, R.layout.activity_removeaccount, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoveaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoveaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root view.
    return ViewDataBinding.<ActivityRemoveaccountBinding>inflateInternal(inflater, R.layout.activity_removeaccount, null, false, component);
  }

  @NonNull
  public static ActivityRemoveaccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoveaccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout rather than inflating a new one; the lookup
    // uses the same layout id as inflate.
    return (ActivityRemoveaccountBinding)bind(component, view, R.layout.activity_removeaccount);
  }
}
