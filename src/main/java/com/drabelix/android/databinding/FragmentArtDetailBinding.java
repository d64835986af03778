/*
 * Declares the binding type for the art detail layout. It exposes its WebView and a bindable
 * ArtDetailViewModel with a getter, and provides static inflate and bind factories tied to
 * R.layout.fragment_art_detail. The view-model setter is abstract and left to a concrete subclass.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.imagination.art.detail.ArtDetailViewModel;

public abstract class FragmentArtDetailBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;
    @Bindable
    protected ArtDetailViewModel mViewModel;

    protected FragmentArtDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WebView webView
        ) {
        // _localFieldCount is the number of observable slots handed to ViewDataBinding. webView is
        // the view the subclass took from its mapped bindings.
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
    public abstract void setViewModel(@Nullable ArtDetailViewModel viewModel);
    @Nullable
    public ArtDetailViewModel getViewModel() {
        // This returns the stored view model, or null until the setter runs.
        return mViewModel;
    }

    @NonNull
    public static FragmentArtDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentArtDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_art_detail into root, attaching it only when
        // attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<FragmentArtDetailBinding>inflateInternal(inflater, R.layout.fragment_art_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentArtDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentArtDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the inflated view unattached.
        return androidx.databinding.ViewDataBinding.<FragmentArtDetailBinding>inflateInternal(inflater, R.layout.fragment_art_detail, null, false, component);
    }
    public static FragmentArtDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentArtDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from R.layout.fragment_art_detail.
        return (FragmentArtDetailBinding)bind(component, view, R.layout.fragment_art_detail);
    }
}
