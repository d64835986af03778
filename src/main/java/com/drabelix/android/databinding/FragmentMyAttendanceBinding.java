/*
 * Declares the binding type for the fragment_my_attendance layout, holding final references to its
 * back icon, title text and WebView. It has no bindable variables, so it only gives typed access
 * to those views. Its static inflate and bind methods pass the layout id to the data binding
 * library.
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

public abstract class FragmentMyAttendanceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  /**
   * Only stores the three views; nothing here observes data.
   */
  protected FragmentMyAttendanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView title, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.title = title;
    this.webView = webView;
  }

  /**
   * Uses the default component set through DataBindingUtil; attachToRoot has its usual
   * LayoutInflater meaning.
   */
  @NonNull
  public static FragmentMyAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_attendance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This form inflates without a parent and does not attach the root.
   */
  @NonNull
  @Deprecated
  public static FragmentMyAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_attendance, null, false, component);
  }

  public static FragmentMyAttendanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found or created for an existing view of fragment_my_attendance.
   */
  @Deprecated
  public static FragmentMyAttendanceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyAttendanceBinding)bind(component, view, R.layout.fragment_my_attendance);
  }
}
