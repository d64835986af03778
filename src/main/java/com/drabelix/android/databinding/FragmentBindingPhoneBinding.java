/*
 * Declares the views and view-model slot of the phone-binding layout, plus the static factories
 * that inflate or bind R.layout.fragment_binding_phone into a binding object. The overloads
 * without a component argument pass DataBindingUtil's default component to their deprecated twins,
 * which create the concrete binding through ViewDataBinding. The subclass implements setViewModel
 * and the update logic; this class keeps only the view references and the last view model.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.userdetail.bindingphone.BindingPhoneViewModel;

public abstract class FragmentBindingPhoneBinding extends ViewDataBinding {
  /**
   * The three EditText fields and three TextView fields are fixed at construction and never
   * reassigned.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etYanzheng;

  @NonNull
  public final TextView tvBingding;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView verifyHint;

  /**
   * Stays null until setViewModel runs; getViewModel returns whatever was last stored.
   */
  @Bindable
  protected BindingPhoneViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass reserves; the view arguments
   * arrive in the order they are declared.
   */
  protected FragmentBindingPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPassword, EditText etPhone, EditText etYanzheng, TextView tvBingding,
      TextView tvContent, TextView verifyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etYanzheng = etYanzheng;
    this.tvBingding = tvBingding;
    this.tvContent = tvContent;
    this.verifyHint = verifyHint;
  }

  public abstract void setViewModel(@Nullable BindingPhoneViewModel viewModel);

  @Nullable
  public BindingPhoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot straight through, so root only supplies layout parameters when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBindingPhoneBinding>inflateInternal(inflater, R.layout.fragment_binding_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root view and give it layout parameters
    // itself.
    return ViewDataBinding.<FragmentBindingPhoneBinding>inflateInternal(inflater, R.layout.fragment_binding_phone, null, false, component);
  }

  public static FragmentBindingPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBindingPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_binding_phone layout for the result to match this
    // binding type.
    return (FragmentBindingPhoneBinding)bind(component, view, R.layout.fragment_binding_phone);
  }
}
