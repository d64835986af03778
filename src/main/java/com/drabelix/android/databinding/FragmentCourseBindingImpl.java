/*
 * Implements the course list binding by recording what changed as bits in mDirtyFlags and redoing
 * only the matching work in executeBindings. The three setters, and the two list callbacks on a
 * whole-list change, each set their own bit and ask for a rebind; invalidateAll sets the full-pass
 * bit, which the constructor uses for the first pass. executeBindings takes the flags under the
 * object lock, reads lists, item bindings and commands from the view model, moves list listeners
 * to the current lists, and hands everything to the recycler and refresh-layout adapters.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.ui.main.course.CourseItemViewModel;
import com.drabelix.android.ui.main.course.CourseTypeItemViewModel;
import com.drabelix.android.ui.main.course.CourseViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class FragmentCourseBindingImpl extends FragmentCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the view with id appBarLayout into slot 4 of the bindings array, where the
        // constructor reads it.
        sViewsWithIds.put(R.id.appBarLayout, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable sources, ids 0 and 1 below for the course and section
        // lists; the slots read are 4 app bar, 1 recyclerType, 3 recyclerView, 2 refresh layout
        // and 0 root.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerType.setTag(null);
        this.recyclerView.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; without it nothing is bound until a setter or list
        // change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: every mask in executeBindings contains 0x20 (0x20 &
                // 0x36, 0x30, 0x39 and 0x3f are all nonzero), so this bit alone rebinds
                // everything.
                mDirtyFlags = 0x20L;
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
        // Stays true only for the three ids this layout declares; an unknown id returns false and
        // changes nothing, while a value of the wrong class for a known id throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.adapterType == variableId) {
            setAdapterType((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.course.CourseTypeItemViewModel>) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.course.CourseItemViewModel>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.course.CourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4 before requestRebind so the scheduled pass sees it; of the inner masks only
     * 0x36 holds 0x4, so only recyclerType's adapter call reruns.
     */
    public void setAdapterType(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.course.CourseTypeItemViewModel> AdapterType) {
        this.mAdapterType = AdapterType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapterType);
        super.requestRebind();
    }
    /**
     * Of the inner masks only 0x39 holds bit 0x8, so only recyclerView is rebound.
     */
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.course.CourseItemViewModel> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in masks 0x36, 0x30 and 0x39, so a new view model, or null, re-reads both lists,
     * both item bindings and both commands.
     */
    public void setViewModel(@Nullable com.drabelix.android.ui.main.course.CourseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls, 0 for the course list and 1 for the section
        // list; returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableClazzList((ObservableList<CourseItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableSectionList((ObservableList<CourseTypeItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableClazzList(ObservableList<CourseItemViewModel> ViewModelObservableClazzList, int fieldId) {
        // Only BR._all marks the list dirty; any other id returns false and leaves the flags
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableSectionList(ObservableList<CourseTypeItemViewModel> ViewModelObservableSectionList, int fieldId) {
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
            // Reads and clears the flags in one locked step, so a setter that runs during this
            // pass sets a fresh bit for a later pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingRecyclerViewAdapter<CourseTypeItemViewModel> adapterType = mAdapterType;
        BindingRecyclerViewAdapter<CourseItemViewModel> adapter = mAdapter;
        CourseViewModel viewModel = mViewModel;
        // These stay null when the view model is null; each is read and used under the same mask,
        // so a skipped read never feeds a stale null to a later call.
        ItemBinding<CourseItemViewModel> viewModelItemClazzBinding = null;
        ObservableList<CourseTypeItemViewModel> viewModelObservableSectionList = null;
        BindingCommand viewModelOnRefreshCommand = null;
        BindingCommand viewModelOnLoadMoreCommand = null;
        ItemBinding<CourseTypeItemViewModel> viewModelItemSectionBinding = null;
        ObservableList<CourseItemViewModel> viewModelObservableClazzList = null;

        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x36L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.itemSectionBinding
                            viewModelItemSectionBinding = viewModel.itemSectionBinding;
                            // read viewModel.observableSectionList
                            viewModelObservableSectionList = viewModel.observableSectionList;
                        }
                        // Moves the section-list listener to the current list, or drops it when
                        // the list is null, so later edits reach onFieldChange with id 1.
                        updateRegistration(1, viewModelObservableSectionList);
                }
                if ((dirtyFlags & 0x30L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.onRefreshCommand
                            viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                            // read viewModel.onLoadMoreCommand
                            viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        }
                }
                if ((dirtyFlags & 0x39L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.observableClazzList
                            viewModelObservableClazzList = viewModel.observableClazzList;
                            // read viewModel.itemClazzBinding
                            viewModelItemClazzBinding = viewModel.itemClazzBinding;
                        }
                        // Same for the course list with id 0.
                        updateRegistration(0, viewModelObservableClazzList);
                }
        }
        // Only invalidateAll sets 0x20, so layout and line managers are installed on the first
        // pass and not again on list or adapter changes.
        if ((dirtyFlags & 0x20L) != 0) {
            // horizontal, not reversed
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerType, LayoutManagers.linear(0, ViewDataBinding.safeUnbox(Boolean.FALSE)));
            ViewAdapter.setLineManager(this.recyclerType, LineManagers.horizontal());
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
            ViewAdapter.setLineManager(this.recyclerView, LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x36L) != 0) {
            // No item ids or view holder factory are given, so the library's defaults apply.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerType, viewModelItemSectionBinding, viewModelObservableSectionList, adapterType, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            // Example: setAdapter alone leaves the flags at 0x8; 0x8 & 0x39 is nonzero but 0x8 &
            // 0x36 and 0x8 & 0x30 are zero, so this is the only call made.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemClazzBinding, viewModelObservableClazzList, adapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Both commands are null when the view model is null, and are passed on as they are.
            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableClazzList
        flag 1 (0x2L): viewModel.observableSectionList
        flag 2 (0x4L): adapterType
        flag 3 (0x8L): adapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
