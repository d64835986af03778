/*
 * Updates the followed-user row from a UserItemViewModel with four observed fields:
 * attentionStatus, nickName, bean and isTeacherVisible. Setting the model, invalidating, or a
 * change in any observed field only ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then reads the model, moves the four field listeners to the model's current
 * field objects, and rewrites only the views whose bits are set. Bits 0x1 to 0x8 are the four
 * fields, 0x10 is the model itself and 0x20 is a full invalidation.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class LayAttentionUseritemBindingImpl extends LayAttentionUseritemBinding {

    /**
     * No included layouts, so there is nothing to bind inside nested bindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because all six views are located by binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public LayAttentionUseritemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root LinearLayout, 1 the item row, 2 the avatar, 3 the second ImageView, 4
        // the name, 5 the status.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayAttentionUseritemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the four updateRegistration slots used in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears each view's marker tag now that mapBindings has found the view.
        this.iv.setTag(null);
        this.layItem.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvName.setTag(null);
        this.tvState.setTag(null);
        setRootTag(root);
        // Requests the first bind right away so the views start out in their null-model state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is present in every mask used by executeBindings (0x30, 0x31, 0x32, 0x34,
                // 0x38), so every view is rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while there is a recorded change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel is rejected with false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.attention.UserItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.attention.UserItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies inside every per-view mask, so a new model refreshes all five bound views
            // and re-registers all four listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers 0 to 3 follow the updateRegistration calls: attentionStatus, nickName,
        // bean, isTeacherVisible.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAttentionStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNickName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.FriendBean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsTeacherVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAttentionStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelAttentionStatus, int fieldId) {
        switch (fieldId) {
            // Each handler reacts only to BR._all, the id reported when the whole field changes;
            // other ids return false and leave the flags alone.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNickName(androidx.databinding.ObservableField<java.lang.String> ViewModelNickName, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.FriendBean> ViewModelBean, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsTeacherVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelIsTeacherVisible, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the mask under the lock lets a concurrent change queue its own rebind
        // rather than be cleared by this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelIsTeacherVisibleGet = null;
        com.drabelix.android.ui.main.my.attention.UserItemViewModel viewModel = mViewModel;
        java.lang.String viewModelAttentionStatusGet = null;
        com.drabelix.android.bean.UserBean viewModelBeanGetUser = null;
        java.lang.String viewModelBeanGetUserAvatarSmall = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAttentionStatus = null;
        com.drabelix.android.bean.FriendBean viewModelBeanGet = null;
        int safeUnboxViewModelIsTeacherVisibleGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelNickName = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelIsTeacherVisible = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.FriendBean> viewModelBean = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelUserInfoCommand = null;
        java.lang.String viewModelNickNameGet = null;

        // 0x3f is the union of all six bits; each inner block then narrows to the bits one input
        // depends on.
        if ((dirtyFlags & 0x3fL) != 0) {


                // userInfoCommand has no listener, so it is refreshed only on a model change
                // (0x10) or full invalidation (0x20).
                if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userInfoCommand
                        viewModelUserInfoCommand = viewModel.userInfoCommand;
                    }
                }
                // Example: attentionStatus.set marks 0x1; 0x1 & 0x31 is nonzero while the 0x32,
                // 0x34, 0x38 and 0x30 tests give zero, so only tvState changes.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.attentionStatus
                            viewModelAttentionStatus = viewModel.attentionStatus;
                        }
                        // Rebinds slot 0 to the current attentionStatus field, or drops the
                        // listener when it is null.
                        updateRegistration(0, viewModelAttentionStatus);


                        if (viewModelAttentionStatus != null) {
                            // read viewModel.attentionStatus.get()
                            viewModelAttentionStatusGet = viewModelAttentionStatus.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.nickName
                            viewModelNickName = viewModel.nickName;
                        }
                        updateRegistration(1, viewModelNickName);


                        if (viewModelNickName != null) {
                            // read viewModel.nickName.get()
                            viewModelNickNameGet = viewModelNickName.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bean
                            viewModelBean = viewModel.bean;
                        }
                        updateRegistration(2, viewModelBean);


                        if (viewModelBean != null) {
                            // read viewModel.bean.get()
                            viewModelBeanGet = viewModelBean.get();
                        }


                        // The chain bean, get(), getUser(), getAvatarSmall() stops at the first
                        // null and leaves the avatar URL null.
                        if (viewModelBeanGet != null) {
                            // read viewModel.bean.get().getUser()
                            viewModelBeanGetUser = viewModelBeanGet.getUser();
                        }


                        if (viewModelBeanGetUser != null) {
                            // read viewModel.bean.get().getUser().getAvatarSmall()
                            viewModelBeanGetUserAvatarSmall = viewModelBeanGetUser.getAvatarSmall();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isTeacherVisible
                            viewModelIsTeacherVisible = viewModel.isTeacherVisible;
                        }
                        updateRegistration(3, viewModelIsTeacherVisible);


                        if (viewModelIsTeacherVisible != null) {
                            // read viewModel.isTeacherVisible.get()
                            viewModelIsTeacherVisibleGet = viewModelIsTeacherVisible.get();
                        }


                        // safeUnbox turns a null Integer into 0, so a missing model or field
                        // yields 0 for the visibility below.
                        safeUnboxViewModelIsTeacherVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTeacherVisibleGet);
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Passes the small avatar URL and R.drawable.icon_head to the circle image adapter,
            // along with two zero arguments.
            com.drabelix.android.binding.image.ViewAdapter.setImageUriCircle(this.iv, viewModelBeanGetUserAvatarSmall, R.drawable.icon_head, 0, 0);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The row, not the avatar, carries the click handler for userInfoCommand.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layItem, viewModelUserInfoCommand, false);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The integer goes straight to setVisibility, so the field must hold a View visibility
            // constant: 0 (View.VISIBLE, also the null case) shows the image and 8 (View.GONE)
            // hides it.
            this.mboundView3.setVisibility(safeUnboxViewModelIsTeacherVisibleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The name and status each depend on one field only, so they have separate masks.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelNickNameGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, viewModelAttentionStatusGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.attentionStatus
        flag 1 (0x2L): viewModel.nickName
        flag 2 (0x4L): viewModel.bean
        flag 3 (0x8L): viewModel.isTeacherVisible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
