/*
 * Binds the medal list screen, which has a back button click command and a three-column
 * RecyclerView fed by the view model's observable list, its item binding and an optional adapter.
 * The setters and the list listener set bits in one shared dirty mask while holding the object
 * lock. executeBindings takes that mask and clears it in one step, then updates only the views
 * whose bits are set. Bit 0x8 is set only by invalidateAll, so the layout manager and line manager
 * are installed only on passes that invalidateAll triggers, such as the first one after
 * construction.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import com.drabelix.android.BR;

public class FragmentMymedalBindingImpl extends FragmentMymedalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both tables stay null because the layout has no included layouts and no id-only views,
        // so mapBindings fills its array from tagged views alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView backButton;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView medalRecyclerView;

    // control flags
    private long mDirtyFlags = -1L;

    public FragmentMymedalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array that mapBindings fills: slot 0 is the root layout, slot 1
        // the back button and slot 2 the recycler view, and the private constructor casts them in
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentMymedalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot. Slot 0 is the view model's observable list,
        // which executeBindings registers and onFieldChange handles.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to find the view, which
        // leaves the tag free for other use.
        this.rootLayout.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.backButton.setTag(null);
        this.medalRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.medalRecyclerView.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones starting mask with 0x8 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Every mask tested in executeBindings includes 0x8, so this forces a rebind of every view,
     * including the one-time layout manager setup.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Only executeBindings resets the mask to zero, so this stays true from any setter or list
     * change until the next pass runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The variable is routed by its BR id. Ids this layout does not declare return false, and a
     * value of the wrong type fails at the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.medal.MyMedalItemViewModel>) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.medal.MyMedalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is stored before bit 0x2 is set so the next pass reads the new adapter. Bit 0x2
     * falls only in mask 0xf, so a new adapter reattaches the list and item binding but leaves the
     * back button and layout manager alone.
     */
    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.medal.MyMedalItemViewModel> Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls in both 0xf and 0xc, so a new view model causes its list, item binding and
     * back command to be read again.
     */
    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.medal.MyMedalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration. Only slot 0 exists here, so any other
     * slot is reported as unchanged.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.medal.MyMedalItemViewModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification counts. It sets bit 0x1, and returning true lets the base class
     * schedule a rebind.
     */
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.medal.MyMedalItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.medal.MyMedalItemViewModel> adapter = mAdapter;
        com.drabelix.android.ui.main.my.medal.MyMedalViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.medal.MyMedalItemViewModel> viewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.drabelix.android.ui.main.my.medal.MyMedalItemViewModel> viewModelItemBinding = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // This moves the slot 0 listener onto the current list. With a null view model it
                // receives null and stops observing.
                updateRegistration(0, viewModelObservableList);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewAdapter.onClickCommand(this.backButton, viewModelBackCommand, false);
        }
        // Only 0x8 passes this test, so the three-column grid and line manager are applied once
        // per invalidateAll, not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.medalRecyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(3));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.medalRecyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        // For example, a list change sets only 0x1. Because 0x1 & 0xf is 1, the list is read again
        // and passed here, and because 0x1 & 0xc is 0, the back button is not rebound.
        if ((dirtyFlags & 0xfL) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.medalRecyclerView, viewModelItemBinding, viewModelObservableList, adapter, null, null);
        }
    }
}
