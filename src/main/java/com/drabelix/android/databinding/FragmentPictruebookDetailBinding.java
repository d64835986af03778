/*
 * Declares the binding for the picture book detail layout. Nine views, from the play and share
 * images to the seek bar and view pager, are kept as final fields, alongside a single bindable
 * PictureBookDetailViewModel whose setter is left to a subclass. The static inflate and bind
 * methods create or attach instances for R.layout.fragment_pictruebook_detail. They use the
 * default component from DataBindingUtil unless one is supplied.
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

public abstract class FragmentPictruebookDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBackLand;
    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final android.widget.ImageView ivPlayLand;
    @NonNull
    public final android.widget.ImageView ivScreen;
    @NonNull
    public final android.widget.ImageView ivShare;
    @NonNull
    public final android.widget.LinearLayout layBottom;
    @NonNull
    public final android.widget.LinearLayout layBottomLand;
    @NonNull
    public final android.widget.SeekBar seekbar;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewpager;
    /**
     * Null until setViewModel is called on the concrete binding; getViewModel only returns this
     * field.
     */
    @Bindable
    protected com.drabelix.android.ui.main.imagination.picturebook.detail.PictureBookDetailViewModel mViewModel;

    /**
     * The view arguments are stored as passed; _localFieldCount is the number of observables the
     * subclass registers with the base class.
     */
    protected FragmentPictruebookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBackLand
        , android.widget.ImageView ivPlay
        , android.widget.ImageView ivPlayLand
        , android.widget.ImageView ivScreen
        , android.widget.ImageView ivShare
        , android.widget.LinearLayout layBottom
        , android.widget.LinearLayout layBottomLand
        , android.widget.SeekBar seekbar
        , androidx.viewpager.widget.ViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackLand = ivBackLand;
        this.ivPlay = ivPlay;
        this.ivPlayLand = ivPlayLand;
        this.ivScreen = ivScreen;
        this.ivShare = ivShare;
        this.layBottom = layBottom;
        this.layBottomLand = layBottomLand;
        this.seekbar = seekbar;
        this.viewpager = viewpager;
    }
    /**
     * Abstract so the concrete binding can mark itself dirty and schedule a rebind whenever the
     * view model is replaced.
     */
    public abstract void setViewModel(@Nullable com.drabelix.android.ui.main.imagination.picturebook.detail.PictureBookDetailViewModel viewModel);
    @Nullable
    public com.drabelix.android.ui.main.imagination.picturebook.detail.PictureBookDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPictruebookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; root, when not null,
        // also supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPictruebookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentPictruebookDetailBinding>inflateInternal(inflater, R.layout.fragment_pictruebook_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentPictruebookDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPictruebookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root is returned detached and without parent-derived
        // layout parameters.
        return androidx.databinding.ViewDataBinding.<FragmentPictruebookDetailBinding>inflateInternal(inflater, R.layout.fragment_pictruebook_detail, null, false, component);
    }
    public static FragmentPictruebookDetailBinding bind(@NonNull View view) {
        // bind wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPictruebookDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding to create, and the result is cast to this type.
        return (FragmentPictruebookDetailBinding)bind(component, view, R.layout.fragment_pictruebook_detail);
    }
}
