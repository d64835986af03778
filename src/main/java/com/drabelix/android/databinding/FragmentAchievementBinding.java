/*
 * Abstract binding for the fragment_achievement layout. It exposes three views with ids, ivGift,
 * layGift and twinklingRefreshLayout, as public final fields. It holds two bindable variables, an
 * AchievementViewModel and a BindingRecyclerViewAdapter of AchievementItemViewModel. The subclass
 * supplies the view references through the constructor and implements both setters, and the static
 * inflate and bind overloads resolve R.layout.fragment_achievement and cast the result to this
 * type.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;

public abstract class FragmentAchievementBinding extends ViewDataBinding {
    /**
     * The public view fields are assigned once in the constructor and cannot be reassigned
     * afterwards.
     */
    @NonNull
    public final android.widget.ImageView ivGift;
    @NonNull
    public final android.widget.RelativeLayout layGift;
    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout;
    @Bindable
    protected com.drabelix.android.ui.main.my.achievement.AchievementViewModel mViewModel;
    /**
     * May stay null; getAdapter returns whatever the subclass setter last stored.
     */
    @Bindable
    protected me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.achievement.AchievementItemViewModel> mAdapter;

    /**
     * The view references arrive already resolved, in the order ivGift, layGift,
     * twinklingRefreshLayout; _localFieldCount is passed to ViewDataBinding unchanged.
     */
    protected FragmentAchievementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivGift, android.widget.RelativeLayout layGift, com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGift = ivGift;
        this.layGift = layGift;
        this.twinklingRefreshLayout = twinklingRefreshLayout;
    }
    public abstract void setViewModel(@Nullable com.drabelix.android.ui.main.my.achievement.AchievementViewModel ViewModel);
    @Nullable
    public com.drabelix.android.ui.main.my.achievement.AchievementViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Abstract like setViewModel, so the subclass decides which dirty bit to set and when to
     * request a rebind.
     */
    public abstract void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.achievement.AchievementItemViewModel> Adapter);
    @Nullable
    public me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.achievement.AchievementItemViewModel> getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static FragmentAchievementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAchievementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAchievementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_achievement, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAchievementBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAchievementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the root comes back detached and the caller
        // attaches it.
        return (FragmentAchievementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_achievement, null, false, component);
    }
    @NonNull
    public static FragmentAchievementBinding bind(@NonNull android.view.View view) {
        // Wraps an existing view inflated from this layout instead of inflating a new one, using
        // the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAchievementBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentAchievementBinding)bind(component, view, R.layout.fragment_achievement);
    }
}
