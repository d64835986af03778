/*
 * Declares the typed binding for the lay_notification_comment_item layout. Three views with ids
 * are exposed as final fields, and a NoticeCommentItemViewModel slot holds the bound data. Static
 * factories either inflate the layout or attach to a view that is already inflated. Every factory
 * passes the layout id to ViewDataBinding.inflateInternal or bind, and the runtime returns the
 * concrete subclass, which implements setViewModel.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.notification.comment.NoticeCommentItemViewModel;

public abstract class LayNotificationCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout lay;

  @NonNull
  public final TextView tvTime;

  /**
   * Bindable model slot. Only the subclass's setViewModel writes it and getViewModel reads it
   * back, so it is null until that call.
   */
  @Bindable
  protected NoticeCommentItemViewModel mViewModel;

  /**
   * The local field count goes to ViewDataBinding, which sizes its table of observable listeners
   * from it. The three views arrive already located and cast from the mapped view array.
   */
  protected LayNotificationCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, LinearLayout lay, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.lay = lay;
    this.tvTime = tvTime;
  }

  public abstract void setViewModel(@Nullable NoticeCommentItemViewModel viewModel);

  @Nullable
  public NoticeCommentItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayNotificationCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. If attachToRoot is true, the inflated tree is added to root at
    // once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayNotificationCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.lay_notification_comment_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayNotificationCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayNotificationCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<LayNotificationCommentItemBinding>inflateInternal(inflater, R.layout.lay_notification_comment_item, null, false, component);
  }

  public static LayNotificationCommentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayNotificationCommentItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call is keyed by the comment item layout id, and its result is cast to this
    // type.
    return (LayNotificationCommentItemBinding)bind(component, view, R.layout.lay_notification_comment_item);
  }
}
