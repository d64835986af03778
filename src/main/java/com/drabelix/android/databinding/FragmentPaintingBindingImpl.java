/*
 * Connects the painting list screen to its view model. The constructor locates the seven views of
 * the layout. After that, every change is recorded as a bit in mDirtyFlags and applied on the next
 * rebind in executeBindings. Setting the view model, a whole change of its levelTabBarVisibility
 * field or its observableList, and invalidateAll each set their own bit. executeBindings copies
 * and clears the bits, reads only the view-model members those bits affect, and pushes them into
 * the views. The two observable members are watched under local ids 0 and 1, which onFieldChange
 * routes back to their flag setters.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.ui.main.imagination.painting.PaintingItemAdapter;
import com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FragmentPaintingBindingImpl extends FragmentPaintingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have an id but no binding expression, so each is keyed to its slot in the
        // bindings array: tvTitle to slot 5 and levelTabLayout to slot 6, the indexes the private
        // constructor reads them from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.levelTabLayout, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public FragmentPaintingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are the highest index used below, 6, plus one; mapBindings fills them from
        // root and the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPaintingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding watches: levelTabBarVisibility under
        // local id 0 and observableList under id 1, the same ids that onFieldChange and
        // updateRegistration use.
        super(bindingComponent, root, 2
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags are cleared on the views that mapBindings found through them, and setRootTag
        // afterwards ties root to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // Invalidating at the end makes the first executeBindings apply every expression, since
        // bit 0x8 is part of every mask tested there.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x8 alone selects every block in
                // executeBindings, including the line-manager setup that no other bit reaches; it
                // also replaces the all-ones starting value of mDirtyFlags before any pass runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a recorded change has not yet been applied; executeBindings resets the
            // flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.imagination.painting.PaintingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.imagination.painting.PaintingViewModel ViewModel) {
        // The reference is stored before the bit is set so the rebind that follows reads the new
        // value. Bit 0x4 reruns the adapter, visibility and command blocks, but not the
        // line-manager block, which needs 0x8.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registration order in executeBindings, and an unknown id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLevelTabBarVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableList((ObservableList<PaintingItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLevelTabBarVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLevelTabBarVisibility, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; any other property id is
        // ignored, and false tells the caller no rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<PaintingItemViewModel> ViewModelObservableList, int fieldId) {
        // A change to the watched list sets bit 0x2, which reruns only the adapter block in
        // executeBindings.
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
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets a fresh bit and is applied in a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaintingItemAdapter viewModelAdapter = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLevelTabBarVisibility = null;
        java.lang.Integer viewModelLevelTabBarVisibilityGet = null;
        ItemBinding viewModelItemBinding = null;
        com.drabelix.android.ui.main.imagination.painting.PaintingViewModel viewModel = mViewModel;
        ObservableList viewModelObservableList = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLevelTabBarVisibilityGet = 0;
        BindingCommand viewModelAddProduction = null;
        BindingCommand viewModelOnRefreshCommand = null;
        BindingCommand viewModelOnLoadMoreCommand = null;

        // 0xe is the list, view-model and invalidate bits together, so a visibility-only change
        // (0x1) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Re-registering moves the list listener to the current list, or drops it when the
                // view model or its list is null, so an old list no longer triggers rebinds.
                updateRegistration(1, viewModelObservableList);
        }
        // 0xd covers the visibility, view-model and invalidate bits, so a list-only change (0x2)
        // does not reread visibility.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.levelTabBarVisibility
                    viewModelLevelTabBarVisibility = viewModel.levelTabBarVisibility;
                }
                updateRegistration(0, viewModelLevelTabBarVisibility);


                if (viewModelLevelTabBarVisibility != null) {
                    // read viewModel.levelTabBarVisibility.get()
                    viewModelLevelTabBarVisibilityGet = viewModelLevelTabBarVisibility.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.levelTabBarVisibility.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelLevelTabBarVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLevelTabBarVisibilityGet);
        }
        // Commands are plain fields, not observables, so only a new view model (0x4) or
        // invalidation (0x8) rereads them.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.addProduction
                    viewModelAddProduction = viewModel.addProduction;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // safeUnbox has turned a null Integer into 0, which setVisibility treats as
            // View.VISIBLE, so with no view model or an unset field the row shows. When the field
            // changes to View.GONE (8), flag 0x1 reruns only this branch and the block that read
            // it.
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLevelTabBarVisibilityGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewAdapter.onClickCommand(this.mboundView4, viewModelAddProduction, false);
            // The refresh and load-more commands are handed to the refresh layout together; with a
            // null view model both are null.
            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Reached only through invalidateAll, because 0x8 is the only bit in this mask, so the
            // horizontal divider is set once and not on each view model change.
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, LineManagers.horizontal());
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The item binding, items and adapter are applied together so they always come from
            // the same view model; no item ids or view holder factory are supplied.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, viewModelAdapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.levelTabBarVisibility
        flag 1 (0x2L): viewModel.observableList
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
