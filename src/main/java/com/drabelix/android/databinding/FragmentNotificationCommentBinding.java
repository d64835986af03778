/*
 * Declares the binding for the notification-comment layout. It holds the refresh layout view and
 * the two bindable inputs: a NoticeCommentViewModel and a recycler adapter of
 * NoticeCommentItemViewModel. The static inflate and bind methods all resolve to
 * R.layout.fragment_notification_comment. Overloads without a component argument pass
 * DataBindingUtil's default component to their sibling. The setters are abstract, so a concrete
 * subclass decides which dirty bits they raise and how the views are refreshed. The getters only
 * return the last value stored in the protected fields.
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

public abstract class FragmentNotificationCommentBinding extends ViewDataBinding {
    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout;
    @Bindable
    protected com.drabelix.android.ui.notification.comment.NoticeCommentViewModel mViewModel;
    @Bindable
    protected me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.notification.comment.NoticeCommentItemViewModel> mAdapter;

    /**
     * _localFieldCount is passed straight to ViewDataBinding and sets how many observable fields
     * the subclass may register. The refresh layout is handed in already resolved from the bound
     * views.
     */
    protected FragmentNotificationCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.twinklingRefreshLayout = twinklingRefreshLayout;
    }
    public abstract void setViewModel(@Nullable com.drabelix.android.ui.notification.comment.NoticeCommentViewModel viewModel);
    @Nullable
    public com.drabelix.android.ui.notification.comment.NoticeCommentViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.notification.comment.NoticeCommentItemViewModel> adapter);
    @Nullable
    public me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.notification.comment.NoticeCommentItemViewModel> getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static FragmentNotificationCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNotificationCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the comment layout into root and returns it typed as this
        // binding. If attachToRoot is false, root is only used for layout parameters.
        return androidx.databinding.ViewDataBinding.<FragmentNotificationCommentBinding>inflateInternal(inflater, R.layout.fragment_notification_comment, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNotificationCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNotificationCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attachment, so the caller must add the returned root
        // view somewhere itself.
        return androidx.databinding.ViewDataBinding.<FragmentNotificationCommentBinding>inflateInternal(inflater, R.layout.fragment_notification_comment, null, false, component);
    }
    public static FragmentNotificationCommentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNotificationCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view was inflated from fragment_notification_comment. A view from
        // any other layout cannot be bound as this type.
        return (FragmentNotificationCommentBinding)bind(component, view, R.layout.fragment_notification_comment);
    }
}
