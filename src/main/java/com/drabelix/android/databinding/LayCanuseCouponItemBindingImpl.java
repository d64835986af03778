/*
 * Keeps the coupon item views in step with a CanUseCouponItemViewModel. Setting the model, or a
 * whole-object change in its starEndTime or bean fields, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then reads the flags and pulls fresh values from the model. It writes
 * them into the money, title and date texts, the selection image and the root's click handler.
 * Each observed field is registered in its own slot, so the listeners follow whichever field
 * objects the current model holds.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class LayCanuseCouponItemBindingImpl extends LayCanuseCouponItemBinding {

    /**
     * Both tables are null because this layout has no included layouts and no id-only views. Every
     * view comes from the bindings array.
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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Pending-work bits are 0x1 for starEndTime changed, 0x2 for bean changed, 0x4 for model
     * replaced and 0x8 for full refresh. The constructor's invalidateAll replaces the all-ones
     * start value with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills a five-slot array with the layout's tagged views, which the private
     * constructor casts by index.
     */
    public LayCanuseCouponItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayCanuseCouponItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observable slots, 0 for viewModel.starEndTime and 1 for viewModel.bean,
        // matching onFieldChange. Array slot 2 is the title view.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTitleCoupon.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views show the model's state, or empty defaults while
        // none is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning is enough because 0x8 is part of every mask executeBindings tests
                // (0xd, 0xc, 0xe), so every view is rewritten.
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
        // Only the viewModel variable is known. Any other id leaves the binding untouched and
        // returns false.
        boolean variableSet = true;
        // 7 is the id of the "viewModel" variable
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.dialog.pay.CanUseCouponItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, marks bit 0x4, notifies observers of viewModel and requests a rebind. With
     * null, the next pass unregisters both field listeners, blanks the title and date, shows "0.0"
     * as money and the radiobtn_none image.
     */
    public void setViewModel(@Nullable com.drabelix.android.ui.dialog.pay.CanUseCouponItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler: 0 is starEndTime and 1 is bean. An unknown slot marks
        // nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStarEndTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.UserCouponBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStarEndTime(androidx.databinding.ObservableField<java.lang.String> ViewModelStarEndTime, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.UserCouponBean> ViewModelBean, int fieldId) {
        // Only a whole-object notification marks bit 0x2. Any other property id returns false and
        // leaves the bean views alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelBeanSelectedViewResDrawableRadiobtnSelectViewResDrawableRadiobtnNone = 0;
        java.lang.String viewModelStarEndTimeGet = null;
        java.lang.String viewModelBeanName = null;
        java.lang.String viewModelBeanMoneyJavaLangString = null;
        boolean viewModelBeanIsSelected = false;
        com.drabelix.android.ui.dialog.pay.CanUseCouponItemViewModel viewModel = mViewModel;
        double viewModelBeanMoney = 0.0;
        com.drabelix.android.bean.UserCouponBean viewModelBeanGet = null;
        BindingCommand viewModelIsSelectedCommand = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.UserCouponBean> viewModelBean = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStarEndTime = null;

        // Copies and zeroes the flags under the lock. A change that arrives while the views are
        // being written then sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0xfL) != 0) {

                // Date work runs on 0xd, which is 0x1, 0x4 and 0x8 combined. A bean change alone
                // skips it.
                if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.starEndTime
                        viewModelStarEndTime = viewModel.starEndTime;
                    }
                    // Moves the slot-0 listener to the current field, or drops it when the model
                    // or field is null. Later set calls on an old field then stop triggering
                    // rebinds.
                    updateRegistration(0, viewModelStarEndTime);


                    if (viewModelStarEndTime != null) {
                        // read viewModel.starEndTime.get()
                        viewModelStarEndTimeGet = viewModelStarEndTime.get();
                    }
                }
                // The click command is not observable. It is re-read only when the model is
                // replaced or everything is invalidated (0xc).
                if (((dirtyFlags & 0xcL) != 0) && (viewModel != null)) {
                    // read viewModel.isSelectedCommand
                    viewModelIsSelectedCommand = viewModel.isSelectedCommand;
                }
                if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    // The slot-1 listener follows the current viewModel.bean in the same way.
                    updateRegistration(1, viewModelBean);


                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }


                    // With no bean, name stays null, isSelected false and money 0.0.
                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().name
                        viewModelBeanName = viewModelBeanGet.getName();
                        // read viewModel.bean.get().isSelected()
                        viewModelBeanIsSelected = viewModelBeanGet.isSelected();
                        // read viewModel.bean.get().money
                        viewModelBeanMoney = viewModelBeanGet.getMoney();
                    }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelBeanIsSelected) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read viewModel.bean.get().isSelected() ? @drawable/radiobtn_select : @drawable/radiobtn_none
                    viewModelBeanSelectedViewResDrawableRadiobtnSelectViewResDrawableRadiobtnNone = ((viewModelBeanIsSelected) ? (R.drawable.radiobtn_select) : (R.drawable.radiobtn_none));

                    // read String.valueOf(viewModel.bean.get().money)
                    viewModelBeanMoneyJavaLangString = java.lang.String.valueOf(viewModelBeanMoney);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Rebinds the root's click handler to viewModel.isSelectedCommand, null included.
            ViewAdapter.onClickCommand(this.mboundView0, viewModelIsSelectedCommand, false);
        }
        // Money goes through String.valueOf(double), so 20 shows as "20.0" and 9.9 as "9.9". The
        // image is radiobtn_select for a selected bean and radiobtn_none otherwise.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelBeanMoneyJavaLangString);
            com.drabelix.android.binding.image.ViewAdapter.setImageSrc(this.mboundView4, viewModelBeanSelectedViewResDrawableRadiobtnSelectViewResDrawableRadiobtnNone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleCoupon, viewModelBeanName);
        }
        // The date is rewritten only under mask 0xd, so a bean change alone leaves it as it was.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelStarEndTimeGet);
        }
    }
}
