/*
 * Binds the share-app screen to a ShareAppViewModel through one 64-bit dirty mask: bits 0 to 5
 * stand for the model's six ObservableFields (bean, desc2, couponMoney, hiMyName, desc1,
 * qrCodeUrl), bit 6 for the model reference and bit 7 for a full refresh. setViewModel,
 * invalidateAll and the per-field change handlers only set bits and request a rebind.
 * executeBindings then takes and clears the mask, reads only the values whose bits are set, moves
 * its listeners onto the current fields, and writes text, images and click commands into the
 * views. Because bits 6 and 7 are part of every test mask, a new model or invalidateAll refreshes
 * every view.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

import me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter;

public class FragmentShareappBindingImpl extends FragmentShareappBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // lay_share is the one view located by its id, at slot 12 of the array mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_share, 12);
    }
    /**
     * Views at slots 0, 6 and 7 have no field in the base class; they are held here so
     * executeBindings can write to 6 and 7.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public FragmentShareappBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array indexed by slot; size 13 covers slots 0
        // through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentShareappBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 6 matches the six slots used with updateRegistration and onFieldChange; the
        // casts fix which slot becomes which field, e.g. slot 3 becomes tvCouponMoney and slot 12
        // layShare.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the markers used to find these views; layShare is not cleared
        // because it was found by id.
        this.ivBackground.setTag(null);
        this.ivQrCode.setTag(null);
        this.laySave.setTag(null);
        this.layWx.setTag(null);
        this.layWxMoments.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvActivityRules.setTag(null);
        this.tvCancel.setTag(null);
        this.tvCouponMoney.setTag(null);
        this.tvName.setTag(null);
        // setRootTag links root to this binding, then invalidateAll marks everything dirty so the
        // first executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 (0x80) is in every test mask in executeBindings, so overwriting older bits
                // loses nothing: 0x80 & 0xc4 is nonzero and couponMoney is re-read like every
                // other value.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True between a setter or field change and the next executeBindings, which clears the
        // mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel belongs to this layout; any other id returns false, and a value that
        // is not a ShareAppViewModel fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.shareapp.ShareAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.shareapp.ShareAppViewModel ViewModel) {
        // The model is stored before bit 6 is set so the next pass reads it; since bit 6 is in
        // every mask, a new model re-reads all six fields and moves each registration onto the new
        // model's fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged tells observers of this binding that viewModel changed;
        // requestRebind schedules executeBindings instead of running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, 0 for bean through 5 for
        // qrCodeUrl; true asks the base class to rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.ShareAppBean>) object, fieldId);
            case 1 :
                return onChangeViewModelDesc2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCouponMoney((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelHiMyName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDesc1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelQrCodeUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.ShareAppBean> ViewModelBean, int fieldId) {
        // Only BR._all, which an ObservableField reports from set(), counts as a change; bit 0
        // then leads to a fresh background image.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesc2(androidx.databinding.ObservableField<java.lang.String> ViewModelDesc2, int fieldId) {
        // Bit 1 marks desc2, shown in mboundView7.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCouponMoney(androidx.databinding.ObservableField<java.lang.String> ViewModelCouponMoney, int fieldId) {
        // Bit 2 marks couponMoney, shown in tvCouponMoney.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHiMyName(androidx.databinding.ObservableField<java.lang.String> ViewModelHiMyName, int fieldId) {
        // Bit 3 marks hiMyName, shown in tvName.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesc1(androidx.databinding.ObservableField<java.lang.String> ViewModelDesc1, int fieldId) {
        // Bit 4 marks desc1, shown in mboundView6.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQrCodeUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelQrCodeUrl, int fieldId) {
        // Bit 5 marks qrCodeUrl, drawn into ivQrCode.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the mask under one lock means a change arriving while views are
        // written sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null, so a skipped branch or a null model leaves its value null.
        java.lang.String viewModelDesc2Get = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.ShareAppBean> viewModelBean = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand seeRuleCommandViewModelCom = null;
        java.lang.String viewModelQrCodeUrlGet = null;
        java.lang.String viewModelHiMyNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelQrCodeUrl = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand screenShotsCommandViewModel = null;
        com.drabelix.android.bean.ShareAppBean viewModelBeanGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHiMyName = null;
        java.lang.String viewModelCouponMoneyGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand shareWXMCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand shareWXCommand = null;
        java.lang.String viewModelDesc1Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCouponMoney = null;
        java.lang.String viewModelBeanImage = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDesc2 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand backCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDesc1 = null;

        // The model is read once so every value in this pass comes from the same model, even if
        // setViewModel runs meanwhile.
        com.drabelix.android.ui.main.my.shareapp.ShareAppViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xffL) != 0) {


            // The five commands hang only on the model reference, not on any observable, so they
            // are read only when bit 6 or 7 is set.
            if ((dirtyFlags & 0xc0L) != 0) {

                    // read viewModel != null ? viewModel.seeRuleCommand : null
                    seeRuleCommandViewModelCom = (((viewModel) != null) ? viewModel.seeRuleCommand : null);
                    // read viewModel != null ? viewModel.screenShotsCommand : null
                    screenShotsCommandViewModel = (((viewModel) != null) ? viewModel.screenShotsCommand : null);
                    // read viewModel != null ? viewModel.backCommand : null
                    backCommand = (((viewModel) != null) ? viewModel.backCommand : null);
                    // read viewModel != null ? viewModel.shareWXMCommand : null
                    shareWXMCommand = (((viewModel) != null) ? viewModel.shareWXMCommand : null);
                    // read viewModel != null ? viewModel.shareWXCommand : null
                    shareWXCommand = (((viewModel) != null) ? viewModel.shareWXCommand : null);
            }
            // updateRegistration(0, ...) moves the slot 0 listener onto this field, or drops it
            // when the field is null, so later set() calls on bean reach onChangeViewModelBean.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read viewModel != null ? viewModel.bean : null
                    viewModelBean = (((viewModel) != null) ? viewModel.bean : null);

                    updateRegistration(0, viewModelBean);


                    if ((dirtyFlags & 0xc1L) != 0) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = (viewModelBean != null) ? viewModelBean.get() : null;


                        if ((dirtyFlags & 0xc1L) != 0) {
                            // read viewModel.bean.get() != null ? viewModel.bean.get().getImage() : null
                            viewModelBeanImage = (((viewModelBeanGet) != null) ? viewModelBeanGet.getImage() : null);
                        }
                    }
            }
            // Each block below repeats the bean pattern for one field: desc2 bit 1 slot 1,
            // couponMoney bit 2 slot 2, hiMyName bit 3 slot 3, desc1 bit 4 slot 4, qrCodeUrl bit 5
            // slot 5.
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read viewModel != null ? viewModel.desc2 : null
                    viewModelDesc2 = (((viewModel) != null) ? viewModel.desc2 : null);

                    updateRegistration(1, viewModelDesc2);


                    if ((dirtyFlags & 0xc2L) != 0) {
                        // read viewModel.desc2.get()
                        viewModelDesc2Get = (viewModelDesc2 != null) ? viewModelDesc2.get() : null;
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read viewModel != null ? viewModel.couponMoney : null
                    viewModelCouponMoney = (((viewModel) != null) ? viewModel.couponMoney : null);

                    updateRegistration(2, viewModelCouponMoney);


                    if ((dirtyFlags & 0xc4L) != 0) {
                        // read viewModel.couponMoney.get()
                        viewModelCouponMoneyGet = (viewModelCouponMoney != null) ? viewModelCouponMoney.get() : null;
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read viewModel != null ? viewModel.hiMyName : null
                    viewModelHiMyName = (((viewModel) != null) ? viewModel.hiMyName : null);

                    updateRegistration(3, viewModelHiMyName);


                    if ((dirtyFlags & 0xc8L) != 0) {
                        // read viewModel.hiMyName.get()
                        viewModelHiMyNameGet = (viewModelHiMyName != null) ? viewModelHiMyName.get() : null;
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read viewModel != null ? viewModel.desc1 : null
                    viewModelDesc1 = (((viewModel) != null) ? viewModel.desc1 : null);

                    updateRegistration(4, viewModelDesc1);


                    if ((dirtyFlags & 0xd0L) != 0) {
                        // read viewModel.desc1.get()
                        viewModelDesc1Get = (viewModelDesc1 != null) ? viewModelDesc1.get() : null;
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read viewModel != null ? viewModel.qrCodeUrl : null
                    viewModelQrCodeUrl = (((viewModel) != null) ? viewModel.qrCodeUrl : null);

                    updateRegistration(5, viewModelQrCodeUrl);


                    if ((dirtyFlags & 0xe0L) != 0) {
                        // read viewModel.qrCodeUrl.get()
                        viewModelQrCodeUrlGet = (viewModelQrCodeUrl != null) ? viewModelQrCodeUrl.get() : null;
                    }
            }
        }
        // Writes follow all reads and run only for views whose bits are set, so a mask of 0x04
        // passes only the 0xc4 test and updates tvCouponMoney alone.
        if ((dirtyFlags & 0xc1L) != 0) {

            // Passes the possibly null image string to the mvvmhabit image adapter.
            ViewAdapter.setImageUri(this.ivBackground, viewModelBeanImage, 0);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The QR view receives the raw qrCodeUrl string through the app's own image adapter.
            com.drabelix.android.binding.image.ViewAdapter.setQRCode(this.ivQrCode, viewModelQrCodeUrlGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // All five click targets are rebound together; with a null model each receives a null
            // command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.laySave, screenShotsCommandViewModel, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layWx, shareWXCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layWxMoments, shareWXMCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvActivityRules, seeRuleCommandViewModelCom, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvCancel, backCommand, false);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelDesc1Get);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelDesc2Get);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponMoney, viewModelCouponMoneyGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelHiMyNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean
        flag 1 (0x2L): viewModel.desc2
        flag 2 (0x4L): viewModel.couponMoney
        flag 3 (0x8L): viewModel.hiMyName
        flag 4 (0x10L): viewModel.desc1
        flag 5 (0x20L): viewModel.qrCodeUrl
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
