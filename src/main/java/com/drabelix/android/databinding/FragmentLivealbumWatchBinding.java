/*
 * Declares the binding type for the fragment_livealbum_watch layout. It holds final references to
 * six of the layout's views, a RecyclerView adapter and a LiveAlbumWatchViewModel as bindable
 * variables, and static inflate and bind entry points. The setters are abstract and the getters
 * return the last value stored. FragmentLivealbumWatchBindingImpl performs the actual view
 * updates.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel;
import com.drabelix.android.ui.main.my.mycourse.livealbum.watch.LiveAlbumWatchViewModel;
import com.drabelix.android.widget.CustomerVideoPlayer;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentLivealbumWatchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RelativeLayout layTeacher;

  @NonNull
  public final TextView tvNameTeacher;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @NonNull
  public final CustomerVideoPlayer videoPlayer;

  /**
   * The bindable variables are read by the subclass when it binds; both may be null, and the
   * getters return whatever was last set.
   */
  @Bindable
  protected BindingRecyclerViewAdapter<LiveAlbumItemViewModel> mAdapter;

  @Bindable
  protected LiveAlbumWatchViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass tracks; the view references are
   * fixed for the life of the binding.
   */
  protected FragmentLivealbumWatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivAvatar, RelativeLayout layTeacher, TextView tvNameTeacher,
      TwinklingRefreshLayout twinklingRefreshLayout, CustomerVideoPlayer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.layTeacher = layTeacher;
    this.tvNameTeacher = tvNameTeacher;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
    this.videoPlayer = videoPlayer;
  }

  /**
   * The implementation stores the adapter, marks it dirty and schedules a rebind.
   */
  public abstract void setAdapter(
      @Nullable BindingRecyclerViewAdapter<LiveAlbumItemViewModel> adapter);

  @Nullable
  public BindingRecyclerViewAdapter<LiveAlbumItemViewModel> getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable LiveAlbumWatchViewModel ViewModel);

  @Nullable
  public LiveAlbumWatchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component set through DataBindingUtil; attachToRoot has its usual
   * LayoutInflater meaning.
   */
  @NonNull
  public static FragmentLivealbumWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLivealbumWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_livealbum_watch, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is not attached anywhere.
   */
  @NonNull
  public static FragmentLivealbumWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLivealbumWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_livealbum_watch, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentLivealbumWatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLivealbumWatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_livealbum_watch.
    return (FragmentLivealbumWatchBinding)bind(component, view, R.layout.fragment_livealbum_watch);
  }
}
