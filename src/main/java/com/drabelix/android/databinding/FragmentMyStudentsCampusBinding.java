/*
 * Declares the typed binding for fragment_my_students_campus. It exposes a back button, a ListView
 * and a title TextView as public fields and holds a MyStudentsCampusViewModel variable. The
 * subclass supplies the three views and implements setViewModel, and getViewModel returns whatever
 * was last stored. The inflate and bind factories all resolve to this layout id, using
 * DataBindingUtil's default component when none is passed.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.mystudents.MyStudentsCampusViewModel;

public abstract class FragmentMyStudentsCampusBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibtnBack;

  @NonNull
  public final ListView lv;

  @NonNull
  public final TextView tvCampusTitle;

  @Bindable
  protected MyStudentsCampusViewModel mViewModel;

  /**
   * The views arrive already found by the subclass, and the fields are final, so they refer to the
   * same views for the life of the binding.
   */
  protected FragmentMyStudentsCampusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibtnBack, ListView lv, TextView tvCampusTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibtnBack = ibtnBack;
    this.lv = lv;
    this.tvCampusTitle = tvCampusTitle;
  }

  public abstract void setViewModel(MyStudentsCampusViewModel viewModel);

  /**
   * Null until setViewModel has stored a view model.
   */
  public MyStudentsCampusViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentMyStudentsCampusBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyStudentsCampusBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is false, root is used only for the layout parameters of the returned
    // view.
    return ViewDataBinding.<FragmentMyStudentsCampusBinding>inflateInternal(inflater, R.layout.fragment_my_students_campus, root, attachToRoot, component);
  }

  public static FragmentMyStudentsCampusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyStudentsCampusBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent, so the caller must attach the root view itself.
    return ViewDataBinding.<FragmentMyStudentsCampusBinding>inflateInternal(inflater, R.layout.fragment_my_students_campus, null, false, component);
  }

  public static FragmentMyStudentsCampusBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyStudentsCampusBinding bind(View view, Object component) {
    // The cast is valid only if view is the root of this layout.
    return (FragmentMyStudentsCampusBinding)bind(component, view, R.layout.fragment_my_students_campus);
  }
}
