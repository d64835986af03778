/*
 * Keeps the views of the settings layout in step with a SettingViewModel. The constructor collects
 * nine views and calls invalidateAll. setViewModel and changes to the two observable fields,
 * cacheSize and isLogin, only set bits in the shared mDirtyFlags under the object lock.
 * executeBindings takes and clears those bits and re-reads what they cover. It then writes the
 * cache size text, toggles one view's visibility with the login state and attaches click commands
 * to seven views.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import com.drabelix.android.BR;

public class FragmentSettingBindingImpl extends FragmentSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every bound view is found by its binding tag; no view is looked up by id
        // alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds slot N of the bindings array; the superclass constructor receives no
     * views.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // Dirty flag values
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.cacheSize
        flag 1 (0x2L): viewModel.isLogin
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns nine slots, 0 to 8, one per tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields watched, under local ids 0 (cacheSize) and 1
        // (isLogin).
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Without this first invalidation no view would be filled until a field changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only 0x8, which is inside every mask tested in executeBindings (0xf, 0xc,
                // 0xd and 0xe), so the next pass rebinds everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child bindings, any set bit is the only sign of pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Other ids return false so the caller learns the layout has no such variable; a non-null
        // value that is not a SettingViewModel makes the cast throw ClassCastException.
        boolean variableSet = true;
        // 7 is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.setting.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.setting.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in 0xc, 0xd and 0xe, so a new view model refreshes the commands, the cache
            // size and the login visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls in executeBindings; returning true makes the
        // base class request a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCacheSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLogin((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCacheSize(androidx.databinding.ObservableField<java.lang.String> ViewModelCacheSize, int fieldId) {
        // Only a change reported with BR._all marks cacheSize dirty; other field ids return false.
        if (fieldId == com.drabelix.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLogin(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLogin, int fieldId) {
        // Same rule for isLogin, marking bit 0x2.
        if (fieldId == com.drabelix.android.BR._all) {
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
        synchronized(this) {
            // Copying and zeroing under the lock lets changes that arrive mid-pass set bits for
            // the next pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.main.my.setting.SettingViewModel viewModel = mViewModel;
        java.lang.String viewModelCacheSizeGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLogin = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelClearCacheCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPrivacypolicyCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSettingPushPermissionCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOutLoginCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSettingPasswordCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCacheSize = null;
        int viewModelIsLoginViewVISIBLEVIEWGONE = 0;
        java.lang.Boolean viewModelIsLoginGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginGet = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelUserSettingCommand = null;

        // 0xf covers all four mapped flags, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc is viewModel plus the invalidate-all bit; the commands are plain fields, fetched
            // again only when the view model changes or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.settingPasswordCommand
                        viewModelSettingPasswordCommand = viewModel.settingPasswordCommand;
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                        // read viewModel.userSettingCommand
                        viewModelUserSettingCommand = viewModel.userSettingCommand;
                        // read viewModel.clearCacheCommand
                        viewModelClearCacheCommand = viewModel.clearCacheCommand;
                        // read viewModel.privacypolicyCommand
                        viewModelPrivacypolicyCommand = viewModel.privacypolicyCommand;
                        // read viewModel.settingPushPermissionCommand
                        viewModelSettingPushPermissionCommand = viewModel.settingPushPermissionCommand;
                        // read viewModel.outLoginCommand
                        viewModelOutLoginCommand = viewModel.outLoginCommand;
                    }
            }
            // Example: a new cache size sets 0x1; 0x1 & 0xd is non-zero so the text is re-read,
            // while 0x1 & 0xc and 0x1 & 0xe are zero, so commands and visibility are left as they
            // are.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cacheSize
                        viewModelCacheSize = viewModel.cacheSize;
                    }
                    // Moves the id 0 listener onto the current cacheSize field; a null view model
                    // only unregisters it and leaves the text null.
                    updateRegistration(0, viewModelCacheSize);


                    if (viewModelCacheSize != null) {
                        // read viewModel.cacheSize.get()
                        viewModelCacheSizeGet = viewModelCacheSize.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLogin
                        viewModelIsLogin = viewModel.isLogin;
                    }
                    // Registers under id 1 so later set calls on isLogin reach
                    // onChangeViewModelIsLogin.
                    updateRegistration(1, viewModelIsLogin);


                    // safeUnbox turns a null field or a null Boolean into false, so mboundView8 is
                    // then GONE.
                    if (viewModelIsLogin != null) {
                        // read viewModel.isLogin.get()
                        viewModelIsLoginGet = viewModelIsLogin.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLogin.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoginGet);
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLogin.get()) ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelIsLoginViewVISIBLEVIEWGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Seven views get click commands here; mboundView5 gets none and only displays the
            // cache size.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelUserSettingCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelSettingPushPermissionCommand, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelClearCacheCommand, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelSettingPasswordCommand, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelPrivacypolicyCommand, false);
            // mboundView8 runs outLoginCommand and is also the view hidden below when isLogin is
            // false, so it can only be clicked while the login state shows it.
            ViewAdapter.onClickCommand(this.mboundView8, viewModelOutLoginCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Written whenever cacheSize, the view model or everything is invalidated; a null
            // value is passed through to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelCacheSizeGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // VISIBLE only when isLogin holds true, GONE otherwise.
            this.mboundView8.setVisibility(viewModelIsLoginViewVISIBLEVIEWGONE);
        }
    }

}
