/*
 * Provides the typed binding base class for the fragment_picturebook layout. It exposes the
 * refresh layout view and the bindable PictureBookViewModel. Its static inflate and bind overloads
 * all route to the ViewDataBinding helpers for that layout, using the default component unless one
 * is passed in. The concrete subclass supplies setViewModel and the binding work.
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
import com.drabelix.android.ui.main.imagination.picturebook.PictureBookViewModel;

public abstract class FragmentPicturebookBinding extends ViewDataBinding {

    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout;
    /**
     * Holds the view model set through setViewModel. getViewModel returns it unchanged, and it may
     * be null.
     */
    @Bindable
    protected PictureBookViewModel mViewModel;

    protected FragmentPicturebookBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.twinklingRefreshLayout = twinklingRefreshLayout;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable PictureBookViewModel viewModel);

    @Nullable
    public PictureBookViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * This overload fills in DataBindingUtil's default component, then inflates
     * R.layout.fragment_picturebook under root.
     */
    @NonNull
    public static FragmentPicturebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with an explicit binding component and casts the result to this binding
     * type.
     */
    @NonNull
    @Deprecated
    public static FragmentPicturebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPicturebookBinding>inflateInternal(inflater, R.layout.fragment_picturebook, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent and without attaching, so the caller must add the root view
     * itself.
     */
    @NonNull
    public static FragmentPicturebookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPicturebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPicturebookBinding>inflateInternal(inflater, R.layout.fragment_picturebook, null, false, component);
    }
    /**
     * Binds an already-inflated view from this layout, using the default component.
     */
    public static FragmentPicturebookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPicturebookBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPicturebookBinding)bind(component, view, R.layout.fragment_picturebook);
    }
}
