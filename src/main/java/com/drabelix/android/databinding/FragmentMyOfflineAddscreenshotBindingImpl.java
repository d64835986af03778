/*
 * Keeps the eight views of the add-screenshot layout in step with an AddScreenshotViewModel
 * through a bit set of dirty flags. setViewModel and the change callbacks for the view model's
 * three observable string fields only set bits and request a rebind. executeBindings later takes
 * and clears the bits under the instance lock and refreshes just the views whose sources changed.
 * Bit 0x10 marks a full refresh; it is set by invalidateAll, which the constructor calls so the
 * first pass writes every view. Four views get click commands, one gets plain text and two go
 * through setTextFromHtml.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import com.drabelix.android.BR;

public class FragmentMyOfflineAddscreenshotBindingImpl extends FragmentMyOfflineAddscreenshotBinding {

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
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public FragmentMyOfflineAddscreenshotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of eight views indexed by their position in
        // the layout; both lookup tables are null, so there are no included layouts or extra id
        // lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMyOfflineAddscreenshotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local field ids 0 to 2, matching the updateRegistration calls and the
        // onFieldChange switch in this class.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the layout marker that mapBindings read to find this view; the
        // same is done for each mapped view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // setRootTag stores this binding on root, so later lookups by view can return this
        // instance.
        setRootTag(root);
        // Must run last, after every view field is assigned, because it schedules the first
        // executeBindings, which touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough: 0x10 is in every mask of
                // executeBindings, so a full pass refreshes all views anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a field change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id leaves state untouched and returns false, so
        // the caller can tell the variable is unknown to this layout.
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((com.drabelix.android.ui.main.my.offline.addscreenshot.AddScreenshotViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.offline.addscreenshot.AddScreenshotViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask of executeBindings, so a new view model, or null, refreshes
            // the commands and all three texts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 totalIntegral, 1 tips, 2
        // singleIntegral. Any other id returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalIntegral((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTips((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSingleIntegral((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTotalIntegral(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalIntegral, int fieldId) {
        // Only a whole-object change id sets the bit. Returning true makes the base class schedule
        // a rebind; returning false ignores the event.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTips(androidx.databinding.ObservableField<java.lang.String> ViewModelTips, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSingleIntegral(androidx.databinding.ObservableField<java.lang.String> ViewModelSingleIntegral, int fieldId) {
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
            // Copying and clearing under the lock means a field change that lands during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTotalIntegralGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalIntegral = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSeeRulesCommend = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShowAddImgDialogCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        java.lang.String viewModelTipsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTips = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSingleIntegral = null;
        java.lang.String viewModelSingleIntegralGet = null;
        com.drabelix.android.ui.main.my.offline.addscreenshot.AddScreenshotViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShowScreenshotListCommand = null;

        // 0x1f is the union of all five flags; with none set nothing is read, and because every
        // later mask lies inside it, nothing is written either.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 is the view model bit plus the full-refresh bit. The commands are plain fields
            // that are not observed, so only these two cases can change them.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.seeRulesCommend
                        viewModelSeeRulesCommend = viewModel.seeRulesCommend;
                        // read viewModel.showAddImgDialogCommand
                        viewModelShowAddImgDialogCommand = viewModel.showAddImgDialogCommand;
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                        // read viewModel.showScreenshotListCommand
                        viewModelShowScreenshotListCommand = viewModel.showScreenshotListCommand;
                    }
            }
            // 0x19 adds the totalIntegral bit. For example, a totalIntegral change alone sets 0x1:
            // 0x1 & 0x19 is nonzero, while 0x1 & 0x1a and 0x1 & 0x1c are zero, so only this block
            // and the mboundView4 update run.
            if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.totalIntegral
                        viewModelTotalIntegral = viewModel.totalIntegral;
                    }
                    // Called even when the field is null, so a listener left on a previous view
                    // model's field is dropped and slot 0 follows the current one.
                    updateRegistration(0, viewModelTotalIntegral);


                    // With no view model or no field the text stays null, and the view is given
                    // null.
                    if (viewModelTotalIntegral != null) {
                        // read viewModel.totalIntegral.get()
                        viewModelTotalIntegralGet = viewModelTotalIntegral.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.tips
                        viewModelTips = viewModel.tips;
                    }
                    // Slot 1 now follows the current tips field, or is released when there is
                    // none.
                    updateRegistration(1, viewModelTips);


                    if (viewModelTips != null) {
                        // read viewModel.tips.get()
                        viewModelTipsGet = viewModelTips.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.singleIntegral
                        viewModelSingleIntegral = viewModel.singleIntegral;
                    }
                    // Slot 2 tracks singleIntegral in the same way.
                    updateRegistration(2, viewModelSingleIntegral);


                    if (viewModelSingleIntegral != null) {
                        // read viewModel.singleIntegral.get()
                        viewModelSingleIntegralGet = viewModelSingleIntegral.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // The back, rules, add-image and screenshot-list clicks are wired to their commands;
            // with no view model each command passed is null.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelSeeRulesCommend, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelShowAddImgDialogCommand, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelShowScreenshotListCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // singleIntegral is shown through plain setText, unlike the next two fields.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSingleIntegralGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // totalIntegral and tips go through the app's setTextFromHtml adapter rather than
            // plain setText.
            com.drabelix.android.binding.textview.ViewAdapter.setTextFromHtml(this.mboundView4, viewModelTotalIntegralGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.drabelix.android.binding.textview.ViewAdapter.setTextFromHtml(this.mboundView5, viewModelTipsGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.totalIntegral
        flag 1 (0x2L): viewModel.tips
        flag 2 (0x4L): viewModel.singleIntegral
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
