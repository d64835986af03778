/*
 * Binds the user production layout to a UserProductionViewModel: the constructor picks up the root
 * LinearLayout, RecyclerView, title TextView and TwinklingRefreshLayout, then invalidateAll
 * schedules a first pass. Changes reach executeBindings as bits in mDirtyFlags: setViewModel sets
 * 0x2, a change reported by the registered observableList sets 0x1 through onFieldChange, and
 * invalidateAll sets 0x4. executeBindings takes and clears those bits under the object lock, then
 * reapplies only the adapter, line manager or refresh commands whose masks overlap them.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class FragmentUserProductionBindingImpl extends FragmentUserProductionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tvTitle is looked up by id; it lands in slot 3 of the four-slot bindings array that
        // the private constructor hands to the base class.
        sViewsWithIds.put(R.id.tvTitle, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentUserProductionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the LinearLayout, 1 the refresh layout, 2 the RecyclerView, 3 the title,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentUserProductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observable slot 0, which executeBindings fills with
        // viewModel.observableList.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x4, so the first pass runs every block,
        // including the line manager block that neither setViewModel nor a list change triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 7 is the id of the "viewModel" variable
        if (BR.viewModel == variableId) {
            // A value of another type fails this cast with ClassCastException; null passes and
            // clears the view model.
            setViewModel((com.drabelix.android.ui.main.my.userdetail.production.UserProductionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.userdetail.production.UserProductionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 overlaps the 0x7 and 0x6 masks in executeBindings but not 0x4, so a new view
            // model re-reads list, adapter, item binding and commands without reapplying the line
            // manager.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel> ViewModelObservableList, int fieldId) {
        // Only a whole-object change marks the list dirty; other field ids return false and
        // trigger no rebind.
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
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        com.drabelix.android.ui.main.my.userdetail.production.UserProductionViewModel viewModel = mViewModel;
        com.drabelix.android.ui.main.imagination.painting.PaintingItemAdapter viewModelAdapter = null;
        androidx.databinding.ObservableList viewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;

        // Example: a list change alone gives dirtyFlags 0x1, which passes this 0x7 test but not
        // the 0x6 tests, so only the adapter is rebound.
        if ((dirtyFlags & 0x7L) != 0) {


            // With a null view model the adapter, list and item binding stay null and are passed
            // on as null.
            if (viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter = viewModel.adapter;
                // read viewModel.observableList
                viewModelObservableList = viewModel.observableList;
                // read viewModel.itemBinding
                viewModelItemBinding = viewModel.itemBinding;
            }
            // Moves the slot-0 listener to the current list; passing null drops it, so a replaced
            // list stops triggering rebinds.
            updateRegistration(0, viewModelObservableList);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read viewModel.onRefreshCommand
                viewModelOnRefreshCommand = (((viewModel) != null) ? viewModel.onRefreshCommand : null);
                // read viewModel.onLoadMoreCommand
                viewModelOnLoadMoreCommand = (((viewModel) != null) ? viewModel.onLoadMoreCommand : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both commands are passed even when null, so clearing the view model hands null
            // commands to the refresh layout.
            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
