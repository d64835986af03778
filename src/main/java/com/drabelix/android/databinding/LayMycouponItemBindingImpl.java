/*
 * Fills one coupon row from a CouponItemViewModel. The bean supplies the amount and name,
 * starAndEndTime supplies a time text, and the bean's status chooses a background drawable, a
 * visibility and a status drawable. Four bits are stored: the two observable fields (local ids 0
 * and 1), the view model itself, and a full-refresh bit. setViewModel and the field listeners set
 * them, and executeBindings consumes them under the lock. Bits 0x10 to 0x200 exist only in the
 * local copy during a pass and record the outcome of the status comparisons.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.coupon.CouponItemViewModel;

public class LayMycouponItemBindingImpl extends LayMycouponItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views and no includes: every slot holds the root or a view with a binding.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;

    public LayMycouponItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout at 0, then ImageView, three TextViews and ImageView at
        // 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayMycouponItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable fields: starAndEndTime (id 0) and bean (id 1).
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[0]
            );
        this.lay.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both group masks, 0xd and 0xe, so this single bit rewrites every view.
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
        // Any id other than BR.viewModel returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((CouponItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CouponItemViewModel ViewModel) {
        // Bit 0x4 is in both masks, so swapping view models re-reads both fields and moves both
        // listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the local id the field was registered with; unknown ids report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStarAndEndTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.UserCouponBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStarAndEndTime(androidx.databinding.ObservableField<java.lang.String> ViewModelStarAndEndTime, int fieldId) {
        // Only BR._all, the id that ObservableField.set reports, marks the time text dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.UserCouponBean> ViewModelBean, int fieldId) {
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
        // Taken and cleared together, so updates made during the pass land in the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStarAndEndTimeGet = null;
        com.drabelix.android.ui.main.my.coupon.CouponItemViewModel viewModel = mViewModel;
        int viewModelBeanStatus0DrawableBgCouponMoneyUsableDrawableBgCouponMoneyPastdue = 0;
        double viewModelBeanMoney = 0;
        int viewModelBeanStatus1Int1DrawableStatusCouponUsableDrawableStatusCouponPastdue = 0;
        java.lang.String viewModelBeanMoneyString = null;
        com.drabelix.android.bean.UserCouponBean viewModelBeanGet = null;
        boolean viewModelBeanStatus0Int0 = false;
        java.lang.String viewModelBeanName = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.UserCouponBean> viewModelBean = null;
        boolean viewModelBeanStatus1Int1 = false;
        int viewModelBeanStatus = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelStarAndEndTime = null;
        int viewModelBeanStatus0Int0ViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = starAndEndTime (0x1) | view model (0x4) | full refresh (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.starAndEndTime
                    viewModelStarAndEndTime = viewModel.starAndEndTime;
                }
                updateRegistration(0, viewModelStarAndEndTime);


                if (viewModelStarAndEndTime != null) {
                    // read viewModel.starAndEndTime.get()
                    viewModelStarAndEndTimeGet = viewModelStarAndEndTime.get();
                }
            }
            // 0xe = bean (0x2) | view model | full refresh. A null bean leaves status 0 and money
            // 0, so the row then looks like a status-0 coupon showing "0.0".
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    updateRegistration(1, viewModelBean);


                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }


                    // Status, money and name are read together because they all come from the same
                    // bean object.
                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().status
                        viewModelBeanStatus = viewModelBeanGet.getStatus();
                        // read viewModel.bean.get().getMoney()
                        viewModelBeanMoney = viewModelBeanGet.getMoney();
                        // read viewModel.bean.get().getName()
                        viewModelBeanName = viewModelBeanGet.getName();
                    }


                    // read viewModel.bean.get().status == 0
                    viewModelBeanStatus0Int0 = (viewModelBeanStatus == 0);
                    // read viewModel.bean.get().status == 1
                    viewModelBeanStatus1Int1 = (viewModelBeanStatus == 1);
                    // read String.valueOf(viewModel.bean.get().getMoney())
                    viewModelBeanMoneyString = java.lang.String.valueOf(viewModelBeanMoney);
                // These bits go only into the local copy. The status == 0 outcome sets 0x20 and
                // 0x200 when true or 0x10 and 0x100 when false; the status == 1 outcome below sets
                // 0x80 or 0x40.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelBeanStatus0Int0) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelBeanStatus1Int1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                    // read viewModel.bean.get().status == 0 ? @drawable/bg_coupon_money_usable : @drawable/bg_coupon_money__pastdue
                    viewModelBeanStatus0DrawableBgCouponMoneyUsableDrawableBgCouponMoneyPastdue = ((viewModelBeanStatus0Int0) ? (R.drawable.bg_coupon_money_usable) : (R.drawable.bg_coupon_money__pastdue));
                    // read viewModel.bean.get().status == 0 ? View.GONE : View.VISIBLE
                    viewModelBeanStatus0Int0ViewGONEViewVISIBLE = ((viewModelBeanStatus0Int0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.bean.get().status == 1 ? @drawable/status_coupon_usable : @drawable/status_coupon_pastdue
                    viewModelBeanStatus1Int1DrawableStatusCouponUsableDrawableStatusCouponPastdue = ((viewModelBeanStatus1Int1) ? (R.drawable.status_coupon_usable) : (R.drawable.status_coupon_pastdue));
            }
        }

        // Example: status 0 gives bg_coupon_money_usable and hides mboundView5. Status 1 gives
        // bg_coupon_money__pastdue and shows mboundView5 with status_coupon_usable. Status 2 gives
        // the pastdue background and a visible status_coupon_pastdue.
        if ((dirtyFlags & 0xeL) != 0) {

            com.drabelix.android.binding.image.ViewAdapter.setImageSrc(this.mboundView1, viewModelBeanStatus0DrawableBgCouponMoneyUsableDrawableBgCouponMoneyPastdue);
            // String.valueOf(double) always keeps a decimal part, so a money value of 5 shows as
            // "5.0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBeanMoneyString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBeanName);
            this.mboundView5.setVisibility(viewModelBeanStatus0Int0ViewGONEViewVISIBLE);
            com.drabelix.android.binding.image.ViewAdapter.setImageSrc(this.mboundView5, viewModelBeanStatus1Int1DrawableStatusCouponUsableDrawableStatusCouponPastdue);
        }
        // The time text has its own mask, so a bean change alone leaves it unchanged.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelStarAndEndTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.starAndEndTime
        flag 1 (0x2L): viewModel.bean
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.bean.get().status == 0 is false
        flag 5 (0x20L): viewModel.bean.get().status == 0 is true
        flag 6 (0x40L): viewModel.bean.get().status == 1 is false
        flag 7 (0x80L): viewModel.bean.get().status == 1 is true
        flag 8 (0x100L): viewModel.bean.get().status == 0 is false
        flag 9 (0x200L): viewModel.bean.get().status == 0 is true
    flag mapping end*/
}
