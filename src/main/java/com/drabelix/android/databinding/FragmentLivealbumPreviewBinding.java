/*
 * Declares the typed view fields and the inflate and bind factories for the
 * fragment_livealbum_preview layout, which has one bindable LiveAlbumPreviewViewModel variable. A
 * concrete subclass supplies setViewModel and the binding logic; this class only stores the views
 * handed to its constructor and the current view model.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.mycourse.livealbum.preview.LiveAlbumPreviewViewModel;

public abstract class FragmentLivealbumPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layTeacherInfo;

  @NonNull
  public final TextView tvCourseIntro;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvIknow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTeacherIntro;

  @NonNull
  public final TextView tvTextLiveTime;

  /**
   * Holds the value last passed to the subclass's setViewModel; it is null until that has been
   * called.
   */
  @Bindable
  protected LiveAlbumPreviewViewModel mViewModel;

  /**
   * Each view argument is stored as given. _localFieldCount is passed to the superclass, which
   * uses it to size its table of observable registrations.
   */
  protected FragmentLivealbumPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, ImageView ivBack, ImageView ivBackground,
      ImageView ivShare, LinearLayout layTeacherInfo, TextView tvCourseIntro,
      TextView tvCourseTitle, TextView tvIknow, TextView tvName, TextView tvTeacherIntro,
      TextView tvTextLiveTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivShare = ivShare;
    this.layTeacherInfo = layTeacherInfo;
    this.tvCourseIntro = tvCourseIntro;
    this.tvCourseTitle = tvCourseTitle;
    this.tvIknow = tvIknow;
    this.tvName = tvName;
    this.tvTeacherIntro = tvTeacherIntro;
    this.tvTextLiveTime = tvTextLiveTime;
  }

  public abstract void setViewModel(@Nullable LiveAlbumPreviewViewModel viewModel);

  @Nullable
  public LiveAlbumPreviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLivealbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLivealbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_livealbum_preview and returns its binding. When
    // attachToRoot is false, the caller must add the root view to a parent itself.
    return ViewDataBinding.<FragmentLivealbumPreviewBinding>inflateInternal(inflater, R.layout.fragment_livealbum_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLivealbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLivealbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not attached to anything and gets no layout
    // params from a container.
    return ViewDataBinding.<FragmentLivealbumPreviewBinding>inflateInternal(inflater, R.layout.fragment_livealbum_preview, null, false, component);
  }

  public static FragmentLivealbumPreviewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLivealbumPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for the view, and the result is cast to
    // this type.
    return (FragmentLivealbumPreviewBinding)bind(component, view, R.layout.fragment_livealbum_preview);
  }
}
