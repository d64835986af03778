/*
 * Concrete binding for a review list page. It puts the refresh and load-more commands on the
 * refresh layout, and the item binding, list and adapter on the RecyclerView. The observable list
 * is registered as local field 0, so a change to it calls onFieldChange, sets flag 0x1 and
 * schedules a rebind. setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings reads and
 * clears the flags under the object lock, then chooses which adapters to call by mask: 0x6 for the
 * commands and 0x7 for the list.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;

/**
 * Binds one review page: refresh and load-more commands and the works list; the fragment sets
 * its staggered layout manager.
 */
public class FragmentReviewListBindingImpl extends FragmentReviewListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so mapBindings finds all three views through their binding
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentReviewListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size: slot 0 holds the root, 1 the refresh layout and 2 the
        // list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentReviewListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot in the base class, which updateRegistration(0, …)
        // fills with the list.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        // Drops the tags the layout carried for mapBindings now that the views are captured.
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit. It falls in both the 0x6 and 0x7 masks, so the first
                // pass calls every adapter even without a view model.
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
        // Only BR.viewModel is accepted. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.review.reviewlist.ReviewListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.review.reviewlist.ReviewListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls in both masks, so a new view model refreshes the commands and re-registers
            // its list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the observable list registered in executeBindings. No other id is
                // registered, so others return false.
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel> ViewModelObservableList, int fieldId) {
        // Only a change reported as BR._all marks the list dirty. Returning true lets the base
        // class schedule a rebind.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps bits set during the pass for the next
            // rebind.
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.main.my.review.reviewlist.ReviewListViewModel viewModel = mViewModel;
        com.drabelix.android.ui.main.imagination.painting.PaintingItemAdapter viewModelAdapter = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel> viewModelItemBinding = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel> viewModelObservableList = null;

        // 0x7 covers every bit, so any pending change enters here, and the inner masks decide
        // which reads run.
        if ((dirtyFlags & 0x7L) != 0) {

            // Commands are reread only for a new view model or invalidateAll (mask 0x6). A list
            // change alone (0x1) skips them.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onLoadMoreCommand
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    }
            }
            // Runs for any bit, because a list change still needs the list, the adapter and the
            // item binding passed to setAdapter together.
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                    }
                    // Registers viewModel.observableList as local field 0 so that later changes to
                    // its contents reach onFieldChange.
                    updateRegistration(0, viewModelObservableList);
            }
        }
        // For example, after an item is added to the list, dirtyFlags is 0x1. 0x1 & 0x6 is 0, so
        // the refresh adapter is skipped, while 0x1 & 0x7 is nonzero, so setAdapter runs.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1
            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        // Passes null for ItemIds and ViewHolderFactory, so this binding supplies neither.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
