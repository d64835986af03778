/*
 * Provides the binding type for the medal layout. It exposes no view fields of its own and carries
 * only two bindable variables: the MyMedalViewModel and a recycler adapter for
 * MyMedalItemViewModel items. The setters are abstract and left to a concrete subclass, and the
 * getters return the stored fields. The inflate and bind overloads all route to
 * R.layout.fragment_mymedal.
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
import com.drabelix.android.ui.main.my.medal.MyMedalItemViewModel;
import com.drabelix.android.ui.main.my.medal.MyMedalViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentMymedalBinding extends ViewDataBinding {

    @Bindable
    protected BindingRecyclerViewAdapter<MyMedalItemViewModel> mAdapter;

    @Bindable
    protected MyMedalViewModel mViewModel;

    public abstract void setViewModel(@Nullable MyMedalViewModel viewModel);

    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter<MyMedalItemViewModel> adapter);

    public MyMedalViewModel getViewModel() {
        return mViewModel;
    }

    public BindingRecyclerViewAdapter<MyMedalItemViewModel> getAdapter() {
        return mAdapter;
    }

    /**
     * Takes no view arguments because no view in this layout is exposed as a field. Only the local
     * field count is forwarded.
     */
    protected FragmentMymedalBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentMymedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Shorthand for the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMymedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentMymedalBinding>inflateInternal(inflater, R.layout.fragment_mymedal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMymedalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMymedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns a tree that is not attached to any parent.
        return ViewDataBinding.<FragmentMymedalBinding>inflateInternal(inflater, R.layout.fragment_mymedal, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentMymedalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMymedalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view from this layout instead of inflating a new one.
        return (FragmentMymedalBinding)bind(bindingComponent, view, R.layout.fragment_mymedal);
    }
}
