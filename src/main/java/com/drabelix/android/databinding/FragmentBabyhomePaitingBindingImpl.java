/*
 * Binds a BabyPaintingViewModel to a layout with a TwinklingRefreshLayout, a RecyclerView, two
 * views that share one click command, and a container whose visibility follows the view model.
 * setViewModel and the two observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the object lock, then reads only the
 * view-model fields whose mask overlaps them and pushes those fields into the views. Bit 0x1 marks
 * a list change, 0x2 a nullDataVisible change, 0x4 a new view model and 0x8 the setup from
 * invalidateAll.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;

public class FragmentBabyhomePaitingBindingImpl extends FragmentBabyhomePaitingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public FragmentBabyhomePaitingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the six tagged views of the inflated root: index 1 is the refresh layout, index 2
        // the RecyclerView, and 0 and 3 to 5 the private views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBabyhomePaitingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Two observable-listener slots are reserved, slot 0 for viewModel.observableList and slot
        // 1 for viewModel.nullDataVisible.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerView.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // Triggers the first full bind and overwrites the all-ones starting flag value with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone drives a full rebind, because every mask tested in executeBindings
                // (0xf, 0xd, 0xc, 0xe and 0x8) includes it.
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
        // Only the viewModel id is accepted; any other id returns false, and a value of another
        // type fails the cast.
        boolean variableSet = true;
            // 7 = viewModel
            if (BR.viewModel == variableId) {
                setViewModel((com.drabelix.android.ui.baby.homepage.painting.BabyPaintingViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.baby.homepage.painting.BabyPaintingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in the 0xd, 0xc and 0xe masks, so a new view model rebinds the adapter,
            // the click and refresh commands, and the visibility, but not the line manager.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result from a slot handler makes the base class schedule a rebind; a slot id
        // without a case returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelNullDataVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNullDataVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelNullDataVisible, int fieldId) {
        // Only BR._all counts as a change of this field; any other field id is ignored and causes
        // no rebind.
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
            // Clearing the flags inside the lock lets a change that lands during binding set new
            // bits and schedule another pass.
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.main.imagination.painting.PaintingItemAdapter viewModelAdapter = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        com.drabelix.android.ui.baby.homepage.painting.BabyPaintingViewModel viewModel = mViewModel;
        java.lang.Integer viewModelNullDataVisibleGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel> viewModelItemBinding = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAddProduction = null;
        androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel> viewModelObservableList = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelNullDataVisible = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd covers the list, view-model and setup bits, so a nullDataVisible-only change
                // (0x2) skips re-reading the adapter, list and item binding.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.adapter
                            viewModelAdapter = viewModel.adapter;
                            // read viewModel.observableList
                            viewModelObservableList = viewModel.observableList;
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                        }
                        // Moves slot 0 to the current list and drops the old one; a null list
                        // leaves slot 0 unobserved.
                        updateRegistration(0, viewModelObservableList);
                }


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


                if ((dirtyFlags & 0xeL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.nullDataVisible
                            viewModelNullDataVisible = viewModel.nullDataVisible;
                        }
                        // Moves slot 1 to the field that is actually being read, so after a
                        // view-model swap the old field's changes no longer reach this binding.
                        updateRegistration(1, viewModelNullDataVisible);


                        // If the view model, the field or its value is null,
                        // viewModelNullDataVisibleGet stays null.
                        if (viewModelNullDataVisible != null) {
                            // read viewModel.nullDataVisible.get()
                            viewModelNullDataVisibleGet = viewModelNullDataVisible.get();
                        }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // mboundView3 and mboundView5 both run the same addProduction command, each with the
            // flag false.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelAddProduction, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelAddProduction, false);
            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // safeUnbox turns a null Integer into 0, which equals View.VISIBLE, so mboundView4 is
            // shown whenever no value is available. Example: a nullDataVisible change sets only
            // 0x2, which passes 0xe but not 0xd or 0xc, so only this call runs.
            this.mboundView4.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelNullDataVisibleGet));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the setup bit reaches this, so the horizontal line manager is added once per
            // invalidateAll.
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A list change (0x1) passes this mask but not 0xc or 0xe, so the adapter binding is
            // re-applied with the item binding and adapter read again from the view model.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel.nullDataVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
