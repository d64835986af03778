/*
 * Keeps the login screen and its LoginViewModel in step through a dirty mask: a change to the view
 * model or to one of its six observable fields sets a bit and requests a rebind, and
 * executeBindings then rereads only the values whose bits are set and pushes them to the views.
 * Text typed into the phone, code and password fields flows back through three
 * InverseBindingListeners. Click commands are rebound only when the whole view model is replaced
 * or everything is invalidated.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

/**
 * Binds the login screen: phone, SMS code and password are two-way bound, the code row or the
 * password field shows by login mode, and each button runs its LoginViewModel command.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * No included layouts, so a rebind never has child bindings to run.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are placed at slots 15 and 16 of the
        // mapped array; the other slots of the 17 come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layPolicy, 15);
        sViewsWithIds.put(R.id.readPolicy, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView fields are named by their slot in the mapped array; slots 6 and 11 are the public
     * verifyHint and checkPolicy, and 15 and 16 the public policy views.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.EditText mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView14;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change of the phone field: the text is read back and stored in
        // viewModel.mobile, skipped silently while the view model or its field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.mobile.get()
            //         is viewModel.mobile.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // viewModel
            com.drabelix.android.ui.loginregister.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mobile != null
            boolean viewModelMobileJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMobileJavaLangObjectNull = (viewModel.mobile) != (null);
                if (viewModelMobileJavaLangObjectNull) {

                    // Setting the field notifies this binding, which then writes the same text
                    // back; TextViewBindingAdapter.setText leaves an unchanged text alone, so the
                    // round trip stops there.
                    viewModel.mobile.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as the phone listener, for the SMS code field and viewModel.smsCode.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            //         is viewModel.smsCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // viewModel
            com.drabelix.android.ui.loginregister.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.smsCode != null
            boolean viewModelSmsCodeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSmsCodeJavaLangObjectNull = (viewModel.smsCode) != (null);
                if (viewModelSmsCodeJavaLangObjectNull) {

                    viewModel.smsCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same again for the password field and viewModel.password.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            // viewModel
            com.drabelix.android.ui.loginregister.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPasswordJavaLangObjectNull = (viewModel.password) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    viewModel.password.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * 17 is the size of the mapped view array, one slot per indexed view from 0 to 16.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable fields watched, matching the registration ids 0 to 5 used
        // in executeBindings.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            );
        // Each view's tag is cleared once mapped, so the tags used to locate views are not left on
        // them.
        this.checkPolicy.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.verifyHint.setTag(null);
        // After the root is tagged, the invalidateAll below marks everything dirty, so the first
        // rebind sets every view and installs the text watchers.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 is part of every mask tested in executeBindings, so this one bit rebinds
                // everything, and it is the only bit that installs the text watchers. It also
                // replaces the all-ones starting value of mDirtyFlags, which is assigned before
                // the constructor body runs.
                mDirtyFlags = 0x80L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several changes
        // in a row share one pass.
        requestRebind();
    }

    /**
     * True while any dirty bit is still unprocessed, meaning executeBindings has not run since the
     * last change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, as there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable; any other id returns false so the caller knows the
        // layout does not declare it. A value of the wrong type throws ClassCastException here.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.loginregister.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the view model does not itself unregister the old model's fields; that happens in
     * the next executeBindings through updateRegistration.
     */
    public void setViewModel(@Nullable com.drabelix.android.ui.loginregister.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 6 appears in every mask except the watcher one, so a new view model rereads
            // every field and command without reinstalling the watchers.
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged lets observers of this binding see getViewModel change before the
        // view update is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration in executeBindings, and
        // each id sets the dirty bit of the same number.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginSlogan((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMobile((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSmsCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsSMSLogin((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelReadPolicyImg((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginSlogan(androidx.databinding.ObservableField<java.lang.String> ViewModelLoginSlogan, int fieldId) {
        // ObservableField.set reports BR._all, so every set marks the field dirty; returning true
        // tells ViewDataBinding to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other property id leaves the flags alone and causes no rebind.
        return false;
    }
    private boolean onChangeViewModelMobile(androidx.databinding.ObservableField<java.lang.String> ViewModelMobile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode(androidx.databinding.ObservableField<java.lang.String> ViewModelSmsCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Differs from the other handlers only in the bit it sets, 0x10, which drives both visibility
     * swaps.
     */
    private boolean onChangeViewModelIsSMSLogin(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSMSLogin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReadPolicyImg(androidx.databinding.ObservableField<java.lang.Integer> ViewModelReadPolicyImg, int fieldId) {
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
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so a setViewModel arriving mid-pass cannot swap the model halfway
        // through.
        com.drabelix.android.ui.loginregister.LoginViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCloseCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelForgetPwd = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGetVerifyCode = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLogin = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelQqLogin = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelReadPolicyCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSinaLogin = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSwitchLogin = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelWxLogin = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLoginSlogan = null;
        java.lang.String viewModelLoginSloganGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMobile = null;
        java.lang.String viewModelMobileGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode = null;
        java.lang.String viewModelSmsCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsSMSLogin = null;
        java.lang.Boolean viewModelIsSMSLoginGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelReadPolicyImg = null;
        java.lang.Integer viewModelReadPolicyImgGet = null;
        int viewModelIsSMSLoginViewVISIBLEViewGONE = 0;
        int viewModelIsSMSLoginViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelReadPolicyImgGet = 0;

        // Masks: 0xc0 means the view model changed or everything was invalidated; adding a field's
        // own bit, as in 0xc1, also rereads that field when only it changed. Example: after
        // viewModel.password.set the flags are 0x8, and of the masks below only 0xff and 0xc8
        // match, so just the password text is reread and set.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc0L) != 0) {

                    // Commands are plain fields, not observables, so a command replaced on the
                    // same view model is not picked up until setViewModel or invalidateAll runs
                    // again.
                    if (viewModel != null) {
                        // read viewModel.closeCommand
                        viewModelCloseCommand = viewModel.closeCommand;
                        // read viewModel.forgetPwd
                        viewModelForgetPwd = viewModel.forgetPwd;
                        // read viewModel.getVerifyCode
                        viewModelGetVerifyCode = viewModel.getVerifyCode;
                        // read viewModel.login
                        viewModelLogin = viewModel.login;
                        // read viewModel.qqLogin
                        viewModelQqLogin = viewModel.qqLogin;
                        // read viewModel.readPolicyCommand
                        viewModelReadPolicyCommand = viewModel.readPolicyCommand;
                        // read viewModel.sinaLogin
                        viewModelSinaLogin = viewModel.sinaLogin;
                        // read viewModel.switchLogin
                        viewModelSwitchLogin = viewModel.switchLogin;
                        // read viewModel.wxLogin
                        viewModelWxLogin = viewModel.wxLogin;
                    }
            }
            // loginSlogan is one-way: it is only shown in mboundView2, with no listener writing
            // back.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginSlogan
                        viewModelLoginSlogan = viewModel.loginSlogan;
                    }
                    // Registration happens even when the field is null, which drops any listener
                    // on a previous model's field and watches the new one, so later sets on it
                    // mark bit 0.
                    updateRegistration(0, viewModelLoginSlogan);

                    if (viewModelLoginSlogan != null) {
                        // read viewModel.loginSlogan.get()
                        viewModelLoginSloganGet = viewModelLoginSlogan.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mobile
                        viewModelMobile = viewModel.mobile;
                    }
                    // Same re-registration for mobile under id 1; together with the phone listener
                    // this keeps viewModel.mobile and the EditText equal in both directions.
                    updateRegistration(1, viewModelMobile);

                    if (viewModelMobile != null) {
                        // read viewModel.mobile.get()
                        viewModelMobileGet = viewModelMobile.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smsCode
                        viewModelSmsCode = viewModel.smsCode;
                    }
                    updateRegistration(2, viewModelSmsCode);

                    if (viewModelSmsCode != null) {
                        // read viewModel.smsCode.get()
                        viewModelSmsCodeGet = viewModelSmsCode.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateRegistration(3, viewModelPassword);

                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
            // safeUnbox turns a null Boolean into false, so with no view model or no value the
            // password field shows and the code row is hidden.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSMSLogin
                        viewModelIsSMSLogin = viewModel.isSMSLogin;
                    }
                    updateRegistration(4, viewModelIsSMSLogin);

                    if (viewModelIsSMSLogin != null) {
                        // read viewModel.isSMSLogin.get()
                        viewModelIsSMSLoginGet = viewModelIsSMSLogin.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSMSLogin.get()) ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelIsSMSLoginViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSMSLoginGet) ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSMSLogin.get()) ? android.view.View.GONE : android.view.View.VISIBLE
                    viewModelIsSMSLoginViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSMSLoginGet) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // A null Integer unboxes to 0, which is then passed to the image adapter as it is.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.readPolicyImg
                        viewModelReadPolicyImg = viewModel.readPolicyImg;
                    }
                    updateRegistration(5, viewModelReadPolicyImg);

                    if (viewModelReadPolicyImg != null) {
                        // read viewModel.readPolicyImg.get()
                        viewModelReadPolicyImgGet = viewModelReadPolicyImg.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.readPolicyImg.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelReadPolicyImgGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReadPolicyImgGet);
            }
        }
        // Each write below uses the same mask as the read above it, so a view is only touched when
        // its value was reread.
        if ((dirtyFlags & 0xc1L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLoginSloganGet);
        }
        // When the change came from typing, the text set here is the value the inverse listener
        // has just stored.
        if ((dirtyFlags & 0xc2L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelMobileGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelSmsCodeGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelPasswordGet);
        }
        // Example: isSMSLogin true shows the code row mboundView4 and hides the password field
        // mboundView7; false does the opposite, so exactly one of the two inputs is visible.
        if ((dirtyFlags & 0xd0L) != 0) {
            // api target 1
            this.mboundView4.setVisibility(viewModelIsSMSLoginViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(viewModelIsSMSLoginViewGONEViewVISIBLE);
        }
        // checkPolicy's image follows readPolicyImg, while clicks on it run readPolicyCommand
        // below.
        if ((dirtyFlags & 0xe0L) != 0) {
            // api target 1
            com.drabelix.android.binding.image.ViewAdapter.setImageSrc(this.checkPolicy, androidxDatabindingViewDataBindingSafeUnboxViewModelReadPolicyImgGet);
        }
        // Watchers are attached only on invalidate-all; each passes only the
        // InverseBindingListener, feeding the three listeners defined above.
        if ((dirtyFlags & 0x80L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
        }
        // Click wiring: mboundView1 runs closeCommand, verifyHint getVerifyCode, mboundView8
        // switchLogin, mboundView9 forgetPwd, mboundView10 login, and mboundView12 to 14 wxLogin,
        // qqLogin and sinaLogin. With no view model each command is null and is passed on as such.
        if ((dirtyFlags & 0xc0L) != 0) {
            // api target 1
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelCloseCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.verifyHint, viewModelGetVerifyCode, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelSwitchLogin, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelForgetPwd, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelLogin, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.checkPolicy, viewModelReadPolicyCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelWxLogin, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, viewModelQqLogin, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelSinaLogin, false);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loginSlogan
        flag 1 (0x2L): viewModel.mobile
        flag 2 (0x4L): viewModel.smsCode
        flag 3 (0x8L): viewModel.password
        flag 4 (0x10L): viewModel.isSMSLogin
        flag 5 (0x20L): viewModel.readPolicyImg
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
    //end
}
