/*
 * Links the permission layout to PermissionViewModel. The back image runs the view model's
 * backCommand and the push switch mirrors switchPushState, while the other four switches are only
 * located by id. Each change sets a bit in mDirtyFlags: 0x1 for the watched switchPushState field,
 * 0x2 for a new view model and 0x4 for full invalidation. executeBindings copies and clears the
 * bits and refreshes only what they cover. switchPushState is the single observable, watched under
 * local id 0.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentPermissionBindingImpl extends FragmentPermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These four switches have ids but no expressions, so they are mapped by id into slots 3
        // to 6; switchPush carries an expression and lands in slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.switchStore, 3);
        sViewsWithIds.put(R.id.switchCamera, 4);
        sViewsWithIds.put(R.id.switchRecord, 5);
        sViewsWithIds.put(R.id.switchPhoneState, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public FragmentPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root in 0, the back image in 1 and the five switches in 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One watched observable (switchPushState). The switches are picked from the slots in the
        // order of the base constructor's parameters, which differs from the slot order.
        super(bindingComponent, root, 1
            , (android.widget.Switch) bindings[4]
            , (android.widget.Switch) bindings[6]
            , (android.widget.Switch) bindings[2]
            , (android.widget.Switch) bindings[5]
            , (android.widget.Switch) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared on the views that carry expressions, and setRootTag afterwards ties
        // root to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.switchPush.setTag(null);
        setRootTag(root);
        // Starting from 0x4 makes the first pass cover both blocks in executeBindings, since 0x4
        // is in both masks, 0x7 and 0x6.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the all-ones starting value of mDirtyFlags and is enough
                // on its own to select every block.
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
        // Ids other than BR.viewModel return false so the caller knows this layout has no such
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.permission.PermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.permission.PermissionViewModel ViewModel) {
        // Bit 0x2 is in both masks, so a new view model rereads backCommand and switchPushState
        // and re-registers the field listener.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSwitchPushState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSwitchPushState(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSwitchPushState, int fieldId) {
        // Only a whole-field change (BR._all) sets bit 0x1; it falls in mask 0x7 but not 0x6, so
        // only the switch is refreshed.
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
            // Copy-and-clear under the lock keeps a change that arrives during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSwitchPushState = null;
        java.lang.Boolean viewModelSwitchPushStateGet0 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSwitchPushStateGet0 = false;
        com.drabelix.android.ui.main.my.permission.PermissionViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.switchPushState
                    viewModelSwitchPushState = viewModel.switchPushState;
                }
                // Moves the listener to the current switchPushState, or removes it when the view
                // model or the field is null.
                updateRegistration(0, viewModelSwitchPushState);


                if (viewModelSwitchPushState != null) {
                    // read viewModel.switchPushState.get()
                    viewModelSwitchPushStateGet0 = viewModelSwitchPushState.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.switchPushState.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelSwitchPushStateGet0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSwitchPushStateGet0);
        }
        // backCommand is a plain field, so only a new view model or invalidation rereads it.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox has turned a null Boolean into false, so with no view model or an unset
            // field the push switch is shown off. When the field notifies a change to true, only
            // bit 0x1 is set and only this call reruns.
            me.goldze.mvvmhabit.binding.viewadapter.mswitch.ViewAdapter.setSwitchState(this.switchPush, androidxDatabindingViewDataBindingSafeUnboxViewModelSwitchPushStateGet0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.switchPushState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
