/*
 * Binds a praise item layout to an ItemPraisePeopleViewModel and loads the small avatar from the
 * view model's user bean into a round image. It uses the same flow as the voice item binding:
 * setViewModel and bean changes set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears the mask, re-registers the observed bean and hands the avatar string to
 * setImageUriCircle.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class LayWorkdetailPraiseItemBindingImpl extends LayWorkdetailPraiseItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view here has an id without a binding, so the bindings array holds just the root at
        // slot 0 and the bound image at slot 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public LayWorkdetailPraiseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots cover indexes 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayWorkdetailPraiseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, is for viewModel.bean. The base gets no view arguments
        // because both views are kept as private fields here.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to no variable but still falls inside the 0x7 mask, so it forces a
                // full pass; it also replaces the all-ones starting value.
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
        // 7 is the generated id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.imagination.painting.detail.ItemPraisePeopleViewModel) variable);
        }
        else {
            // Returns false for ids this layout does not declare.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.imagination.painting.detail.ItemPraisePeopleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marking bit 0x2 makes the next pass reread the bean from the new view model, or drop
            // the registration when the view model is null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean>) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-observable change sets bit 0x1; notifications for single fields of the bean return
     * false and are ignored.
     */
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean> ViewModelBean, int fieldId) {
        // 0 means the whole observable changed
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
            // Clearing the mask under the lock lets changes that happen during the pass set fresh
            // bits for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBeanAvatarSmallJavaLangString = null;
        com.drabelix.android.ui.main.imagination.painting.detail.ItemPraisePeopleViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean> viewModelBean = null;
        com.drabelix.android.bean.UserBean viewModelBeanGet = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.bean;
                }
                // With a null bean this unregisters the previously observed field, so an old bean
                // no longer triggers rebinds.
                updateRegistration(0, viewModelBean);


                if (viewModelBean != null) {
                    // read viewModel.bean.get()
                    viewModelBeanGet = viewModelBean.get();
                }


                // Unlike the voice item, a missing avatar stays null instead of becoming text, and
                // that null is what reaches the adapter.
                if (viewModelBeanGet != null) {
                    // read viewModel.bean.get().avatarSmall
                    viewModelBeanAvatarSmallJavaLangString = viewModelBeanGet.getAvatarSmall();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the avatar string, the icon_head drawable resource and two zero arguments to
            // setImageUriCircle for the image view.
            com.drabelix.android.binding.image.ViewAdapter.setImageUriCircle(this.mboundView1, viewModelBeanAvatarSmallJavaLangString, R.drawable.icon_head, 0, 0);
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
