/*
 * Binds the offline screen's root layout so that its back icon and four row layouts run click
 * commands read from an OffLineViewModel. Bit 0x1 marks a new view model and 0x2 a full
 * invalidation. executeBindings takes and clears both bits under the instance lock and, when
 * either is set, rereads all five commands and rewires every click handler together. No observable
 * values are registered, so changes made inside the view model reach the views only through
 * setViewModel or invalidateAll.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import com.drabelix.android.BR;

public class FragmentOfflineBindingImpl extends FragmentOfflineBinding {

    /**
     * Both tables are null, so mapBindings has no included layouts and no id-only views to gather.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public FragmentOfflineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 6 tagged views, indices 0 to 5, which the private constructor
        // casts to the root, the back icon and four clickable rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOfflineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared because nothing is observed, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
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
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on root so later lookups of the root view return it.
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies within the 0x3 mask, so one invalidation rewires all five click
                // handlers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is pending; the lock keeps this in step with setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted; any other id returns false and stores nothing, and a
        // value of the wrong class throws ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.offline.OffLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.offline.OffLineViewModel ViewModel) {
        // Example: from a clean state this leaves the mask at 0x1, and 0x1 & 0x3 is nonzero, so
        // the next pass rewires every click handler from the new view model, or with null commands
        // if ViewModel is null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, there is never a tracked change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step keeps bits set by a concurrent setViewModel
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.main.my.offline.OffLineViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand attendanceCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand backComman = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand curriculumCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand aboutClassCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand addScreenshotCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model every command stays null and is still passed to
                // onClickCommand for all five views.
                if (viewModel != null) {
                    // read viewModel.attendanceCommand
                    attendanceCommand = viewModel.attendanceCommand;
                    // read viewModel.backComman
                    backComman = viewModel.backComman;
                    // read viewModel.curriculumCommand
                    curriculumCommand = viewModel.curriculumCommand;
                    // read viewModel.aboutClassCommand
                    aboutClassCommand = viewModel.aboutClassCommand;
                    // read viewModel.addScreenshotCommand
                    addScreenshotCommand = viewModel.addScreenshotCommand;
                }
        }
        // Each view receives the command at its own index: 1 back, 2 curriculum, 3 attendance, 4
        // aboutClass and 5 addScreenshot.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, backComman, false);
            ViewAdapter.onClickCommand(this.mboundView2, curriculumCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, attendanceCommand, false);
            ViewAdapter.onClickCommand(this.mboundView4, aboutClassCommand, false);
            ViewAdapter.onClickCommand(this.mboundView5, addScreenshotCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
