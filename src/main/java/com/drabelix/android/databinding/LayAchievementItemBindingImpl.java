/*
 * Fills one lay_achievement_item view from an AchievementItemViewModel: statusText goes to
 * hasRegister, and the nickname and avatarMid value of the UserBean held in bean go to tvNickname
 * and ivAvatar. Both ObservableFields are registered as observable slots 0 and 1, so setting
 * either marks its own dirty bit (0x1 or 0x2) through onFieldChange, while setViewModel marks 0x4
 * and invalidateAll 0x8. executeBindings then rebinds only the views whose mask includes a set
 * bit, so a bean update leaves the status text alone and the reverse.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class LayAchievementItemBindingImpl extends LayAchievementItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all four slots of the bindings array come from mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayAchievementItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayAchievementItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for statusText, 1 for bean. Index 1 is the avatar, 2 the
        // nickname and 3 hasRegister.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.hasRegister.setTag(null);
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 overlaps both 0xd and 0xe, so the first pass fills every view.
                mDirtyFlags = 0x8L;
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
        // 7 is the id of the "viewModel" variable
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.achievement.AchievementItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.achievement.AchievementItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new or null view model re-reads status text and
            // bean.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(androidx.databinding.ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
        // Only a whole-field change counts; another field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The bean bit tracks set() on the ObservableField, and this binding does not
                    // observe the UserBean itself, so editing nickName on the same object does not
                    // rebind.
                    mDirtyFlags |= 0x2L;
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
            // Taking and zeroing the flags together leaves a set() arriving mid-pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
        java.lang.String viewModelStatusTextGet = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean> viewModelBean = null;
        java.lang.String viewModelBeanNickName = null;
        java.lang.String viewModelBeanAvatarMid = null;
        com.drabelix.android.bean.UserBean viewModelBeanGet = null;
        com.drabelix.android.ui.main.my.achievement.AchievementItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a statusText.set() alone gives 0x1; 0x1 & 0xd is nonzero and 0x1 & 0xe is
            // zero, so only hasRegister is rebound.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.statusText
                    viewModelStatusText = (((viewModel) != null) ? viewModel.statusText : null);
                    // Re-registering slot 0 on each pass keeps the listener on the field the
                    // current view model holds; null unregisters it.
                    updateRegistration(0, viewModelStatusText);
                    if(viewModelStatusText != null) {
                        // read viewModel.statusText.get()
                        viewModelStatusTextGet = viewModelStatusText.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.bean
                    viewModelBean = (((viewModel) != null) ? viewModel.bean : null);
                    // Slot 1 follows the current bean field; the null-safe reads below leave
                    // nickname and avatar null when the view model, the field or the bean is null.
                    updateRegistration(1, viewModelBean);
                    // read viewModel.bean.get()
                    viewModelBeanGet = (((viewModelBean) != null) ? viewModelBean.get() : null);

                    // read viewModel.bean.get().nickName
                    viewModelBeanNickName = (((viewModelBeanGet) != null) ? viewModelBeanGet.getNickName() : null);
                    // read viewModel.bean.get().avatarMid
                    viewModelBeanAvatarMid = (((viewModelBeanGet) != null) ? viewModelBeanGet.getAvatarMid() : null);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null status text is passed straight through to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hasRegister, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The avatar value may be null; the icon_head drawable is passed alongside it to the
            // image adapter.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivAvatar, viewModelBeanAvatarMid, R.drawable.icon_head);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, viewModelBeanNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.statusText
        flag 1 (0x2L): viewModel.bean
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
