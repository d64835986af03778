/*
 * Declares the binding for the notification-praise layout. It exposes the refresh layout view and
 * the bindable inputs NoticePraiseViewModel and a recycler adapter of NoticePraiseItemViewModel.
 * Every static inflate and bind overload ends at R.layout.fragment_notification_praise. The
 * overloads without a component use DataBindingUtil's default component. The two setters are
 * abstract, so a concrete subclass decides which dirty bits they raise and how the views follow.
 * The getters only return the last value stored in the protected fields.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;

public abstract class FragmentNotificationPraiseBinding extends ViewDataBinding {
    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout;
    @Bindable
    protected com.drabelix.android.ui.notification.praise.NoticePraiseViewModel mViewModel;
    @Bindable
    protected me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.notification.praise.NoticePraiseItemViewModel> mAdapter;

    /**
     * _localFieldCount goes straight to ViewDataBinding and fixes how many observable fields the
     * subclass can register. The refresh layout arrives already resolved from the bound views.
     */
    protected FragmentNotificationPraiseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.twinklingRefreshLayout = twinklingRefreshLayout;
    }
    public abstract void setViewModel(@Nullable com.drabelix.android.ui.notification.praise.NoticePraiseViewModel viewModel);
    @Nullable
    public com.drabelix.android.ui.notification.praise.NoticePraiseViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.notification.praise.NoticePraiseItemViewModel> adapter);
    @Nullable
    public me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.notification.praise.NoticePraiseItemViewModel> getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static FragmentNotificationPraiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNotificationPraiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the praise layout into root and returns it typed as this
        // binding. When attachToRoot is false, root only supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<FragmentNotificationPraiseBinding>inflateInternal(inflater, R.layout.fragment_notification_praise, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNotificationPraiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNotificationPraiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attachment, so the caller must attach the returned root view
        // itself.
        return androidx.databinding.ViewDataBinding.<FragmentNotificationPraiseBinding>inflateInternal(inflater, R.layout.fragment_notification_praise, null, false, component);
    }
    public static FragmentNotificationPraiseBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNotificationPraiseBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_notification_praise. A view from
        // another layout cannot be bound as this type.
        return (FragmentNotificationPraiseBinding)bind(component, view, R.layout.fragment_notification_praise);
    }
}
