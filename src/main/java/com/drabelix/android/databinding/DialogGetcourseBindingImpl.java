/*
 * Binds the get-course dialog to a GetCourseViewModel and an optional BindingRecyclerViewAdapter.
 * The dialog holds a root LinearLayout, an ImageView tied to dismissDialogCommand, a RecyclerView
 * and a TextView tied to getCourse. The setters and the list-change callback only OR bits into
 * mDirtyFlags under the instance lock and request a rebind. executeBindings later swaps the mask
 * for zero and pushes only the view values whose bits intersect it. Each pass re-registers
 * viewModel.observableList as local field 0, so changes to that list come back through
 * onFieldChange.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.ui.dialog.getcourse.GetCourseItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class DialogGetcourseBindingImpl extends DialogGetcourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: there are no included layouts and no extra id-only views, so mapBindings
        // collects only the views tagged for binding.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public DialogGetcourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of bound views; mapBindings returns them indexed by tag number, and the
        // private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogGetcourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observer slot, local field 0, which executeBindings fills with
        // viewModel.observableList.
        super(bindingComponent, root, 1
            );
        // Each tag is cleared once its view is captured, and setRootTag then marks the root so the
        // binding can be looked up from it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starts with only the initial-bind bit, so the first executeBindings runs every branch,
        // including the one-time layout manager setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x8 alone passes all three masks (0xf, 0xc, 0x8) in
                // executeBindings, so it already forces a full pass.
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
        // Ids this layout does not declare return false, and the value is ignored.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            // The cast is unchecked, so a value of the wrong type fails here with
            // ClassCastException.
            setAdapter((BindingRecyclerViewAdapter<GetCourseItemViewModel>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.dialog.getcourse.GetCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable BindingRecyclerViewAdapter<GetCourseItemViewModel> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 passes only the 0xf masks, so a new adapter re-runs setAdapter on the
            // RecyclerView but leaves the click handlers and the layout manager alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.drabelix.android.ui.dialog.getcourse.GetCourseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 passes both 0xf and 0xc, so the list, the item binding and both commands are
            // read again and rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot, registered by updateRegistration in executeBindings;
                // any other slot reports no change.
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<GetCourseItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<GetCourseItemViewModel> ViewModelObservableList, int fieldId) {
        // Only a BR._all notification sets bit 0x1; returning true lets the base class schedule a
        // rebind, while false drops the event.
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
            // The mask is read and reset under the lock, so changes made during this pass set
            // fresh bits and get their own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object viewModelDismissDialogCommand = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = mAdapter;
        java.lang.Object viewModelGetCourse = null;
        androidx.databinding.ObservableList viewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        com.drabelix.android.ui.dialog.getcourse.GetCourseViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {



                // With a null view model the list and item binding stay null and are still handed
                // to updateRegistration and setAdapter below.
                if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
            // Runs even with null, so an earlier list stops reporting and the current one reports
            // to onFieldChange as local field 0.
            updateRegistration(0, viewModelObservableList);


            // The commands change only with the view model (0x4) or on the first pass (0x8); 0xc
            // leaves out the list and adapter bits.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.dismissDialogCommand
                        viewModelDismissDialogCommand = viewModel.dismissDialogCommand;
                        // read viewModel.getCourse
                        viewModelGetCourse = viewModel.getCourse;
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, (BindingCommand)viewModelDismissDialogCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, (BindingCommand)viewModelGetCourse, false);
        }
        // Only the initial-bind bit installs the linear layout manager, so later passes keep the
        // one the RecyclerView already has.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView2, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs for any of the four bits; for example a list notification sets only 0x1, which
            // skips the 0xc and 0x8 blocks and reaches only this call.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView2, viewModelItemBinding, viewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): adapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial bind
    flag mapping end*/
}
