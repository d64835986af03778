/*
 * Binds a buy dialog's nine views to a BuyClazzViewModel: five click commands, two radio-style
 * image indicators driven by the pay channel, a coupon row whose visibility and text follow a
 * string field, and a money label. Setters and observable-field callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under the
 * lock and refreshes only the views whose bits are set. updateRegistration slots 0, 1 and 2 tie
 * the three observed fields to onFieldChange cases 0, 1 and 2, so those numbers must stay in step
 * with the bit mapping at the end of the class.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;

public class DialogBuyClazzBindingImpl extends DialogBuyClazzBinding  {

    /**
     * Null tables tell mapBindings there are no included layouts and no id-only views to collect,
     * so the array holds just the views that carry binding expressions.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * A plain View that only fires the finish command; it gets no text or image.
     */
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Indicator for pay channel 0, paired with mboundView5 for channel 1; at most one of the two
     * shows radiobtn_select, and any other channel value leaves both at radiobtn_none.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * The coupon row: it fires couponCommand and is set to GONE while hasManyCoupon holds null or
     * an empty string.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Serves as the pay button, firing payCommand, and also shows payMoney as its text.
     */
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * mapBindings walks the inflated tree and returns nine views indexed 0 to 8, the order in
     * which the private constructor below casts them.
     */
    public DialogBuyClazzBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogBuyClazzBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable fields; it sizes the listener slots used by
        // updateRegistration ids 0 to 2.
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to locate the view, so the view's
        // tag no longer holds binding data.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Links root back to this binding; invalidateAll then schedules the first full bind
        // through bit 0x10.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone reaches every branch: each mask
                // tested in executeBindings (0x18, 0x19, 0x1a, 0x1c, 0x1f) contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones start value that exists
            // before the constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; any other id returns false so the caller can tell it
        // was ignored, and a value of the wrong type fails with ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.dialog.pay.BuyClazzViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.dialog.pay.BuyClazzViewModel ViewModel) {
        // Bit 0x8 makes the next pass re-read the commands and all three observed fields from the
        // new model, even when that model is null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is payChannel, 1 is
        // hasManyCoupon and 2 is payMoney; any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPayChannel((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelHasManyCoupon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPayMoney((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPayChannel(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPayChannel, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true, which makes the
        // base class request a rebind; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasManyCoupon(androidx.databinding.ObservableField<java.lang.String> ViewModelHasManyCoupon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayMoney(androidx.databinding.ObservableField<java.lang.String> ViewModelPayMoney, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a change that arrives during
            // the pass sets fresh bits and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelPayChannelGet = null;
        int viewModelPayChannelGetValue = 0;
        java.lang.String viewModelHasManyCouponGet = null;
        java.lang.String viewModelPayMoneyGet = null;
        int viewModelHasManyCouponIsEmptyViewModelHasManyCouponGetViewGoneV = 0;
        int viewModelPayChannelIsZeroRadiobtnSelectRadiobtnNone = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelFinishCommand = null;
        boolean viewModelHasManyCouponIsEmptyViewModelHasManyCouponGet = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPayCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelWechatPayCommand = null;
        int viewModelPayChannelIsOneRadiobtnSelectRadiobtnNone = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAliPayCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCouponCommand = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPayChannel = null;
        boolean viewModelPayChannelIsOne = false;
        boolean viewModelPayChannelIsZero = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelHasManyCoupon = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPayMoney = null;
        // The model is read once into a local. With a null model the commands stay null and each
        // observed field reads as null.
        com.drabelix.android.ui.dialog.pay.BuyClazzViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 means a new model or a full invalidate; the commands are plain fields, not
            // observables, so only these two events re-read them.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.finishCommand
                        viewModelFinishCommand = viewModel.finishCommand;
                        // read viewModel.payCommand
                        viewModelPayCommand = viewModel.payCommand;
                        // read viewModel.wechatPayCommand
                        viewModelWechatPayCommand = viewModel.wechatPayCommand;
                        // read viewModel.aliPayCommand
                        viewModelAliPayCommand = viewModel.aliPayCommand;
                        // read viewModel.couponCommand
                        viewModelCouponCommand = viewModel.couponCommand;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.payChannel
                        viewModelPayChannel = viewModel.payChannel;
                    }
                    // Points listener slot 0 at the current payChannel field, or drops it when the
                    // field is null, so later set calls on that field reach
                    // onChangeViewModelPayChannel.
                    updateRegistration(0, viewModelPayChannel);
                    // A null field leaves the value null, and safeUnbox turns that into 0, so a
                    // missing model or field counts as channel 0 and selects the first indicator.
                    if (viewModelPayChannel != null) {
                        // read viewModel.payChannel.get()
                        viewModelPayChannelGet = viewModelPayChannel.get();
                    }
                    // read safeUnbox(viewModel.payChannel.get())
                    viewModelPayChannelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPayChannelGet);
                    // read viewModel.payChannel.get() == 0
                    viewModelPayChannelIsZero = (viewModelPayChannelGetValue) == (0);
                    // read viewModel.payChannel.get() == 1
                    viewModelPayChannelIsOne = (viewModelPayChannelGetValue) == (1);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelPayChannelIsZero) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelPayChannelIsOne) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.payChannel.get() == 0 ? @drawable/radiobtn_select : @drawable/radiobtn_none
                    viewModelPayChannelIsZeroRadiobtnSelectRadiobtnNone = ((viewModelPayChannelIsZero) ? (com.drabelix.android.R.drawable.radiobtn_select) : (com.drabelix.android.R.drawable.radiobtn_none));
                    // read viewModel.payChannel.get() == 1 ? @drawable/radiobtn_select : @drawable/radiobtn_none
                    viewModelPayChannelIsOneRadiobtnSelectRadiobtnNone = ((viewModelPayChannelIsOne) ? (com.drabelix.android.R.drawable.radiobtn_select) : (com.drabelix.android.R.drawable.radiobtn_none));
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.hasManyCoupon
                        viewModelHasManyCoupon = viewModel.hasManyCoupon;
                    }
                    // Slot 1 follows the hasManyCoupon field, so replacing or setting it rebinds
                    // the coupon row.
                    updateRegistration(1, viewModelHasManyCoupon);
                    // TextUtils.isEmpty treats null and empty text alike and both give GONE; any
                    // non-empty text such as "3" gives VISIBLE and is also shown in mboundView7.
                    if (viewModelHasManyCoupon != null) {
                        // read viewModel.hasManyCoupon.get()
                        viewModelHasManyCouponGet = viewModelHasManyCoupon.get();
                    }


                    // read TextUtils.isEmpty(viewModel.hasManyCoupon.get())
                    viewModelHasManyCouponIsEmptyViewModelHasManyCouponGet = android.text.TextUtils.isEmpty(viewModelHasManyCouponGet);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelHasManyCouponIsEmptyViewModelHasManyCouponGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.hasManyCoupon.get()) ? View.GONE : View.VISIBLE
                    viewModelHasManyCouponIsEmptyViewModelHasManyCouponGetViewGoneV = ((viewModelHasManyCouponIsEmptyViewModelHasManyCouponGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.payMoney
                        viewModelPayMoney = viewModel.payMoney;
                    }
                    // Slot 2 follows payMoney; a null field or null value passes null to setText.
                    updateRegistration(2, viewModelPayMoney);
                    if (viewModelPayMoney != null) {
                        // read viewModel.payMoney.get()
                        viewModelPayMoneyGet = viewModelPayMoney.get();
                    }
            }
        }
        // Click handlers are rebound only for a new model or a full invalidate, since a change to
        // an observed field cannot alter the commands.
        if ((dirtyFlags & 0x18L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelFinishCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelWechatPayCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelAliPayCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelCouponCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelPayCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Example: channel 1 gives mboundView3 radiobtn_none and mboundView5 radiobtn_select,
            // while channel 2 leaves both at radiobtn_none.
            com.drabelix.android.binding.image.ViewAdapter.setImageSrc(this.mboundView3, viewModelPayChannelIsZeroRadiobtnSelectRadiobtnNone);
            com.drabelix.android.binding.image.ViewAdapter.setImageSrc(this.mboundView5, viewModelPayChannelIsOneRadiobtnSelectRadiobtnNone);
        }
        // The coupon row's visibility and its text in mboundView7 update together from the same
        // hasManyCoupon read.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView6.setVisibility(viewModelHasManyCouponIsEmptyViewModelHasManyCouponGetViewGoneV);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelHasManyCouponGet);
        }
        // payMoney drives only the pay button's text, so a money change touches no other view.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelPayMoneyGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.payChannel
        flag 1 (0x2L): viewModel.hasManyCoupon
        flag 2 (0x4L): viewModel.payMoney
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.hasManyCoupon.get()) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): TextUtils.isEmpty(viewModel.hasManyCoupon.get()) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.payChannel.get() == 1 ? @drawable/radiobtn_select : @drawable/radiobtn_none
        flag 8 (0x100L): viewModel.payChannel.get() == 1 ? @drawable/radiobtn_select : @drawable/radiobtn_none
        flag 9 (0x200L): viewModel.payChannel.get() == 0 ? @drawable/radiobtn_select : @drawable/radiobtn_none
        flag 10 (0x400L): viewModel.payChannel.get() == 0 ? @drawable/radiobtn_select : @drawable/radiobtn_none
    flag mapping end*/
}
