/*
 * Binds a NoticePraiseItemViewModel to the praise notification row, which has three mapped views
 * and none captured by id alone. One ObservableField, bean, is watched as local field 0. Its
 * change callback and setViewModel set dirty bits and schedule a rebind. executeBindings snapshots
 * and clears the bits under the instance lock, then writes the detail click command and the
 * message content into the views.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.ui.notification.praise.NoticePraiseItemViewModel;

public class LayNotificationPraiseItemBindingImpl extends LayNotificationPraiseItemBinding {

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
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LayNotificationPraiseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array, which the private constructor unpacks by index.
        // The id map is null because no extra views are captured by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayNotificationPraiseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of watched observables (bean only).
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks that executeBindings tests (0x6 and 0x7), so every view
                // is refreshed.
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
            // Ids other than viewModel return false. A model of the wrong type fails the cast.
            setViewModel((NoticePraiseItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable NoticePraiseItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is also in both masks, so swapping the model re-reads the command and the
            // bean and re-registers the bean observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.model.PushMessage>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.model.PushMessage> ViewModelBean, int fieldId) {
        // Only BR._all, the id that ObservableField.set notifies with, marks bit 0x1.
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
            // Clearing inside the lock keeps changes made during this pass as new bits for a later
            // rebind.
            mDirtyFlags = 0;
        }
        NoticePraiseItemViewModel viewModel = mViewModel;
        java.lang.String viewModelBeanGetContent = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelDetailCommand = null;
        com.drabelix.android.model.PushMessage viewModelBeanGet = null;
        androidx.databinding.ObservableField<com.drabelix.android.model.PushMessage> viewModelBean = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // The command is read only for 0x2 or 0x4. A bean change alone leaves the click
            // handler untouched, because 0x1 & 0x6 is 0.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailCommand
                        viewModelDetailCommand = viewModel.detailCommand;
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    // Moves the bean listener to the current model's field, or removes it when the
                    // model or field is null.
                    updateRegistration(0, viewModelBean);


                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }


                    // With no model, no bean or no message, content stays null and setTextFromHtml
                    // receives null.
                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().getContent()
                        viewModelBeanGetContent = viewModelBeanGet.getContent();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelDetailCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.drabelix.android.binding.textview.ViewAdapter.setTextFromHtml(this.mboundView2, viewModelBeanGetContent);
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
