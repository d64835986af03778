/*
 * Gives typed references to the views of the fragment_painting_add layout, plus a bindable
 * TeacherAddProductionViewModel slot, so callers reach views through fields instead of id lookups.
 * The static inflate overloads build that layout through ViewDataBinding.inflateInternal, and the
 * bind overloads attach to a view that is already inflated. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). Storing the view model and scheduling a rebind are
 * left to the concrete subclass, whose constructor must pass views in this constructor's argument
 * order.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.imagination.painting.addproduction.TeacherAddProductionViewModel;

public abstract class FragmentPaintingAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAiAssist;

  @NonNull
  public final View dividerChooseTags;

  @NonNull
  public final ImageView ivUploadImage;

  @NonNull
  public final LinearLayout layChooseCourse;

  @NonNull
  public final LinearLayout layChooseTags;

  @NonNull
  public final LinearLayout layProductionLevel;

  @NonNull
  public final LinearLayout laySelectSchool;

  @NonNull
  public final LinearLayout layStudent;

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvProductionLevel;

  @NonNull
  public final TextView tvSelectSchool;

  @NonNull
  public final TextView tvStudent;

  @NonNull
  public final TextView tvTagNames;

  /**
   * Read by getViewModel and by the subclass's binding pass and listeners. It is written through
   * setViewModel, which also marks the binding dirty.
   */
  @Bindable
  protected TeacherAddProductionViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass registers for change
   * callbacks. Each view argument is stored once into a final field, so the references never
   * change after construction.
   */
  protected FragmentPaintingAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAiAssist, View dividerChooseTags, ImageView ivUploadImage,
      LinearLayout layChooseCourse, LinearLayout layChooseTags, LinearLayout layProductionLevel,
      LinearLayout laySelectSchool, LinearLayout layStudent, EditText title, TextView tvCourseName,
      TextView tvProductionLevel, TextView tvSelectSchool, TextView tvStudent,
      TextView tvTagNames) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAiAssist = btnAiAssist;
    this.dividerChooseTags = dividerChooseTags;
    this.ivUploadImage = ivUploadImage;
    this.layChooseCourse = layChooseCourse;
    this.layChooseTags = layChooseTags;
    this.layProductionLevel = layProductionLevel;
    this.laySelectSchool = laySelectSchool;
    this.layStudent = layStudent;
    this.title = title;
    this.tvCourseName = tvCourseName;
    this.tvProductionLevel = tvProductionLevel;
    this.tvSelectSchool = tvSelectSchool;
    this.tvStudent = tvStudent;
    this.tvTagNames = tvTagNames;
  }

  /**
   * Implementations must store the value in mViewModel and request a rebind, or the views keep
   * showing the previous view model.
   */
  public abstract void setViewModel(@Nullable TeacherAddProductionViewModel viewModel);

  @Nullable
  public TeacherAddProductionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaintingAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched once per call and handed to the four-argument overload, so
    // both paths inflate through the same code.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaintingAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaintingAddBinding>inflateInternal(inflater, R.layout.fragment_painting_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaintingAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaintingAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPaintingAddBinding>inflateInternal(inflater, R.layout.fragment_painting_add, null, false, component);
  }

  public static FragmentPaintingAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaintingAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding component choose which binding class to build for the view,
    // and the result is cast to this type.
    return (FragmentPaintingAddBinding)bind(component, view, R.layout.fragment_painting_add);
  }
}
