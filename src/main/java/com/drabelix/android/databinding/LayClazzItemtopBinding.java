/*
 * Typed access to the views of the lay_clazz_itemtop layout: nine view references plus two
 * bindable variables, a LearnTopViewModel and a BindingRecyclerViewAdapter of
 * MyCourseItemViewModel items. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and every bind overload ends in ViewDataBinding.bind, so the concrete subclass
 * the data binding runtime returns does the actual wiring. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The setters are abstract and left to that subclass, while
 * the getters only read the protected fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.learn.LearnTopViewModel;
import com.drabelix.android.ui.main.learn.MyCourseItemViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class LayClazzItemtopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddCourse;

  @NonNull
  public final ImageView ivAddCourse1;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RelativeLayout layNotification;

  @NonNull
  public final LinearLayout layWatchMore;

  @NonNull
  public final RecyclerView myCourseRecyclerView;

  @NonNull
  public final TextView tvMyCourseMore;

  @NonNull
  public final TextView tvNameBaby;

  /**
   * Holds whatever the subclass's setViewModel last stored, so getViewModel returns null until a
   * view model has been set.
   */
  @Bindable
  protected LearnTopViewModel mViewModel;

  /**
   * Filled only through the abstract setAdapterMyCourse, so getAdapterMyCourse returns null until
   * an adapter is set.
   */
  @Bindable
  protected BindingRecyclerViewAdapter<MyCourseItemViewModel> mAdapterMyCourse;

  /**
   * The view arguments arrive already located in the inflated root, and _localFieldCount is handed
   * unchanged to ViewDataBinding.
   */
  protected LayClazzItemtopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAddCourse, ImageView ivAddCourse1, ImageView ivAvatar, ImageView ivBackground,
      RelativeLayout layNotification, LinearLayout layWatchMore, RecyclerView myCourseRecyclerView,
      TextView tvMyCourseMore, TextView tvNameBaby) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddCourse = ivAddCourse;
    this.ivAddCourse1 = ivAddCourse1;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.layNotification = layNotification;
    this.layWatchMore = layWatchMore;
    this.myCourseRecyclerView = myCourseRecyclerView;
    this.tvMyCourseMore = tvMyCourseMore;
    this.tvNameBaby = tvNameBaby;
  }

  /**
   * The parameter is nullable, so callers may pass null, and storing the value is left to the
   * concrete subclass.
   */
  public abstract void setViewModel(@Nullable LearnTopViewModel viewModel);

  @Nullable
  public LearnTopViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapterMyCourse(
      @Nullable BindingRecyclerViewAdapter<MyCourseItemViewModel> adapterMyCourse);

  @Nullable
  public BindingRecyclerViewAdapter<MyCourseItemViewModel> getAdapterMyCourse() {
    return mAdapterMyCourse;
  }

  @NonNull
  public static LayClazzItemtopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, so it behaves like the four-argument overload called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lay_clazz_itemtop, parent, attachToParent, component)
   */
  @NonNull
  @Deprecated
  public static LayClazzItemtopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The result is typed as this class, which holds only because lay_clazz_itemtop is the layout
    // this binding is tied to.
    return ViewDataBinding.<LayClazzItemtopBinding>inflateInternal(inflater, R.layout.lay_clazz_itemtop, parent, attachToParent, component);
  }

  @NonNull
  public static LayClazzItemtopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lay_clazz_itemtop, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayClazzItemtopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToParent false means the new root is not added to any view
    // group, so the caller must attach it.
    return ViewDataBinding.<LayClazzItemtopBinding>inflateInternal(inflater, R.layout.lay_clazz_itemtop, null, false, component);
  }

  public static LayClazzItemtopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayClazzItemtopBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated lay_clazz_itemtop layout, since the binding found
    // for it is cast to this class.
    return (LayClazzItemtopBinding)bind(component, view, R.layout.lay_clazz_itemtop);
  }
}
