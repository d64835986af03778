/*
 * Declares the binding for the permission settings layout: five Switch views as final fields and
 * one bindable PermissionViewModel, with the setter left to a subclass. Instances come from the
 * static inflate and bind methods. All of them target R.layout.fragment_permission and use the
 * default component from DataBindingUtil unless one is passed explicitly.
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

public abstract class FragmentPermissionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Switch switchCamera;
    @NonNull
    public final android.widget.Switch switchPhoneState;
    @NonNull
    public final android.widget.Switch switchPush;
    @NonNull
    public final android.widget.Switch switchRecord;
    @NonNull
    public final android.widget.Switch switchStore;
    /**
     * Null until setViewModel runs; getViewModel returns whatever was last stored here.
     */
    @Bindable
    protected com.drabelix.android.ui.main.my.permission.PermissionViewModel mViewModel;

    /**
     * The Switch references are stored as received; the subclass decides which of them carry
     * binding expressions and reports through _localFieldCount how many observables it watches.
     */
    protected FragmentPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Switch switchCamera
        , android.widget.Switch switchPhoneState
        , android.widget.Switch switchPush
        , android.widget.Switch switchRecord
        , android.widget.Switch switchStore
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchCamera = switchCamera;
        this.switchPhoneState = switchPhoneState;
        this.switchPush = switchPush;
        this.switchRecord = switchRecord;
        this.switchStore = switchStore;
    }
    public abstract void setViewModel(@Nullable com.drabelix.android.ui.main.my.permission.PermissionViewModel viewModel);
    @Nullable
    public com.drabelix.android.ui.main.my.permission.PermissionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot controls whether the inflated view is added to root; in both cases root,
        // when not null, supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentPermissionBinding>inflateInternal(inflater, R.layout.fragment_permission, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The one-argument inflate ends here with no parent, so the returned root is not attached
        // to anything.
        return androidx.databinding.ViewDataBinding.<FragmentPermissionBinding>inflateInternal(inflater, R.layout.fragment_permission, null, false, component);
    }
    public static FragmentPermissionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPermissionBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding to create for an already inflated view, and the result
        // is cast to this type.
        return (FragmentPermissionBinding)bind(component, view, R.layout.fragment_permission);
    }
}
