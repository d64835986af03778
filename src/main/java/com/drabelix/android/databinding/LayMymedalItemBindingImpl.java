/*
 * Fills one medal cell from a MyMedalItemViewModel: the medal image from a URI, its name, a mask
 * image shown unless the medal's gain is 1, and a click command on the root RelativeLayout. Only
 * one field is watched, bean, under local id 0. With the view-model bit 0x2 and the full-refresh
 * bit 0x4, that makes three stored bits, and the bean group runs whenever any of them is set.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.ui.main.my.medal.MyMedalItemViewModel;

public class LayMymedalItemBindingImpl extends LayMymedalItemBinding  {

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
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public LayMymedalItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root RelativeLayout 0, ivMedal 1, the name TextView 2, ivMask 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayMymedalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, bean, registered under local id 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            );
        this.ivMask.setTag(null);
        this.ivMedal.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks, 0x7 and 0x6, so it forces every view to be written.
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
            setViewModel((MyMedalItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyMedalItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in both masks, so a new view model re-reads the command and the bean and
            // moves the bean listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.MedalBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.MedalBean> ViewModelBean, int fieldId) {
        // Only the BR._all notification from ObservableField.set marks the bean dirty.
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
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.main.my.medal.MyMedalItemViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShowMedalCommand = null;
        com.drabelix.android.bean.MedalBean viewModelBeanGet = null;
        java.lang.String viewModelBeanGetImage = null;
        int viewModelBeanGetGainVISIBLEGONE = 0;
        java.lang.String viewModelBeanGetName = null;
        int viewModelBeanGetGain = 0;
        androidx.databinding.ObservableField<com.drabelix.android.bean.MedalBean> viewModelBean = null;

        // The bean block runs for any of the three stored bits, so it needs no inner mask.
        if ((dirtyFlags & 0x7L) != 0) {



                // showMedalCommand is not observable; it is re-read only for a new view model or a
                // full refresh (0x6).
                if ((dirtyFlags & 0x6L) != 0) {

                        if(viewModel != null) {
                            // read viewModel.showMedalCommand
                            viewModelShowMedalCommand = viewModel.showMedalCommand;
                        }
                }
                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.bean;
                }
                // Registered again on each pass so the listener follows the current view model's
                // bean; null when there is no view model.
                updateRegistration(0, viewModelBean);


                if (viewModelBean != null) {
                    // read viewModel.bean.get()
                    viewModelBeanGet = viewModelBean.get();
                }


                // A null bean leaves name and image null and gain 0.
                if (viewModelBeanGet != null) {
                    // read viewModel.bean.get().name
                    viewModelBeanGetName = viewModelBeanGet.getName();
                    // read viewModel.bean.get().gain
                    viewModelBeanGetGain = viewModelBeanGet.getGain();
                    // read viewModel.bean.get().image
                    viewModelBeanGetImage = viewModelBeanGet.getImage();
                }

                boolean viewModelBeanGetGain1Int1 = false;


                // read viewModel.bean.get().gain == 1
                viewModelBeanGetGain1Int1 = (viewModelBeanGetGain == 1);
            // Example: gain 1 sets branch bit 0x10 and hides ivMask; gain 0, or no bean at all,
            // sets 0x8 and shows it.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelBeanGetGain1Int1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.bean.get().gain == 1 ? View.GONE : View.VISIBLE
                viewModelBeanGetGainVISIBLEGONE = ((viewModelBeanGetGain1Int1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x7L) != 0) {

            this.ivMask.setVisibility(viewModelBeanGetGainVISIBLEGONE);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivMedal, viewModelBeanGetImage, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBeanGetName);
        }
        // The click command is rebound only under 0x6, so a bean change alone keeps the current
        // command.
        if ((dirtyFlags & 0x6L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelShowMedalCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.bean.get().gain == 1 is false
        flag 4 (0x10L): viewModel.bean.get().gain == 1 is true
    flag mapping end*/
}
