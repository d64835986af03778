/*
 * Declares the binding type for the fragment_course_watch layout. It holds final references to
 * eight of its views and three bindable variables: a section adapter, a production adapter and a
 * WatchCourseViewModel. Static inflate and bind factories create or attach an instance through
 * ViewDataBinding. A concrete subclass supplies the abstract setters, and the getters simply
 * return the stored fields.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.course.watch.ItemProductionViewModel;
import com.drabelix.android.ui.main.course.watch.ItemSectionViewModel;
import com.drabelix.android.ui.main.course.watch.WatchCourseViewModel;
import com.drabelix.android.widget.CustomerVideoPlayer;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Callers get instances only through the static factories, which cast whatever ViewDataBinding
 * produces for this layout id to this type.
 */
public abstract class FragmentCourseWatchBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layLessonEnd;

  @NonNull
  public final RelativeLayout layPlayer;

  @NonNull
  public final RecyclerView sectionRecyclerView;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvWatch;

  @NonNull
  public final TextView tvZuopin;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @NonNull
  public final CustomerVideoPlayer videoPlayer;

  @Bindable
  protected BindingRecyclerViewAdapter<ItemSectionViewModel> mAdapterSection;

  @Bindable
  protected BindingRecyclerViewAdapter<ItemProductionViewModel> mAdapter;

  @Bindable
  protected WatchCourseViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   * The view arguments are stored unchanged in the public final fields.
   */
  protected FragmentCourseWatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layLessonEnd, RelativeLayout layPlayer, RecyclerView sectionRecyclerView,
      TextView tvBuy, TextView tvWatch, TextView tvZuopin,
      TwinklingRefreshLayout twinklingRefreshLayout, CustomerVideoPlayer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layLessonEnd = layLessonEnd;
    this.layPlayer = layPlayer;
    this.sectionRecyclerView = sectionRecyclerView;
    this.tvBuy = tvBuy;
    this.tvWatch = tvWatch;
    this.tvZuopin = tvZuopin;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Left abstract because storing the adapter must also mark the subclass's own dirty state and
   * request a rebind.
   */
  public abstract void setAdapterSection(
      @Nullable BindingRecyclerViewAdapter<ItemSectionViewModel> adapterSection);

  @Nullable
  public BindingRecyclerViewAdapter<ItemSectionViewModel> getAdapterSection() {
    return mAdapterSection;
  }

  public abstract void setAdapter(
      @Nullable BindingRecyclerViewAdapter<ItemProductionViewModel> adapter);

  @Nullable
  public BindingRecyclerViewAdapter<ItemProductionViewModel> getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable WatchCourseViewModel viewModel);

  @Nullable
  public WatchCourseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCourseWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent. The view is attached to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds because the layout id passed is always fragment_course_watch.
    return (FragmentCourseWatchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_course_watch, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new root is not attached anywhere and gets no layout
    // parameters from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCourseWatchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_course_watch, null, false, component);
  }

  /**
   * Attaches a binding to a view tree already inflated from fragment_course_watch instead of
   * inflating a new one.
   */
  public static FragmentCourseWatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseWatchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCourseWatchBinding) ViewDataBinding.bind(component, view, R.layout.fragment_course_watch);
  }
}
