/*
 * Wraps the fragment_integral layout in a typed object that exposes four of its views and three
 * bindable variables: a view model and two RecyclerView adapters. Callers obtain an instance
 * through inflate or bind, which pass R.layout.fragment_integral to ViewDataBinding and return the
 * concrete subclass made for it. They then push data in through the abstract setters. The getters
 * only read back the protected fields, which the subclass's setters assign before scheduling a
 * rebind. The view fields are final and set once in the constructor, so they keep pointing at the
 * same views for the life of the binding.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.integral.IntegralViewModel;
import com.drabelix.android.ui.main.my.integral.MyIntegralItemViewModel;
import com.drabelix.android.ui.main.my.integral.MyIntegralNumWeekItemViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Abstract so that FragmentIntegralBindingImpl can supply setAdapter, setAdapterD and
 * setViewModel. This type only holds the named views and the three fields those setters write.
 */
public abstract class FragmentIntegralBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContinuousSignIn;

  @NonNull
  public final TextView tvJifen;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  /**
   * Adapter for the seven-column day grid that FragmentIntegralBindingImpl fills from
   * viewModel.observableDayList. It is null until setAdapter stores a value.
   */
  @Bindable
  protected BindingRecyclerViewAdapter<MyIntegralNumWeekItemViewModel> mAdapter;

  /**
   * Adapter for the linear list fed by viewModel.observableList. The field name follows the layout
   * variable adapterD, which setVariable matches through BR.adapterD.
   */
  @Bindable
  protected BindingRecyclerViewAdapter<MyIntegralItemViewModel> mAdapterD;

  /**
   * Supplies the click commands, both item lists and the sign-in bean read by the subclass's
   * executeBindings.
   */
  @Bindable
  protected IntegralViewModel mViewModel;

  /**
   * _localFieldCount sizes the table of observables the subclass may register.
   * FragmentIntegralBindingImpl passes 3, one for each watched view-model observable.
   */
  protected FragmentIntegralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContinuousSignIn, TextView tvJifen, TextView tvSign,
      TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContinuousSignIn = tvContinuousSignIn;
    this.tvJifen = tvJifen;
    this.tvSign = tvSign;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setAdapter(
      @Nullable BindingRecyclerViewAdapter<MyIntegralNumWeekItemViewModel> adapter);

  @Nullable
  public BindingRecyclerViewAdapter<MyIntegralNumWeekItemViewModel> getAdapter() {
    return mAdapter;
  }

  public abstract void setAdapterD(
      @Nullable BindingRecyclerViewAdapter<MyIntegralItemViewModel> adapterD);

  @Nullable
  public BindingRecyclerViewAdapter<MyIntegralItemViewModel> getAdapterD() {
    return mAdapterD;
  }

  public abstract void setViewModel(@Nullable IntegralViewModel viewModel);

  @Nullable
  public IntegralViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so any binding adapters registered there take
    // effect for this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_integral into root, attaching it only when attachToRoot is
    // true, and returns the binding created for that layout.
    return ViewDataBinding.<FragmentIntegralBinding>inflateInternal(inflater, R.layout.fragment_integral, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and the caller must add it to a
    // container.
    return ViewDataBinding.<FragmentIntegralBinding>inflateInternal(inflater, R.layout.fragment_integral, null, false, component);
  }

  @NonNull
  public static FragmentIntegralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntegralBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already exists. The cast succeeds only if that view's root was inflated
    // from fragment_integral.
    return (FragmentIntegralBinding)bind(component, view, R.layout.fragment_integral);
  }
}
