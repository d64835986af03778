/*
 * Abstract binding for the rules web page layout. It only holds references to its back image,
 * title text and WebView for the fragment to use, so there is no view model setter or getter. All
 * inflate and bind factories resolve to R.layout.fragment_rules_web, and the short forms supply
 * DataBindingUtil's default component.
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
 * Binding for R.layout.fragment_rules_web, a titled web page: back button, title and
 * WebView. It has no variables.
 */
public abstract class FragmentRulesWebBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  /**
   * The subclass passes bindings array slots 1, 2 and 3 in this order, with 0 observed fields.
   */
  protected FragmentRulesWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView title, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.title = title;
    this.webView = webView;
  }

  @NonNull
  public static FragmentRulesWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRulesWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the root is returned unattached and root only supplies layout
    // params.
    return ViewDataBinding.<FragmentRulesWebBinding>inflateInternal(inflater, R.layout.fragment_rules_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRulesWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRulesWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no parent layout params.
    return ViewDataBinding.<FragmentRulesWebBinding>inflateInternal(inflater, R.layout.fragment_rules_web, null, false, component);
  }

  @NonNull
  public static FragmentRulesWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRulesWebBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_rules_web layout for the cast to hold.
    return (FragmentRulesWebBinding)bind(component, view, R.layout.fragment_rules_web);
  }
}
