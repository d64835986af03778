/*
 * Holds the typed references for the my-course layout, a TabLayout and a ViewPager, together with
 * the bindable MyCourseViewModel slot. The static factories inflate or bind
 * R.layout.fragment_mycourse, and the shorter overloads fill in the default binding component. A
 * concrete subclass supplies the views through the protected constructor and implements
 * setViewModel.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.mycourse.MyCourseViewModel;

public abstract class FragmentMycourseBinding extends ViewDataBinding {

    /**
     * Stays null until setViewModel stores a model. getViewModel returns whatever is held.
     */
    @Bindable
    protected MyCourseViewModel mViewModel;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    public abstract void setViewModel(@Nullable MyCourseViewModel viewModel);

    public MyCourseViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Both view arguments are stored as given in public final fields, so they cannot be swapped
     * after construction.
     */
    protected FragmentMycourseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentMycourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so it behaves the same as the
        // deprecated overload called with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMycourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentMycourseBinding>inflateInternal(inflater, R.layout.fragment_mycourse, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMycourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMycourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the new tree is returned unattached.
        return ViewDataBinding.<FragmentMycourseBinding>inflateInternal(inflater, R.layout.fragment_mycourse, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentMycourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMycourseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Works on an existing view from this layout rather than inflating a new one.
        return (FragmentMycourseBinding)bind(bindingComponent, view, R.layout.fragment_mycourse);
    }
}
