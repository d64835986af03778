/*
 * Declares the abstract binding for the lay_course_item_section layout, holding the
 * ItemSectionViewModel that a subclass binds through setViewModel. Its static inflate and bind
 * factories all pass R.layout.lay_course_item_section to ViewDataBinding.inflateInternal or bind.
 * The forms without a component use DataBindingUtil's default one.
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
import com.drabelix.android.ui.main.course.watch.ItemSectionViewModel;

public abstract class LayCourseItemSectionBinding extends ViewDataBinding {
  @Bindable
  protected ItemSectionViewModel mViewModel;

  protected LayCourseItemSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ItemSectionViewModel viewModel);

  @Nullable
  public ItemSectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayCourseItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the new root view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayCourseItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayCourseItemSectionBinding>inflateInternal(inflater, R.layout.lay_course_item_section, root, attachToRoot, component);
  }

  @NonNull
  public static LayCourseItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayCourseItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must add the returned root view itself.
    return ViewDataBinding.<LayCourseItemSectionBinding>inflateInternal(inflater, R.layout.lay_course_item_section, null, false, component);
  }

  public static LayCourseItemSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayCourseItemSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which layout the view is expected to hold, and the result is cast
    // to this type.
    return (LayCourseItemSectionBinding)bind(component, view, R.layout.lay_course_item_section);
  }
}
