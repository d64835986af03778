/*
 * Drives the screenshot-list layout from a ShotListViewModel and an optional adapter using a
 * five-bit dirty mask: 0x1 observableList, 0x2 nullDataVisible, 0x4 adapter, 0x8 viewModel and
 * 0x10 full refresh. Setters and observable callbacks only set bits and request a rebind.
 * executeBindings takes the bits under the lock, reads what they require from the view model, and
 * then writes the back click, the refresh and load-more commands, the RecyclerView's adapter and
 * layout setup, and the empty-state view's visibility. The constructor ends with invalidateAll, so
 * the first pass writes everything.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

import com.drabelix.android.BR;

public class FragmentMyOfflineShotlistBindingImpl extends FragmentMyOfflineShotlistBinding {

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
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public FragmentMyOfflineShotlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped. Index 2 is the refresh layout, handed to the parent constructor
        // as its public field; the rest are kept privately.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMyOfflineShotlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots are reserved: 0 for observableList and 1 for nullDataVisible.
        super(bindingComponent, root, 2
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // The refresh layout's tag is cleared here, after super has stored it, like the other
        // views.
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // Placed last so every field is set before the first binding pass can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough: every mask in executeBindings includes it, and the
                // layout-manager block runs only on this bit.
                mDirtyFlags = 0x10L;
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
            // adapter and viewModel are the two accepted ids; anything else returns false without
            // changes.
            if (BR.adapter == variableId) {
                setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListItemViewModel>) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListItemViewModel> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x4 appears only in mask 0x1d, so a new adapter re-runs setAdapter on the
            // RecyclerView and nothing else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in 0x1d, 0x18 and 0x1a, so a new view model re-reads the list, item binding,
            // commands and visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow updateRegistration: 0 is the list and 1 the visibility field; any other
        // id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelNullDataVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListItemViewModel> ViewModelObservableList, int fieldId) {
        // A whole-object change sets 0x1, which later re-reads the list and re-runs setAdapter.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNullDataVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelNullDataVisible, int fieldId) {
        // Sets 0x2, which only re-reads the visibility value and reapplies it.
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
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so changes that arrive mid-pass stay set for the
            // next pass.
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListItemViewModel> adapter = mAdapter;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelNullDataVisible = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListItemViewModel> viewModelItemBinding = null;
        androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListItemViewModel> viewModelObservableList = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        int viewModelNullDataVisibleGetValue = 0;
        java.lang.Integer viewModelNullDataVisibleGet = null;
        com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d covers the list, adapter, view model and full refresh. itemBinding is read here
            // too because it is not observed and only changes with the view model.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
                    // With a null view model this unregisters slot 0, so a previous list stops
                    // triggering rebinds.
                    updateRegistration(0, viewModelObservableList);
            }
            // The commands are plain fields, so only 0x8 or 0x10 re-read them.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        // read viewModel.onLoadMoreCommand
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.nullDataVisible
                        viewModelNullDataVisible = viewModel.nullDataVisible;
                    }
                    updateRegistration(1, viewModelNullDataVisible);


                    if (viewModelNullDataVisible != null) {
                        // read viewModel.nullDataVisible.get()
                        viewModelNullDataVisibleGet = viewModelNullDataVisible.get();
                    }


                    // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so a missing
                    // value shows the empty-state layout.
                    viewModelNullDataVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNullDataVisibleGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackCommand, false);
            // The refresh and load-more commands are bound together in one adapter call on the
            // refresh layout.
            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        // Only a full refresh reaches this block, because no setter or field callback sets 0x10;
        // the linear layout manager and horizontal line manager are therefore set at construction
        // and after each invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            me.tatarka.bindingcollectionadapter2.LayoutManagers.LayoutManagerFactory layoutManagerFactoryLinear = null;
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.LineManagerFactory lineManagerFactoryHorizontal = null;

            layoutManagerFactoryLinear = me.tatarka.bindingcollectionadapter2.LayoutManagers.linear();
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView3, layoutManagerFactoryLinear);
            lineManagerFactoryHorizontal = me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal();
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView3, lineManagerFactoryHorizontal);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Runs after the layout-manager block in the same pass, so on the first pass the
            // layout manager is set before the adapter.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView3, viewModelItemBinding, viewModelObservableList, adapter, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The unboxed value goes straight to setVisibility, so the view model must hold one of
            // View's visibility constants.
            this.mboundView4.setVisibility(viewModelNullDataVisibleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel.nullDataVisible
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
