/*
 * Connects a LiveAlbumViewModel and an adapter to the fragment_livealbum views: a RecyclerView
 * list, an image whose visibility follows showNullDataView, and a refresh layout. Setters and the
 * two observable callbacks OR bits into mDirtyFlags under a lock and request a rebind.
 * executeBindings swaps the bits out and updates only the views those bits map to. Slot 0 listens
 * to observableList and slot 1 to showNullDataView. Bit 0x10 from invalidateAll drives every
 * branch, including the RecyclerView layout setup that nothing else triggers.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;

public class FragmentLivealbumBindingImpl extends FragmentLivealbumBinding {

    /**
     * Null: mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null: only tagged views fill the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The list view, reached only through this private field; its layout manager and adapter are
     * set in executeBindings.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    /**
     * Its visibility is taken from showNullDataView.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;

    public FragmentLivealbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size: the root at 0, refresh layout at 1, list at 2 and image at
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLivealbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, matching slots 0 and 1 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // Queues the first full pass so the views are filled before any property changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone satisfies every mask in executeBindings, for example 0x10 & 0x1a is
                // 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, including 0x10 before the first pass, means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller knows the value was ignored.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.mycourse.clazz.MyClazzItemViewModel>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.mycourse.livealbum.LiveAlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.mycourse.clazz.MyClazzItemViewModel> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Example: a new adapter makes the flags 0x4. 0x4 & 0x1d is nonzero, so
            // executeBindings re-reads observableList and itemBinding and calls setAdapter again,
            // while 0x4 & 0x1a and 0x4 & 0x18 are 0, so visibility and commands are untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.mycourse.livealbum.LiveAlbumViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask except the 0x10-only one, so a new view model refreshes the
            // list, visibility and commands but not the layout manager setup.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the list and slot 1 the visibility field; an unknown slot returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.mycourse.clazz.MyClazzItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelShowNullDataView((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.mycourse.clazz.MyClazzItemViewModel> ViewModelObservableList, int fieldId) {
        // Only the all-fields change id sets bit 0x1 and returns true, asking for a rebind; other
        // ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowNullDataView(androidx.databinding.ObservableField<java.lang.Integer> ViewModelShowNullDataView, int fieldId) {
        // Same rule, for bit 0x2.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the setters' lock, so a change that arrives mid-pass sets
            // new bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList viewModelObservableList = null;
        int viewModelShowNullDataViewGet = 0;
        // Read once into a local so the whole pass uses a single adapter and view model, even if a
        // setter runs meanwhile.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = mAdapter;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelShowNullDataView = null;
        com.drabelix.android.ui.main.my.mycourse.livealbum.LiveAlbumViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.drabelix.android.ui.main.my.mycourse.clazz.MyClazzItemViewModel> viewModelItemBinding = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;

        // 0x1f covers every bit this binding defines, so any nonzero flags enter here.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d is list 0x1, adapter 0x4, view model 0x8 and full 0x10; the list and its item
            // binding are read together so setAdapter gets a matching pair.
            if ((dirtyFlags & 0x1dL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
                    // Moves slot 0's listener to the current list; null drops the old listener.
                    updateRegistration(0, viewModelObservableList);
            }
            // 0x1a is the visibility field bit 0x2 plus view model and full bits.
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.showNullDataView
                        viewModelShowNullDataView = viewModel.showNullDataView;
                    }
                    // safeUnbox below maps a null value to 0, which is View.VISIBLE, so the image
                    // shows when the field is missing.
                    updateRegistration(1, viewModelShowNullDataView);


                    // read viewModel.showNullDataView.get()
                    viewModelShowNullDataViewGet = ViewDataBinding.safeUnbox(viewModelShowNullDataView != null ? viewModelShowNullDataView.get() : null);
            }
            // Commands are read on 0x8 or 0x10 only and stay null without a view model.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {



                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
            }
        }
        // Runs only on full invalidation, so the linear layout manager and horizontal line
        // decoration are set once per invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView2, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView2, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Receives the adapter from mAdapter along with the view model's items and item
            // binding, which are null when no view model is set.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView2, viewModelItemBinding, viewModelObservableList, adapter, null, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The Integer is used directly as a visibility constant, for example View.GONE (8).
            this.mboundView3.setVisibility(viewModelShowNullDataViewGet);
        }
        // Both refresh and load-more handlers are passed in one call so they are replaced
        // together.
        if ((dirtyFlags & 0x18L) != 0) {

            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel.showNullDataView
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
