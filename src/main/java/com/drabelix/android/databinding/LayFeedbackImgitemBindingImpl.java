/*
 * Binds one image slot in a feedback form to a FeedbackImgItemViewModel. The first ImageView shows
 * imgPath and runs addImgCommand on click; the second runs deleteCommand and is hidden when
 * imgPath is empty. setViewModel and the imgPath listener set bits in mDirtyFlags and request a
 * rebind, and executeBindings takes and clears the bits and updates only what they cover. Bit 0x1
 * is imgPath, 0x2 the view model and 0x4 a full invalidate.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

import com.drabelix.android.BR;

public class LayFeedbackImgitemBindingImpl extends LayFeedbackImgitemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public LayFeedbackImgitemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are collected: the root RelativeLayout and the two ImageViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayFeedbackImgitemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is watched: imgPath, at local id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both 0x7 and 0x6, so the image, the visibility and both commands
                // are all refreshed.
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
        // Other variable ids do not belong to this layout and return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.feedback.feedback.FeedbackImgItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.feedback.feedback.FeedbackImgItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads the commands and moves the imgPath listener to the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImgPath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImgPath(androidx.databinding.ObservableField<java.lang.String> ViewModelImgPath, int fieldId) {
        // set() on an ObservableField reports BR._all; only that id marks imgPath (bit 0x1) dirty
        // and makes the base class rebind.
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
            // The bits are copied and reset under the lock, so changes made during binding are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        BindingCommand viewModelAddImgCommand = null;
        java.lang.String viewModelImgPathGet = null;
        boolean androidTextTextUtilsIsEmptyViewModelImgPathGet = false;
        int androidTextTextUtilsIsEmptyViewModelImgPathGetViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> ViewModelImgPath = null;
        BindingCommand viewModelDeleteCommand = null;
        com.drabelix.android.ui.main.my.feedback.feedback.FeedbackImgItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imgPath
                    ViewModelImgPath = viewModel.imgPath;
                }
                // Moves the listener to the current imgPath field, or drops it when there is none.
                updateRegistration(0, ViewModelImgPath);


                // Example: an empty string, a null value or no view model at all makes
                // TextUtils.isEmpty true and the delete view GONE; any non-empty path makes it
                // VISIBLE.
                if (ViewModelImgPath != null) {
                    // read viewModel.imgPath.get()
                    viewModelImgPathGet = ViewModelImgPath.get();
                }


                // read android.text.TextUtils.isEmpty(viewModel.imgPath.get())
                androidTextTextUtilsIsEmptyViewModelImgPathGet = android.text.TextUtils.isEmpty(viewModelImgPathGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidTextTextUtilsIsEmptyViewModelImgPathGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read android.text.TextUtils.isEmpty(viewModel.imgPath.get()) ? View.GONE : View.VISIBLE
                androidTextTextUtilsIsEmptyViewModelImgPathGetViewGONEViewVISIBLE = ((androidTextTextUtilsIsEmptyViewModelImgPathGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // A change to imgPath alone (0x1) skips this block, so the commands are re-read only for a
        // new view model or a full invalidate.
        if ((dirtyFlags & 0x6L) != 0) {


                if (viewModel != null) {
                    // read viewModel.addImgCommand
                    viewModelAddImgCommand = viewModel.addImgCommand;
                }


                if (viewModel != null) {
                    // read viewModel.deleteCommand
                    viewModelDeleteCommand = viewModel.deleteCommand;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The image adapter receives the raw path, which may be null or empty when no image is
            // set.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView1, viewModelImgPathGet, 0);
            this.mboundView2.setVisibility(androidTextTextUtilsIsEmptyViewModelImgPathGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // mboundView1 both shows the picture and runs the add command on click, while
            // mboundView2 runs the delete command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelAddImgCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelDeleteCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imgPath
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): android.text.TextUtils.isEmpty(viewModel.imgPath.get()) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): android.text.TextUtils.isEmpty(viewModel.imgPath.get()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
