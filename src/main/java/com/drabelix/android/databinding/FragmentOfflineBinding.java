/*
 * Declares the binding type for the offline screen, whose only bindable variable is an
 * OffLineViewModel, with static factories that inflate or bind the fragment_offline layout under
 * either the default or a given binding component. No views are exposed as fields, and the getter
 * returns whatever the subclass setter last stored.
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

public abstract class FragmentOfflineBinding extends ViewDataBinding {
    /**
     * Set by the subclass setViewModel and null until a view model is bound.
     */
    @Bindable
    protected com.drabelix.android.ui.main.my.offline.OffLineViewModel mViewModel;

    /**
     * No view references are passed up; the local field count tells the base class how many
     * observable values the subclass registers.
     */
    protected FragmentOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable com.drabelix.android.ui.main.my.offline.OffLineViewModel ViewModel);
    @Nullable
    public com.drabelix.android.ui.main.my.offline.OffLineViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the result joins root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on fragment_offline producing this binding type.
        return (FragmentOfflineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_offline, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // itself.
        return (FragmentOfflineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_offline, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentOfflineBinding bind(@NonNull View view) {
        // Binds an already inflated view under the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOfflineBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentOfflineBinding)bind(bindingComponent, view, R.layout.fragment_offline);
    }

}
