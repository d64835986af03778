/*
 * Keeps the production search views in step with its view model through four dirty bits: 0x1 for
 * the item list, 0x2 for the empty-state field, 0x4 for the view model and 0x8 for a full pass.
 * Setters and observable callbacks set bits and request a rebind. executeBindings takes and clears
 * them under the lock and updates only affected views. The list, its item binding and its adapter
 * all come from the view model, so replacing it swaps all three at once.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;

public class FragmentSearchProductionBindingImpl extends FragmentSearchProductionBinding {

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
    private final android.widget.TextView mboundView1;
    /**
     * The initial all-ones value is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentSearchProductionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSearchProductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Binding index 3 is the list and index 2 the refresh layout, both handed to the parent's
        // public fields; 2 is the number of observed slots.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // A full pass is needed first because the divider on the list is only set when bit 0x8 is
        // present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // viewModel is the only variable here; any other id returns false, and a value of another
        // type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.imagination.search.producion.SearchProductionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.main.imagination.search.producion.SearchProductionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in masks 0xd, 0xc and 0xe, so a new view model rebinds the list, the
            // commands and the empty-state visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the item list and slot 1 the empty-state field, as registered in
        // executeBindings; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelShowNullData((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel> ViewModelObservableList, int fieldId) {
        // Only a BR._all change sets the bit; returning true makes the base class request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowNullData(androidx.databinding.ObservableField<java.lang.Integer> ViewModelShowNullData, int fieldId) {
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
        // Zeroing the flags inside the same lock that read them lets a change during this pass
        // trigger a further pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.main.imagination.search.producion.SearchProductionViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel> viewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel> viewModelItemBinding = null;
        int viewModelShowNullDataGetBooleanViewVISIBLEViewGONE = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelShowNullData = null;
        com.drabelix.android.ui.main.imagination.painting.PaintingItemAdapter viewModelAdapter = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is list, view model and full pass; example: after a list change alone (0x1) the
            // list, adapter and item binding are re-read, but commands and visibility are not.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Moves the slot 0 listener to the current list; a null list simply clears the
                // slot.
                updateRegistration(0, viewModelObservableList);
            }

            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        // read viewModel.onLoadMoreCommand
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showNullData
                        viewModelShowNullData = viewModel.showNullData;
                    }
                updateRegistration(1, viewModelShowNullData);


                // safeUnbox maps a null Integer to 0 (View.VISIBLE), so the empty-state text shows
                // until the field holds another visibility value.
                if (viewModelShowNullData != null) {
                    // read viewModel.showNullData.get()
                    viewModelShowNullDataGetBooleanViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelShowNullData.get());
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView1.setVisibility(viewModelShowNullDataGetBooleanViewVISIBLEViewGONE);
        }
        // Only the horizontal divider is set here; no layout manager is assigned by this binding.
        if ((dirtyFlags & 0x8L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter passed is viewModel.adapter; item ids and view-holder factory stay null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Refresh and load-more commands are always passed together; with a null view model
            // both are null.
            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel.showNullData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
