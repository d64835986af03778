/*
 * Keeps a course-step screen's title text and its back and share click handlers in step with a
 * ClazzStepsViewModel. setViewModel, and any set on the model's observable bean field, set bits in
 * mDirtyFlags and request a rebind. executeBindings takes those bits under the lock and refreshes
 * only the views they affect. The title comes from bean.get().getTitle() and becomes null when the
 * model, the bean field or its value is null.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class FragmentClazzStepsBindingImpl extends FragmentClazzStepsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // webView has no binding expression, so it is located by id into slot 4.
        sViewsWithIds.put(R.id.webView, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentClazzStepsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views into slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentClazzStepsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 1 covers the only watched observable, viewModel.bean, which is
        // registered under id 0.
        super(bindingComponent, root, 1
            , (android.webkit.WebView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-layout flag and is part of both masks, 0x6 and 0x7, so it
                // refreshes the title and both click handlers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.course.watch.steps.ClazzStepsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.course.watch.steps.ClazzStepsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 matches both masks, so the bean, the title and the two commands are all
            // read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the bean registration. Other ids return false and request no rebind.
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.CourseSectionItemBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.CourseSectionItemBean> ViewModelBean, int fieldId) {
        // A set on ObservableField arrives as BR._all. Flag 0x1 then refreshes only the title.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets changes made during the bind schedule a further pass.
            mDirtyFlags = 0;
        }
        com.drabelix.android.bean.CourseSectionItemBean viewModelBeanGet = null;
        com.drabelix.android.ui.main.course.watch.steps.ClazzStepsViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShareComman = null;
        java.lang.String viewModelBeanGetTitle = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackComman = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.CourseSectionItemBean> viewModelBean = null;

        // Example: a bean set gives flags 0x1. 0x1 & 0x7 is nonzero, so the title is refreshed,
        // while 0x1 & 0x6 is zero, so the commands stay as they are.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }

                    // Moves the id 0 listener to the current bean field. With null it only
                    // unregisters.
                    updateRegistration(0, viewModelBean);


                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }


                    // Each step of the chain is checked for null, so a missing model, field or
                    // value leaves the title null.
                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().getTitle()
                        viewModelBeanGetTitle = viewModelBeanGet.getTitle();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.backComman
                    viewModelBackComman = viewModel.backComman;
                    // read viewModel.shareComman
                    viewModelShareComman = viewModel.shareComman;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The image in slot 1 gets the back command and the text view in slot 3 gets the share
            // command. Both are null when no model is set.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackComman, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelShareComman, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The text view in slot 2 shows the title, or null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBeanGetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
