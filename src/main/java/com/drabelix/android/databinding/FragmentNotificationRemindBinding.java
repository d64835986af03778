/*
 * Declares the binding type for the remind-notification layout: a public refresh layout, the
 * bindable view model and adapter fields, abstract setters for them, and static factories that
 * inflate or bind fragment_notification_remind. Subclass setters write mViewModel and mAdapter and
 * schedule the rebind, while the getters here only return whatever was last stored.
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

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentNotificationRemindBinding extends ViewDataBinding {
    /**
     * Mapped from the inflated tree by the subclass constructor and passed in, so it is set before
     * any binding pass.
     */
    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout;
    /**
     * Written by the subclass setter; getViewModel returns it at once, even before the matching
     * rebind has run.
     */
    @Bindable
    protected com.drabelix.android.ui.notification.remind.NoticeRemindViewModel mViewModel;
    @Bindable
    protected BindingRecyclerViewAdapter<com.drabelix.android.ui.notification.remind.NoticeRemindItemViewModel> mAdapter;

    /**
     * _localFieldCount is the number of observable values the subclass tracks for change
     * notification.
     */
    protected FragmentNotificationRemindBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.twinklingRefreshLayout = twinklingRefreshLayout;
    }
    public abstract void setViewModel(@Nullable com.drabelix.android.ui.notification.remind.NoticeRemindViewModel ViewModel);
    @Nullable
    public com.drabelix.android.ui.notification.remind.NoticeRemindViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter<com.drabelix.android.ui.notification.remind.NoticeRemindItemViewModel> Adapter);
    @Nullable
    public BindingRecyclerViewAdapter<com.drabelix.android.ui.notification.remind.NoticeRemindItemViewModel> getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static FragmentNotificationRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNotificationRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the fixed layout id and returns its binding; the cast holds
        // only because that layout maps to this type.
        return (FragmentNotificationRemindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification_remind, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNotificationRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNotificationRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentNotificationRemindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification_remind, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentNotificationRemindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNotificationRemindBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for view under the fixed layout id, then casts it to this type.
        return (FragmentNotificationRemindBinding)bind(bindingComponent, view, R.layout.fragment_notification_remind);
    }
}
