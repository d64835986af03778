/*
 * Declares the typed handle for R.layout.fragment_feedback. It exposes the phone input field,
 * holds the image-item adapter and FeedbackViewModel used by the layout, and offers static
 * factories that inflate or bind it. The setters are abstract so the concrete binding can flag the
 * change and schedule a rebind. The getters return only what was last set.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.feedback.feedback.FeedbackImgItemViewModel;
import com.drabelix.android.ui.main.my.feedback.feedback.FeedbackViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding for R.layout.fragment_feedback: the phone field, the picked-image adapter and the
 * FeedbackViewModel.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view found in the layout, so callers can read or edit its
   * text directly.
   */
  @NonNull
  public final EditText edtPhone;

  /**
   * Assign it through setAdapter. Nothing in this class reacts to a direct write to the field.
   */
  @Bindable
  protected BindingRecyclerViewAdapter<FeedbackImgItemViewModel> mAdapter;

  /**
   * Same rule as mAdapter: set it through setViewModel so the change is noticed.
   */
  @Bindable
  protected FeedbackViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the concrete binding may register
   * listeners on.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtPhone = edtPhone;
  }

  public abstract void setAdapter(
      @Nullable BindingRecyclerViewAdapter<FeedbackImgItemViewModel> adapter);

  @Nullable
  public BindingRecyclerViewAdapter<FeedbackImgItemViewModel> getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Takes the default component from DataBindingUtil. With attachToRoot false, the parent lends
   * only layout params and the caller adds the view.
   */
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
  }

  /**
   * For a view already inflated from R.layout.fragment_feedback.
   */
  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
  }
}
