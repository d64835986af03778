/*
 * Binds one picture-book list item to a PictureBooksItemViewModel, showing the bean's page view
 * count in tvNum and attaching the model's click command to layCover. setViewModel sets bit 1, a
 * change of the observed bean field sets bit 0 and invalidateAll sets bit 2. executeBindings
 * snapshots and clears these bits under the binding's monitor, then re-reads the model and updates
 * the two views. The single observable field uses id 0 in both updateRegistration and
 * onFieldChange.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class LayPictruebookItemBindingImpl extends LayPictruebookItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The cover ImageView is located by its id and stored in slot 3 of the bindings array,
        // after the three tagged views in slots 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cover, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public LayPictruebookItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views in all: slots 0 to 2 are found by tag, slot 3 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayPictruebookItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, because only viewModel.bean is observed.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // cover is not cleared here because it was matched by id and carries no binding tag.
        this.layCover.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone forces a full pass, since both view masks in executeBindings include
                // 0x4.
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
            setViewModel((com.drabelix.android.ui.main.imagination.picturebook.PictureBooksItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.main.imagination.picturebook.PictureBooksItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 makes executeBindings re-read both the click command and the bean from the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.PictureBookBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.PictureBookBean> ViewModelBean, int fieldId) {
        // Setting the bean field marks bit 0, which affects only the count text, not the click
        // command.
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
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.PictureBookBean> viewModelBean = null;
        com.drabelix.android.bean.PictureBookBean viewModelBeanValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelBeanPageViews = 0;
        java.lang.String viewModelBeanPageViewsJavaLangString = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.main.imagination.picturebook.PictureBooksItemViewModel viewModel = mViewModel;

        // 0x7 is every bit, so any change re-reads the bean and its count.
        if ((dirtyFlags & 0x7L) != 0) {

            // itemClick has no listener and uses mask 0x6, so a bean change alone leaves the click
            // command as it was.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemClick
                        viewModelItemClick = viewModel.itemClick;
                    }
            }

                    // The bean is read without a further check because every bit is inside the
                    // outer mask.
                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    updateRegistration(0, viewModelBean);

                    if (viewModelBean != null) {
                        viewModelBeanValue = viewModelBean.get();
                    }

                    // With no model, no bean field or a null bean the count stays 0, so tvNum
                    // shows "0"; a bean with pageViews 1200 shows "1200".
                    if (viewModelBeanValue != null) {
                        // read viewModel.bean.pageViews
                        androidxDatabindingViewDataBindingSafeUnboxViewModelBeanPageViews = viewModelBeanValue.getPageViews();
                    }

                    // read String.valueOf(viewModel.bean.pageViews)
                    viewModelBeanPageViewsJavaLangString = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelBeanPageViews);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The false argument is passed to the click adapter unchanged.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layCover, viewModelItemClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNum, viewModelBeanPageViewsJavaLangString);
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
