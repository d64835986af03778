/*
 * Declares the typed binding for the lay_notification_remind_item layout. Eight text views with
 * ids are exposed as final fields, alongside a NoticeRemindItemViewModel slot. The static inflate
 * and bind factories all reach ViewDataBinding.inflateInternal or bind with this layout id. The
 * overloads without a component argument supply DataBindingUtil's default component, and the
 * returned concrete binding implements setViewModel.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.notification.remind.NoticeRemindItemViewModel;

public abstract class LayNotificationRemindItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChapterTitle;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvKe;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvReceiveTime;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvZhang;

  /**
   * Only getViewModel reads it here. It stays null until the subclass's setViewModel assigns it.
   */
  @Bindable
  protected NoticeRemindItemViewModel mViewModel;

  /**
   * Each text view parameter is stored in the field of the same name. The local field count goes
   * to the base class, which sizes its observable listener table from it.
   */
  protected LayNotificationRemindItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvChapterTitle, TextView tvCourseTitle, TextView tvKe,
      TextView tvLiveTime, TextView tvReceiveTime, TextView tvRemind, TextView tvTime,
      TextView tvZhang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChapterTitle = tvChapterTitle;
    this.tvCourseTitle = tvCourseTitle;
    this.tvKe = tvKe;
    this.tvLiveTime = tvLiveTime;
    this.tvReceiveTime = tvReceiveTime;
    this.tvRemind = tvRemind;
    this.tvTime = tvTime;
    this.tvZhang = tvZhang;
  }

  public abstract void setViewModel(@Nullable NoticeRemindItemViewModel viewModel);

  @Nullable
  public NoticeRemindItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayNotificationRemindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the inflated tree is
    // added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayNotificationRemindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.lay_notification_remind_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayNotificationRemindItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayNotificationRemindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<LayNotificationRemindItemBinding>inflateInternal(inflater, R.layout.lay_notification_remind_item, null, false, component);
  }

  public static LayNotificationRemindItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayNotificationRemindItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is keyed by the remind item layout id, and its result is cast to this type.
    return (LayNotificationRemindItemBinding)bind(component, view, R.layout.lay_notification_remind_item);
  }
}
