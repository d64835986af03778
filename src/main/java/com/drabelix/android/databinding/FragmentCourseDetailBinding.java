/*
 * Gives typed access to the course detail layout: nine of its views, among them a web view, a
 * progress bar and the title and price text, are final fields set once by a subclass constructor.
 * One bindable CourseDetailViewModel is kept in a protected field that subclasses fill through
 * setViewModel. The static inflate and bind methods create or wrap the view tree for
 * R.layout.fragment_course_detail and return the binding the library picks for it.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.drabelix.android.R;
import com.drabelix.android.ui.main.course.detail.CourseDetailViewModel;

public abstract class FragmentCourseDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLacyout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final Toolbar main3Toolbar;

  @NonNull
  public final TextView primaryPrice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webview;

  /**
   * Null until setViewModel runs; getViewModel only returns it.
   */
  @Bindable
  protected CourseDetailViewModel mViewModel;

  /**
   * Stores the views in parameter order; ivBack and ivShare, and primaryPrice and title, share a
   * type, so a caller that swaps them compiles but wires the wrong view.
   */
  protected FragmentCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLacyout, ImageView ivBack,
      ImageView ivShare, Toolbar main3Toolbar, TextView primaryPrice, ProgressBar progressBar,
      TextView title, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLacyout = collapsingToolbarLacyout;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.main3Toolbar = main3Toolbar;
    this.primaryPrice = primaryPrice;
    this.progressBar = progressBar;
    this.title = title;
    this.webview = webview;
  }

  /**
   * The subclass decides how the model reaches the views, and must also store it in mViewModel for
   * getViewModel to return it.
   */
  public abstract void setViewModel(@Nullable CourseDetailViewModel viewModel);

  @Nullable
  public CourseDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_course_detail, attaching it to root only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentCourseDetailBinding>inflateInternal(inflater, R.layout.fragment_course_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false, so the root view comes back detached.
    return ViewDataBinding.<FragmentCourseDetailBinding>inflateInternal(inflater, R.layout.fragment_course_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_course_detail.
   */
  public static FragmentCourseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, hence the cast.
    return (FragmentCourseDetailBinding)bind(component, view, R.layout.fragment_course_detail);
  }
}
