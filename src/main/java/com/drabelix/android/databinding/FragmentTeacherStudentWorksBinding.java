/*
 * Gives typed access to the views of the fragment_teacher_student_works layout (a back button,
 * title and edit texts, a sort bar, and a RecyclerView inside a TwinklingRefreshLayout) and holds
 * a bindable TeacherStudentWorksViewModel. Each static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout id. A concrete
 * subclass supplies the views through the protected constructor and implements setViewModel, which
 * writes the mViewModel field that getViewModel returns.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.mystudents.TeacherStudentWorksViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class FragmentTeacherStudentWorksBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibtnBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout sortBar;

  @NonNull
  public final TextView tvNavEdit;

  @NonNull
  public final TextView tvNavTitle;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @Bindable
  protected TeacherStudentWorksViewModel mViewModel;

  /**
   * Each view is stored once in a final field, so the handles stay valid for the binding's life;
   * _localFieldCount tells the base class how many observable slots the subclass tracks.
   */
  protected FragmentTeacherStudentWorksBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibtnBack, RecyclerView recyclerView, LinearLayout sortBar,
      TextView tvNavEdit, TextView tvNavTitle, TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibtnBack = ibtnBack;
    this.recyclerView = recyclerView;
    this.sortBar = sortBar;
    this.tvNavEdit = tvNavEdit;
    this.tvNavTitle = tvNavTitle;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(@Nullable TeacherStudentWorksViewModel viewModel);

  @Nullable
  public TeacherStudentWorksViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the inflated layout is added to
   * root.
   */
  @NonNull
  public static FragmentTeacherStudentWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTeacherStudentWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every factory names R.layout.fragment_teacher_student_works, so a binding from this class
    // always matches that layout.
    return ViewDataBinding.<FragmentTeacherStudentWorksBinding>inflateInternal(inflater, R.layout.fragment_teacher_student_works, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTeacherStudentWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTeacherStudentWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to a container.
    return ViewDataBinding.<FragmentTeacherStudentWorksBinding>inflateInternal(inflater, R.layout.fragment_teacher_student_works, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one.
   */
  public static FragmentTeacherStudentWorksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherStudentWorksBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view came from this layout, because ViewDataBinding.bind chooses
    // the binding class by layout id.
    return (FragmentTeacherStudentWorksBinding)bind(component, view, R.layout.fragment_teacher_student_works);
  }
}
