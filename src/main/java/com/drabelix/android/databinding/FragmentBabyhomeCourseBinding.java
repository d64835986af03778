/*
 * Abstract binding for the fragment_babyhome_course layout. It holds one view with an id, a
 * TwinklingRefreshLayout, and two bindable variables: a BabyCourseViewModel and a
 * BindingRecyclerViewAdapter of MyClazzItemViewModel items. The inflate overloads call
 * ViewDataBinding.inflateInternal with that layout id, and bind attaches to an existing tree. The
 * instance returned is a subclass that implements setViewModel and setAdapter; the getters only
 * read back the stored fields.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.baby.homepage.course.BabyCourseViewModel;
import com.drabelix.android.ui.main.my.mycourse.clazz.MyClazzItemViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentBabyhomeCourseBinding extends ViewDataBinding {
  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @Bindable
  protected BabyCourseViewModel mViewModel;

  /**
   * List adapter, set independently of the model and null until setAdapter runs.
   */
  @Bindable
  protected BindingRecyclerViewAdapter<MyClazzItemViewModel> mAdapter;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding, and the refresh layout is the only
   * view stored here.
   */
  protected FragmentBabyhomeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(@Nullable BabyCourseViewModel viewModel);

  @Nullable
  public BabyCourseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Declared abstract like setViewModel; getAdapter below just returns whatever the subclass
   * stored in mAdapter.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter<MyClazzItemViewModel> adapter);

  @Nullable
  public BindingRecyclerViewAdapter<MyClazzItemViewModel> getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentBabyhomeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBabyhomeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBabyhomeCourseBinding>inflateInternal(inflater, R.layout.fragment_babyhome_course, root, attachToRoot, component);
  }

  /**
   * Inflates unattached, with a null parent and attachToRoot false.
   */
  @NonNull
  public static FragmentBabyhomeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBabyhomeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBabyhomeCourseBinding>inflateInternal(inflater, R.layout.fragment_babyhome_course, null, false, component);
  }

  /**
   * The lookup uses the fragment_babyhome_course layout id, so the view must come from that
   * layout.
   */
  public static FragmentBabyhomeCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBabyhomeCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBabyhomeCourseBinding)bind(component, view, R.layout.fragment_babyhome_course);
  }
}
