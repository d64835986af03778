/*
 * Declares the binding type for the art list layout. It holds the refresh-layout view and the
 * bindable view-model and adapter fields with their getters, and offers static inflate and bind
 * factories tied to R.layout.fragment_art. The setters are abstract; FragmentArtBindingImpl
 * implements them by storing the value and scheduling a rebind.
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
import com.drabelix.android.ui.main.imagination.art.ArtItemViewModel;
import com.drabelix.android.ui.main.imagination.art.ArtViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentArtBinding extends ViewDataBinding {
    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout;
    @Bindable
    protected ArtViewModel mViewModel;
    @Bindable
    protected BindingRecyclerViewAdapter<ArtItemViewModel> mAdapter;

    /**
     * _localFieldCount is the number of observable slots handed to ViewDataBinding. The refresh
     * layout is the view the subclass took from its mapped bindings.
     */
    protected FragmentArtBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.twinklingRefreshLayout = twinklingRefreshLayout;
    }
    public abstract void setViewModel(@Nullable ArtViewModel viewModel);
    @Nullable
    public ArtViewModel getViewModel() {
        // This returns the last value stored by setViewModel, or null until one is set. Reading it
        // causes no rebind.
        return mViewModel;
    }
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter<ArtItemViewModel> adapter);
    @Nullable
    public BindingRecyclerViewAdapter<ArtItemViewModel> getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static FragmentArtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This passes the default binding component to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentArtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_art into root, attaching it only when
        // attachToRoot is true, and returns the layout's binding.
        return androidx.databinding.ViewDataBinding.<FragmentArtBinding>inflateInternal(inflater, R.layout.fragment_art, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentArtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentArtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the view is inflated without being attached anywhere.
        return androidx.databinding.ViewDataBinding.<FragmentArtBinding>inflateInternal(inflater, R.layout.fragment_art, null, false, component);
    }
    public static FragmentArtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentArtBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from R.layout.fragment_art.
        return (FragmentArtBinding)bind(component, view, R.layout.fragment_art);
    }
}
