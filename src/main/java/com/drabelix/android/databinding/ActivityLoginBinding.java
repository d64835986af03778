/*
 * Declares the typed binding for the login layout: public view fields, a bindable LoginViewModel
 * slot, and static inflate and bind factories. The concrete subclass supplies setViewModel and the
 * binding work, and every factory goes through ViewDataBinding with R.layout.activity_login.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.loginregister.LoginViewModel;

/**
 * Binding for R.layout.activity_login: the SMS-code button, the consent checkbox with its row
 * and text, and the LoginViewModel.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Views the layout gives ids to, exposed so the activity can reach them directly; views without
   * an id stay private to the implementation.
   */
  @NonNull
  public final ImageView checkPolicy;

  @NonNull
  public final LinearLayout layPolicy;

  @NonNull
  public final TextView readPolicy;

  @NonNull
  public final TextView verifyHint;

  /**
   * Set only through setViewModel; getViewModel returns null before that.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will watch.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkPolicy, LinearLayout layPolicy, TextView readPolicy, TextView verifyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkPolicy = checkPolicy;
    this.layPolicy = layPolicy;
    this.readPolicy = readPolicy;
    this.verifyHint = verifyHint;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The non-deprecated factories fill in DataBindingUtil.getDefaultComponent and forward to the
   * deprecated overloads that take a component.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view came from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
