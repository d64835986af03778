/*
 * Defines the typed binding for the class-list layout. It exposes the pull-to-refresh container as
 * a public view and keeps two bindable variables: the view model and a recycler adapter for
 * MyClazzItemViewModel items. The setters are abstract, so marking the binding dirty and
 * announcing property changes is left to the concrete subclass, while the getters just return the
 * stored fields. Every inflate and bind overload ends in inflateInternal or bind with
 * R.layout.fragment_myclazz.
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
import com.drabelix.android.ui.main.my.mycourse.clazz.MyClazzItemViewModel;
import com.drabelix.android.ui.main.my.mycourse.clazz.MyClazzViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentMyclazzBinding extends ViewDataBinding {

    @Bindable
    protected BindingRecyclerViewAdapter<MyClazzItemViewModel> mAdapter;

    @Bindable
    protected MyClazzViewModel mViewModel;

    public final TwinklingRefreshLayout twinklingRefreshLayout;

    public abstract void setViewModel(@Nullable MyClazzViewModel viewModel);

    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter<MyClazzItemViewModel> adapter);

    public MyClazzViewModel getViewModel() {
        return mViewModel;
    }

    public BindingRecyclerViewAdapter<MyClazzItemViewModel> getAdapter() {
        return mAdapter;
    }

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The refresh layout
     * is the only view handed up by reference.
     */
    protected FragmentMyclazzBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TwinklingRefreshLayout twinklingRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.twinklingRefreshLayout = twinklingRefreshLayout;
    }

    @NonNull
    public static FragmentMyclazzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyclazzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentMyclazzBinding>inflateInternal(inflater, R.layout.fragment_myclazz, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyclazzBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyclazzBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and attachToRoot false, so the inflated tree is returned detached.
        return ViewDataBinding.<FragmentMyclazzBinding>inflateInternal(inflater, R.layout.fragment_myclazz, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentMyclazzBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyclazzBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Reuses the given, already inflated view instead of creating a new tree.
        return (FragmentMyclazzBinding)bind(bindingComponent, view, R.layout.fragment_myclazz);
    }
}
