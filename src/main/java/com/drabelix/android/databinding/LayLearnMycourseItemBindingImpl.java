/*
 * Keeps one course row, a clickable container with a cover image and a title, in step with a
 * MyCourseItemViewModel. Only one field is observed: the bean, under local id 0. Its three dirty
 * flags are bean (0x1), view model (0x2) and full refresh (0x4). Setters and onFieldChange set
 * flags and request a rebind. executeBindings then takes and clears them, rereads what the flags
 * cover and writes it to the views.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;

/**
 * Binds one of my courses on the Learn tab: cover and title; a tap opens the course.
 */
public class LayLearnMycourseItemBindingImpl extends LayLearnMycourseItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LayLearnMycourseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers 3 views, indices 0 to 2, which the private constructor unpacks into the
        // container, cover and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayLearnMycourseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable field can be watched: local id 0, the bean registered in executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks (0x6 and 0x7), so this rewrites the click command, cover
                // and title.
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
        // Only BR.viewModel is accepted, and other ids return false. A wrong type fails the cast
        // with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.learn.MyCourseItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.main.learn.MyCourseItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in both masks, so a new view model rebinds the click command as well as the
            // cover and title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.MyCourseBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.MyCourseBean> ViewModelBean, int fieldId) {
        // Only whole-object change notifications (BR._all) mark the bean dirty. Other field ids
        // return false.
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
            // The flags are copied and zeroed under the lock, so changes during the pass set bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.main.learn.MyCourseItemViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClickCommand = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.MyCourseBean> viewModelBean = null;
        com.drabelix.android.bean.MyCourseBean viewModelBeanGet = null;
        java.lang.String viewModelBeanImageBig = null;
        java.lang.String viewModelBeanTitle = null;

        // The bean mask is 0x7, the same as this outer check, so any flag rereads the bean.
        // Example: a bean change sets only 0x1. 0x1 & 0x7 is nonzero but 0x1 & 0x6 is zero, so the
        // cover and title are rewritten while the click command is left as it was.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemClickCommand
                        viewModelItemClickCommand = viewModel.itemClickCommand;
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    // This runs even when viewModelBean is null, so a listener on an earlier view
                    // model's field is dropped.
                    updateRegistration(0, viewModelBean);

                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }

                    // With no view model or no bean value, the cover URI and title stay null and
                    // are written as null.
                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().getImageBig()
                        viewModelBeanImageBig = viewModelBeanGet.getImageBig();
                        // read viewModel.bean.get().getTitle()
                        viewModelBeanTitle = viewModelBeanGet.getTitle();
                    }
            }
        }
        // Writes are gated by the same masks as the reads, so the click command is only reset when
        // the view model changes or everything is invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView1, viewModelBeanImageBig, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBeanTitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
