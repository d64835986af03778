/*
 * Declares the binding for the painting detail layout. It exposes the layout's nine views as final
 * fields and holds three bindable values: two recycler adapters and the detail view model, whose
 * setters a subclass supplies. The static inflate and bind methods are how an instance is
 * obtained. Those without a component argument pass the default component from DataBindingUtil,
 * and every path targets R.layout.fragment_painting_detail. The getters only return the stored
 * fields, so they reflect whatever the last setter call stored.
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

public abstract class FragmentPaintingDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivComplaint;
    @NonNull
    public final android.widget.LinearLayout llViewTaWorks;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final android.widget.TextView tvCountPlus;
    @NonNull
    public final android.widget.TextView tvGoodCount;
    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView voiceRecycler;
    /**
     * The bindable fields are protected so the subclass setters can assign them before requesting
     * a rebind; the getters read them back and return null until a setter has been called.
     */
    @Bindable
    protected me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.painting.detail.ItemPraisePeopleViewModel> mAdapterPraise;
    @Bindable
    protected me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentViewModel> mAdapter;
    @Bindable
    protected com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observables the subclass will watch; the view
     * arguments arrive already cast from the subclass's bindings array and are stored unchanged.
     */
    protected FragmentPaintingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAvatar
        , android.widget.ImageView ivComplaint
        , android.widget.LinearLayout llViewTaWorks
        , android.widget.TextView name
        , androidx.core.widget.NestedScrollView nestedScrollView
        , android.widget.TextView tvCountPlus
        , android.widget.TextView tvGoodCount
        , com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout
        , androidx.recyclerview.widget.RecyclerView voiceRecycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivComplaint = ivComplaint;
        this.llViewTaWorks = llViewTaWorks;
        this.name = name;
        this.nestedScrollView = nestedScrollView;
        this.tvCountPlus = tvCountPlus;
        this.tvGoodCount = tvGoodCount;
        this.twinklingRefreshLayout = twinklingRefreshLayout;
        this.voiceRecycler = voiceRecycler;
    }
    /**
     * Left abstract so the concrete binding can record a dirty bit and schedule a rebind when the
     * praise adapter is replaced.
     */
    public abstract void setAdapterPraise(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.painting.detail.ItemPraisePeopleViewModel> adapterPraise);
    @Nullable
    public me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.painting.detail.ItemPraisePeopleViewModel> getAdapterPraise() {
        return mAdapterPraise;
    }
    public abstract void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentViewModel> adapter);
    @Nullable
    public me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentViewModel> getAdapter() {
        return mAdapter;
    }
    public abstract void setViewModel(@Nullable com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailViewModel viewModel);
    @Nullable
    public com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPaintingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the inflated view is not added to root, and root is then used
        // only for layout parameters; a null root means the layout's own root parameters are not
        // applied.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPaintingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The other inflate overloads end here or in the two-argument variant below, always with
        // R.layout.fragment_painting_detail.
        return androidx.databinding.ViewDataBinding.<FragmentPaintingDetailBinding>inflateInternal(inflater, R.layout.fragment_painting_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentPaintingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPaintingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent the inflated root is returned unattached, for a caller that adds it to
        // a container itself.
        return androidx.databinding.ViewDataBinding.<FragmentPaintingDetailBinding>inflateInternal(inflater, R.layout.fragment_painting_detail, null, false, component);
    }
    public static FragmentPaintingDetailBinding bind(@NonNull View view) {
        // bind attaches a binding to a view already inflated from fragment_painting_detail instead
        // of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPaintingDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to create for view, and the result is
        // cast back to this type.
        return (FragmentPaintingDetailBinding)bind(component, view, R.layout.fragment_painting_detail);
    }
}
