/*
 * Declares the abstract binding for the add-production layout. It holds that layout's seven
 * id-bearing views as public final fields and declares the adapter and view-model variables that a
 * concrete subclass sets. The static inflate and bind methods pass
 * R.layout.fragment_course_watch_addproduction to the data binding library and cast the result to
 * this type. Overloads without a component argument use DataBindingUtil's default component. The
 * getters return the protected fields, which nothing in this class assigns.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.course.watch.addproduction.AddProductionViewModel;
import com.drabelix.android.ui.main.course.watch.addproduction.MyBabyItemViewModel;

public abstract class FragmentCourseWatchAddproductionBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView babyRecycler;
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.TextView gameName;
    @NonNull
    public final android.widget.ImageView ivUploadImage;
    @NonNull
    public final android.widget.LinearLayout layGamesInfo;
    @NonNull
    public final android.widget.EditText title;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView voiceRecycler;
    // variables
    @Bindable
    protected me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<MyBabyItemViewModel> mAdapter;
    @Bindable
    protected AddProductionViewModel mViewModel;

    /**
     * _localFieldCount is handed to ViewDataBinding unchanged and sets how many observable fields
     * the subclass can register.
     */
    protected FragmentCourseWatchAddproductionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView babyRecycler
        , android.widget.CheckBox checkBox
        , android.widget.TextView gameName
        , android.widget.ImageView ivUploadImage
        , android.widget.LinearLayout layGamesInfo
        , android.widget.EditText title
        , androidx.recyclerview.widget.RecyclerView voiceRecycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.babyRecycler = babyRecycler;
        this.checkBox = checkBox;
        this.gameName = gameName;
        this.ivUploadImage = ivUploadImage;
        this.layGamesInfo = layGamesInfo;
        this.title = title;
        this.voiceRecycler = voiceRecycler;
    }
    /**
     * getAdapter reads mAdapter as it stands, so it returns null until code outside this class
     * assigns the field.
     */
    public abstract void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<MyBabyItemViewModel> Adapter);
    @Nullable
    public me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<MyBabyItemViewModel> getAdapter() {
        return mAdapter;
    }
    public abstract void setViewModel(@Nullable AddProductionViewModel ViewModel);
    @Nullable
    public AddProductionViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentCourseWatchAddproductionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCourseWatchAddproductionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentCourseWatchAddproductionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_course_watch_addproduction, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCourseWatchAddproductionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCourseWatchAddproductionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and no attaching, LayoutInflater cannot resolve the root's layout
        // parameters against a parent.
        return (FragmentCourseWatchAddproductionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_course_watch_addproduction, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentCourseWatchAddproductionBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCourseWatchAddproductionBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentCourseWatchAddproductionBinding)bind(bindingComponent, view, R.layout.fragment_course_watch_addproduction);
    }
}
