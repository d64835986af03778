/*
 * Keeps the avatar, nickname and introduction of a user search result in step with a
 * SearchUserItemViewModel. Dirty bits record what changed: 0x2 for a new model, 0x1 for a
 * whole-value change to the model's bean, and 0x4 for a full refresh. Any of these schedules
 * executeBindings, which clears the bits under the lock and rereads the click command only for 0x2
 * or 0x4. It rereads the three bean values for any bit and pushes them through the image and text
 * adapters.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;

/**
 * Binds one user search result: avatar, nickname and introduction; a tap opens the user.
 */
public class LaySearchUserItemBindingImpl extends LaySearchUserItemBinding {

    /**
     * Null: no included layouts and no views looked up by id.
     */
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
    @NonNull
    private final android.widget.TextView mboundView3;

    public LaySearchUserItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indexes 0 to 4 exclusive, matching the four view fields cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LaySearchUserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, viewModel.bean, which is registered under local id 0.
        super(bindingComponent, root, 1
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
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 wipes any partial bits, which is harmless because 0x4 passes both
                // the 0x6 and 0x7 masks and so refreshes everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until the first pass, because the flags start as all ones.
     */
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
        // Returns false for any id other than BR.viewModel, and a wrong model class fails the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.imagination.search.user.SearchUserItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.main.imagination.search.user.SearchUserItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 covers both the command and the bean, because both are read from the model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the bean field; unknown ids return false and cause no rebind.
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean> ViewModelBean, int fieldId) {
        // Only BR._all marks the bean dirty, which is what a full ObservableField.set sends.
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
            // Taking and zeroing the flags under one lock keeps changes made during the pass for a
            // later rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.main.imagination.search.user.SearchUserItemViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClickCommand = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean> viewModelBean = null;
        com.drabelix.android.bean.UserBean viewModelBeanGet = null;
        java.lang.String viewModelBeanAvatarSmall = null;
        java.lang.String viewModelBeanNickName = null;
        java.lang.String viewModelBeanIntroduction = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a bean change alone gives 0x1, and 0x1 & 0x6 is 0, so the command is
            // neither read nor reapplied.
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
                    // Re-registering on every pass follows a replaced model's bean; passing null
                    // stops observing.
                    updateRegistration(0, viewModelBean);

                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }

                    // If the model, the bean or its value is null, all three strings stay null and
                    // reach the adapters as null.
                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().getAvatarSmall()
                        viewModelBeanAvatarSmall = viewModelBeanGet.getAvatarSmall();
                        // read viewModel.bean.get().getNickName()
                        viewModelBeanNickName = viewModelBeanGet.getNickName();
                        // read viewModel.bean.get().getIntroduction()
                        viewModelBeanIntroduction = viewModelBeanGet.getIntroduction();
                    }
            }
        }
        // The mask matches the read above, so a click handler set earlier survives bean-only
        // updates.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1
            com.drabelix.android.binding.image.ViewAdapter.setImageUriCircle(this.mboundView1, viewModelBeanAvatarSmall, com.drabelix.android.R.drawable.icon_head, com.drabelix.android.R.drawable.icon_head, 0);
            // The nickname goes through the app's own setNickName adapter rather than a plain
            // setText.
            com.drabelix.android.binding.textview.ViewAdapter.setNickName(this.mboundView2, viewModelBeanNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBeanIntroduction);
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
