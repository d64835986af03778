/*
 * Declares the abstract binding for the fragment_livealbum layout: it holds the refresh layout
 * reference plus the viewModel and adapter variables, and subclasses implement the setters and the
 * view updates. The static inflate and bind overloads resolve the layout resource and cast what
 * they get back to this type, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

import com.drabelix.android.ui.main.my.mycourse.clazz.MyClazzItemViewModel;
import com.drabelix.android.ui.main.my.mycourse.livealbum.LiveAlbumViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentLivealbumBinding extends ViewDataBinding {
    @NonNull
    public final TwinklingRefreshLayout twinklingRefreshLayout;
    // variables
    @Bindable
    protected LiveAlbumViewModel mViewModel;
    /**
     * Written by the subclass setters; the getters return whatever was last stored, which is null
     * before any set.
     */
    @Bindable
    protected BindingRecyclerViewAdapter<MyClazzItemViewModel> mAdapter;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass uses; the
     * refresh layout is passed in by the subclass from its bindings array.
     */
    protected FragmentLivealbumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.twinklingRefreshLayout = twinklingRefreshLayout;
    }

    // bindable
    public abstract void setViewModel(@Nullable LiveAlbumViewModel ViewModel);
    @Nullable
    public LiveAlbumViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter<MyClazzItemViewModel> Adapter);
    @Nullable
    public BindingRecyclerViewAdapter<MyClazzItemViewModel> getAdapter() {
        return mAdapter;
    }

    // methods
    public static FragmentLivealbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLivealbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; root may be null.
        return (FragmentLivealbumBinding)ViewDataBinding.inflateInternal(inflater, com.drabelix.android.R.layout.fragment_livealbum, root, attachToRoot, bindingComponent);
    }
    public static FragmentLivealbumBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the view comes back unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLivealbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentLivealbumBinding)ViewDataBinding.inflateInternal(inflater, com.drabelix.android.R.layout.fragment_livealbum, null, false, bindingComponent);
    }
    public static FragmentLivealbumBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLivealbumBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Calls ViewDataBinding.bind with the fragment_livealbum id; the cast assumes the view
        // came from that layout.
        return (FragmentLivealbumBinding)bind(bindingComponent, view, com.drabelix.android.R.layout.fragment_livealbum);
    }
}
