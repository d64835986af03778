/*
 * Keeps the student-works screen in step with a TeacherStudentWorksViewModel. It finds the
 * layout's views, watches four observable fields of the view model, and pushes their values into
 * text colours, visibility, click handlers and the recycler list. Each change only sets a bit in
 * mDirtyFlags and asks for a rebind; executeBindings later takes all set bits at once and updates
 * just the views those bits cover. Bits 0-3 stand for the watched fields, bit 4 for a new view
 * model and bit 5 for a full refresh. Until setViewModel is called, every read falls back to null,
 * false or 0.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;
import com.drabelix.android.R;

/**
 * Concrete binding whose six base-class view references and four private bound views all come from
 * one mapBindings pass over the root view.
 */
public class FragmentTeacherStudentWorksBindingImpl extends FragmentTeacherStudentWorksBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ibtn_back, 7);
        sViewsWithIds.put(R.id.tv_nav_title, 8);
        sViewsWithIds.put(R.id.tv_nav_edit, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    public FragmentTeacherStudentWorksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the size of the bindings array, one slot per view at indexes 0-9, matching the
        // highest slot read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTeacherStudentWorksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots that updateRegistration and onFieldChange use,
        // ids 0 to 3; the casts pick views by slot, so a slot that holds a different view type
        // fails here with ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.ImageButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings read; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.recyclerView.setTag(null);
        this.sortBar.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; before this call mDirtyFlags holds all ones from its
        // initialiser.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough because every update mask in
                // executeBindings (0x3f, 0x34, 0x30, 0x31, 0x32, 0x38, 0x20) contains 0x20, so a
                // full refresh rewrites every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is waiting for executeBindings, which resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewModel; any other id leaves the binding unchanged and
        // reports false, while a wrong value type for viewModel throws ClassCastException in the
        // cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.mystudents.TeacherStudentWorksViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.mystudents.TeacherStudentWorksViewModel ViewModel) {
        // Bit 0x10 reruns every read from the view model, so replacing it re-registers all four
        // observable slots and picks up the new commands.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that viewModel changed, then asks for the rebind that
        // will run executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings: 0
        // newestFirst, 1 nullDataVisible, 2 observableList, 3 sortBarVisible. Returning true makes
        // the library schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNewestFirst((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelNullDataVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelSortBarVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNewestFirst(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelNewestFirst, int fieldId) {
        // Only a change reported with BR._all marks the field dirty; any other property id is
        // ignored and returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNullDataVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelNullDataVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSortBarVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSortBarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and zeroing them under the lock means a change that arrives while
        // views are being set is kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelNewestFirstGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNewestFirstGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelNullDataVisibleGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSortBarVisibleGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSortBarVisible = null;
        java.lang.Integer viewModelNullDataVisibleGet = null;
        com.drabelix.android.ui.main.my.mystudents.TeacherStudentWorksViewModel viewModel = mViewModel;
        int viewModelNewestFirstColorMboundView3 = 0;
        java.lang.Integer viewModelSortBarVisibleGet = null;
        androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel> viewModelObservableList = null;
        com.drabelix.android.ui.main.imagination.painting.PaintingItemAdapter viewModelAdapter = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel> viewModelItemBinding = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSortNewestCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelNewestFirst = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSortOldestCommand = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelNullDataVisible = null;
        int viewModelNewestFirstColorMboundView2 = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;

        // 0x3f covers bits 0-5; when none is set nothing is read, and each view update below is
        // skipped as well.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x34 is full refresh 0x20, new view model 0x10 or list change 0x4; with a null
                // view model all three values stay null and are still passed to the recycler view.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                            // read viewModel.adapter
                            viewModelAdapter = viewModel.adapter;
                            // read viewModel.observableList
                            viewModelObservableList = viewModel.observableList;
                        }
                        // Registering the current list in slot 2 routes its later changes to
                        // onChangeViewModelObservableList.
                        updateRegistration(2, viewModelObservableList);
                }


                // The four commands are read only on a full refresh or a new view model, since no
                // slot watches them for change.
                if ((dirtyFlags & 0x30L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onRefreshCommand
                            viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                            // read viewModel.onLoadMoreCommand
                            viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                            // read viewModel.sortOldestCommand
                            viewModelSortOldestCommand = viewModel.sortOldestCommand;
                            // read viewModel.sortNewestCommand
                            viewModelSortNewestCommand = viewModel.sortNewestCommand;
                        }
                }


                // newestFirst is re-read on its own change, a new model or a full refresh. A null
                // or false value unboxes to false, giving mboundView3 app_yellow and mboundView2
                // color_808080; true swaps them, so mboundView2, which runs sortNewestCommand,
                // shows app_yellow while newest-first is on.
                if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newestFirst
                        viewModelNewestFirst = viewModel.newestFirst;
                    }
                    // Slot 0 follows whichever newestFirst field is current, so swapping view
                    // models moves the listener to the new field.
                    updateRegistration(0, viewModelNewestFirst);


                    if (viewModelNewestFirst != null) {
                        // read viewModel.newestFirst.get()
                        viewModelNewestFirstGet = viewModelNewestFirst.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newestFirst.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNewestFirstGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewestFirstGet);
                if((dirtyFlags & 0x31L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelNewestFirstGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newestFirst.get()) ? @color/color_808080 : @color/app_yellow
                    viewModelNewestFirstColorMboundView3 = androidxDatabindingViewDataBindingSafeUnboxViewModelNewestFirstGet ? getColorFromResource(mboundView3, R.color.color_808080) : getColorFromResource(mboundView3, R.color.app_yellow);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newestFirst.get()) ? @color/app_yellow : @color/color_808080
                    viewModelNewestFirstColorMboundView2 = androidxDatabindingViewDataBindingSafeUnboxViewModelNewestFirstGet ? getColorFromResource(mboundView2, R.color.app_yellow) : getColorFromResource(mboundView2, R.color.color_808080);
                }


                // safeUnbox turns a missing or null Integer into 0, and 0 passed to setVisibility
                // is View.VISIBLE, so mboundView6 is shown until the model sets another value.
                if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nullDataVisible
                        viewModelNullDataVisible = viewModel.nullDataVisible;
                    }
                    updateRegistration(1, viewModelNullDataVisible);


                    if (viewModelNullDataVisible != null) {
                        // read viewModel.nullDataVisible.get()
                        viewModelNullDataVisibleGet = viewModelNullDataVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.nullDataVisible.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNullDataVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNullDataVisibleGet);
                }


                // Same unboxing for sortBarVisible: with no view model or a null value, sortBar
                // gets 0 and stays visible.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sortBarVisible
                            viewModelSortBarVisible = viewModel.sortBarVisible;
                        }
                        updateRegistration(3, viewModelSortBarVisible);


                        if (viewModelSortBarVisible != null) {
                            // read viewModel.sortBarVisible.get()
                            viewModelSortBarVisibleGet = viewModelSortBarVisible.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sortBarVisible.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelSortBarVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortBarVisibleGet);
                }
        }
        // All reads finish before any view is written, so each view is set once per pass from one
        // flag snapshot.
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView2.setTextColor(viewModelNewestFirstColorMboundView2);
            this.mboundView3.setTextColor(viewModelNewestFirstColorMboundView3);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Clicks on the two sort views and the refresh and load-more gestures are rebound to
            // the current model's commands; with no model, null commands are passed on.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelSortNewestCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelSortOldestCommand, false);
            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelNullDataVisibleGet);
        }
        // Only a full refresh sets the line manager, so it is installed on the first bind and on
        // invalidateAll but not when just the view model changes.
        if ((dirtyFlags & 0x20L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x34L) != 0) {

                // Hands the item binding, list and the adapter supplied by the view model to the
                // recycler view, leaving item ids and view holder factory null.
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, viewModelAdapter,(me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null,(me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                    this.sortBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelSortBarVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.newestFirst
        flag 1 (0x2L): viewModel.nullDataVisible
        flag 2 (0x4L): viewModel.observableList
        flag 3 (0x8L): viewModel.sortBarVisible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flags 6-9 (0x40L-0x200L): branches of the colour choices on viewModel.newestFirst.get()
    flag mapping end*/
}
