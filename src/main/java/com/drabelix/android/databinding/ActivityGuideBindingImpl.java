/*
 * Concrete binding that puts GuideViewModel commands and login state onto the guide layout's
 * views. The constructor maps six view slots, stores the views in fields and calls invalidateAll.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits, reads the view model once, and applies visibility and click
 * commands. Every read and write of mDirtyFlags happens under a lock on this object.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityGuideBindingImpl extends ActivityGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get fixed slots 4 and 5; slots 0 to 3 hold
        // the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topView, 4);
        sViewsWithIds.put(R.id.banner, 5);
    }

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The starting value of -1 is
     * replaced with 2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ActivityGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no local observable fields, so onFieldChange never has work to do. Slots 5 and
        // 4 become banner and topView.
        super(bindingComponent, root, 0
                ,(cn.bingoogolapple.bgabanner.BGABanner) bindings[5]
                ,(android.view.View) bindings[4]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tags used to find these views during mapping are cleared once the views are in
        // fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 makes the next executeBindings pass the 0x3 mask and reread everything,
            // even when the view model has not changed.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted here; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.guide.GuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.guide.GuideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps any pending invalidation bit instead of replacing it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change that arrives while
            // bindings run sets new bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.guide.GuideViewModel viewModel = mViewModel;
        int viewModelTypeVisible = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewmodelSkipCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOtherLoginCommand = null;
        boolean viewModelIsLogin = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOneKeyLoginCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every command stays null and isLogin stays false, so the
                // views are shown and given null commands.
                if (viewModel != null) {
                    // read viewModel.oneKeyLoginCommand
                    viewModelOneKeyLoginCommand = viewModel.oneKeyLoginCommand;
                    // read viewModel.otherLoginCommand
                    viewModelOtherLoginCommand = viewModel.otherLoginCommand;
                    // read viewModel.skipCommand
                    viewmodelSkipCommand = viewModel.skipCommand;
                    // read viewModel.isLogin()
                    viewModelIsLogin = viewModel.isLogin();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsLogin) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read !viewModel.isLogin() ? View.VISIBLE : View.GONE
                viewModelTypeVisible = ((viewModelIsLogin) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(viewModelTypeVisible);
            ViewAdapter.onClickCommand(this.mboundView1, viewmodelSkipCommand, false);
            this.mboundView2.setVisibility(viewModelTypeVisible);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelOneKeyLoginCommand, false);
            // mboundView3 gets only its click command, so its visibility does not depend on login
            // state.
            ViewAdapter.onClickCommand(this.mboundView3, viewModelOtherLoginCommand, false);
        }
    }
}
