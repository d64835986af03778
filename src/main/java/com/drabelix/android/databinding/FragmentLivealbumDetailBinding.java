/*
 * Declares the abstract binding for the fragment_livealbum_detail layout, exposing its ten views
 * as public final fields and holding a LiveAlbumDetailViewModel and an adapter for
 * LiveAlbumItemViewModel rows. The setters are abstract, so a subclass decides how a change to a
 * variable reaches the views, while the getters only return the stored fields. The static inflate
 * and bind overloads resolve the layout id and cast the result, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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

import com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumDetailViewModel;
import com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Callers work with this type, and a subclass supplies the views and the update logic.
 */
public abstract class FragmentLivealbumDetailBinding extends ViewDataBinding {
    /**
     * Every view field is final and set once in the constructor, so it refers to the same view for
     * the binding's lifetime.
     */
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final RelativeLayout layTeacher;
    @NonNull
    public final TextView tvCourseIntro;
    @NonNull
    public final TextView tvNameTeacher;
    @NonNull
    public final TextView tvTitleCourse;
    @NonNull
    public final TwinklingRefreshLayout twinklingRefreshLayout;
    // variables
    @Bindable
    protected LiveAlbumDetailViewModel mViewModel;
    /**
     * Written by the subclass's setAdapter; getAdapter returns the last value stored, null before
     * any set.
     */
    @Bindable
    protected BindingRecyclerViewAdapter<LiveAlbumItemViewModel> mAdapter;

    /**
     * A subclass must pass the views in exactly this parameter order, since each argument is
     * stored in the field of the same name.
     */
    protected FragmentLivealbumDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivArrow
        , android.widget.ImageView ivAvatar
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivCover
        , android.widget.ImageView ivShare
        , android.widget.RelativeLayout layTeacher
        , android.widget.TextView tvCourseIntro
        , android.widget.TextView tvNameTeacher
        , android.widget.TextView tvTitleCourse
        , com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout
        ) {
        // _localFieldCount is the number of observable slots the subclass will register with the
        // base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.ivShare = ivShare;
        this.layTeacher = layTeacher;
        this.tvCourseIntro = tvCourseIntro;
        this.tvNameTeacher = tvNameTeacher;
        this.tvTitleCourse = tvTitleCourse;
        this.twinklingRefreshLayout = twinklingRefreshLayout;
    }

    // bindable
    public abstract void setViewModel(@Nullable LiveAlbumDetailViewModel ViewModel);
    /**
     * Returns the stored field without triggering a rebind.
     */
    @Nullable
    public LiveAlbumDetailViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Declared abstract so that the subclass can mark its own dirty state when the adapter
     * changes.
     */
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter<LiveAlbumItemViewModel> Adapter);
    @Nullable
    public BindingRecyclerViewAdapter<LiveAlbumItemViewModel> getAdapter() {
        return mAdapter;
    }

    // methods
    public static FragmentLivealbumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so that callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLivealbumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; root may be null.
        return (FragmentLivealbumDetailBinding)ViewDataBinding.inflateInternal(inflater, com.drabelix.android.R.layout.fragment_livealbum_detail, root, attachToRoot, bindingComponent);
    }
    public static FragmentLivealbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is returned unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLivealbumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null as the parent and false for attachToRoot.
        return (FragmentLivealbumDetailBinding)ViewDataBinding.inflateInternal(inflater, com.drabelix.android.R.layout.fragment_livealbum_detail, null, false, bindingComponent);
    }
    public static FragmentLivealbumDetailBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLivealbumDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_livealbum_detail.
        return (FragmentLivealbumDetailBinding)bind(bindingComponent, view, com.drabelix.android.R.layout.fragment_livealbum_detail);
    }
}
