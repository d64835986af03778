/*
 * Shows the screenshot image and its creation time from the bean, a status text passed through an
 * HTML adapter, and a remark whose text and visibility come from two separate observables. Each of
 * the four observable fields, the model itself and a full invalidation owns one bit in
 * mDirtyFlags. Listeners and setViewModel set bits and request a rebind, and executeBindings reads
 * each field only when its group mask overlaps the pending bits. Listener registration is
 * refreshed inside executeBindings, so it follows the fields of the current model.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;

public class LayMyOfflineAddscreenshotListItemBindingImpl extends LayMyOfflineAddscreenshotListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public LayMyOfflineAddscreenshotListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout, the ImageView and three TextViews, in that order, as
        // cast in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayMyOfflineAddscreenshotListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, ids 0 to 3, for remark, remarkVisible, bean and shotStatus, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 4
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x20 is inside each group mask (0x31, 0x32, 0x34, 0x38), so invalidating runs
            // every read and every view update.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the all-ones start value, means a rebind is still pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the viewModel id is accepted; the cast throws ClassCastException if another type is
     * supplied for it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 also sits in every group mask, so a new or null model re-reads all four
            // fields and moves the listeners onto them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the ids passed to updateRegistration in executeBindings; an unknown
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRemarkVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.ScreenshotItemBean>) object, fieldId);
            case 3 :
                return onChangeViewModelShotStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-field change (BR._all, which ObservableField.set sends) marks bit 0x1; other
     * ids are ignored.
     */
    private boolean onChangeViewModelRemark(androidx.databinding.ObservableField<java.lang.String> ViewModelRemark, int fieldId) {
        // 0: change of the whole field
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemarkVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRemarkVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.ScreenshotItemBean> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShotStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelShotStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under one lock means a field change that lands mid-update
        // sets new bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShotStatusGet = null;
        java.lang.String viewModelRemarkGet = null;
        java.lang.String viewModelBeanCreateTime = null;
        java.lang.String viewModelBeanImage = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelShotStatus = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRemark = null;
        java.lang.Integer viewModelRemarkVisibleGet = null;
        int viewModelRemarkVisibleGetInteger0 = 0;
        com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListItemViewModel viewModel = mViewModel;
        com.drabelix.android.bean.ScreenshotItemBean viewModelBeanGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRemarkVisible = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.ScreenshotItemBean> viewModelBean = null;

        // 0x3f is the union of all six bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example for mask 0x31: a change to remark sets 0x1, and 0x31 & 0x1 is nonzero, so
            // only this group and the matching setText run, leaving the image and status
            // untouched.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.remark
                        viewModelRemark = viewModel.remark;
                    }
                    updateRegistration(0, viewModelRemark);


                    if (viewModelRemark != null) {
                        // read ViewModel.remark.get()
                        viewModelRemarkGet = viewModelRemark.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.remarkVisible
                        viewModelRemarkVisible = viewModel.remarkVisible;
                    }
                    // Registers id 1 on the current remarkVisible field, replacing any listener on
                    // a field of an earlier model.
                    updateRegistration(1, viewModelRemarkVisible);


                    if (viewModelRemarkVisible != null) {
                        // read ViewModel.remarkVisible.get()
                        viewModelRemarkVisibleGet = viewModelRemarkVisible.get();
                    }


                    // read safeUnbox(ViewModel.remarkVisible.get())
                    viewModelRemarkVisibleGetInteger0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRemarkVisibleGet);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    updateRegistration(2, viewModelBean);


                    if (viewModelBean != null) {
                        // read ViewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }


                    // A null bean leaves createTime and image null, and these are then handed to
                    // the image and text adapters as they are.
                    if (viewModelBeanGet != null) {
                        // read ViewModel.bean.get().createTime
                        viewModelBeanCreateTime = viewModelBeanGet.getCreateTime();
                        // read ViewModel.bean.get().image
                        viewModelBeanImage = viewModelBeanGet.getImage();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.shotStatus
                        viewModelShotStatus = viewModel.shotStatus;
                    }
                    updateRegistration(3, viewModelShotStatus);


                    // If shotStatus is null, viewModelShotStatusGet stays null and the status view
                    // receives null.
                    if (viewModelShotStatus != null) {
                        // read ViewModel.shotStatus.get()
                        viewModelShotStatusGet = viewModelShotStatus.get();
                    }
            }
        }
        // Image and creation time share mask 0x34 because both come from the bean field.
        if ((dirtyFlags & 0x34L) != 0) {

            com.drabelix.android.binding.image.ViewAdapter.setImageUriRound(this.mboundView1, viewModelBeanImage, 0, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBeanCreateTime);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Status goes through the textview ViewAdapter's setTextFromHtml, not
            // TextViewBindingAdapter.setText like the other texts.
            com.drabelix.android.binding.textview.ViewAdapter.setTextFromHtml(this.mboundView3, viewModelShotStatusGet);
        }
        // The remark text and its visibility are separate groups, so toggling remarkVisible
        // changes only the visibility without resetting the text.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelRemarkGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The integer is used directly as a View visibility value; a null remarkVisible or
            // model unboxes to 0, which is View.VISIBLE, so the remark shows by default.
            this.mboundView4.setVisibility(viewModelRemarkVisibleGetInteger0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.remark
        flag 1 (0x2L): viewModel.remarkVisible
        flag 2 (0x4L): viewModel.bean
        flag 3 (0x8L): viewModel.shotStatus
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
