/*
 * Binds the remind-notification layout to a NoticeRemindViewModel and a BindingRecyclerViewAdapter
 * by turning every change into bits of a 64-bit dirty mask. Setters and the list listener only set
 * bits and schedule a rebind. executeBindings later snapshots and clears the mask under the
 * instance lock, reads the view model's commands, list and item binding, and applies only the view
 * updates whose mask test passes. Bit 0x1 marks a change in the observed list, 0x2 the adapter,
 * 0x4 the view model and 0x8 a full invalidation, which the constructor requests so that the first
 * pass applies everything.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

import com.drabelix.android.BR;

public class FragmentNotificationRemindBindingImpl extends FragmentNotificationRemindBinding {

    /**
     * Both lookup tables are null, so mapBindings has no included layouts and no id-only views to
     * collect.
     */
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
    /**
     * Back icon; its click is wired to the view model's backCommand whenever bit 0x4 or 0x8 is
     * pending.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Visible only while the observed list is empty or absent, and hidden once it holds items.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Gets a linear layout manager and a line manager once, and its item adapter on every pass.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;

    /**
     * mapBindings collects the 5 tagged views of root into an array indexed by tag number, which
     * the private constructor then casts into fields.
     */
    public FragmentNotificationRemindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationRemindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared for the observable list tracked under id 0; bindings[3]
        // becomes the public twinklingRefreshLayout field.
        super(bindingComponent, root, 1
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view has been mapped into a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        // Stores this binding on root so later lookups of the root view return it.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones mask is replaced by the
        // full-invalidation bit and the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing is enough, because 0x8 lies inside every mask
                // executeBindings tests (0xf, 0xd, 0xc and 0x8), so one bit forces a complete
                // pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any dirty bit means a rebind is still outstanding; reading under the lock keeps this
        // consistent with concurrent setters.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic variable id to its typed setter and returns false for any undeclared
        // id; a value of the wrong class throws ClassCastException at the cast before anything is
        // stored.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((BindingRecyclerViewAdapter<com.drabelix.android.ui.notification.remind.NoticeRemindItemViewModel>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.notification.remind.NoticeRemindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter<com.drabelix.android.ui.notification.remind.NoticeRemindItemViewModel> Adapter) {
        // Stores the adapter and schedules a rebind rather than updating the RecyclerView now.
        // Example: with only 0x2 pending, 0x2 & 0xf is nonzero, so the adapter is re-applied, but
        // 0x2 & 0xd and 0x2 & 0xc are zero, so visibility and commands stay untouched.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.notification.remind.NoticeRemindViewModel ViewModel) {
        // Bit 0x4 lies inside the 0xf, 0xd and 0xc masks, so a new view model makes the next pass
        // re-read its fields, recompute visibility and rewire the back and refresh commands.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the list registered in executeBindings, is tracked; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList ViewModelObservableList, int fieldId) {
        // Sets bit 0x1 only for BR._all and returns true so the change counts; other field ids
        // return false and change nothing.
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
        // The mask is read and cleared in one locked step, so bits set by a setter during this
        // pass survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts as null, zero or false, so a null view model leads to null commands, a
        // null list and the empty-list visibility state.
        BindingRecyclerViewAdapter adapter = mAdapter;
        com.drabelix.android.ui.notification.remind.NoticeRemindViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand backComman = null;
        int ViewModelObservableListSize = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand onRefreshCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand onLoadMoreCommand = null;
        int ViewModelObservableListSizeInt0MboundView2AndroidVisibilityGoneMboundView2AndroidVisibilityVISIBLE = 0;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        androidx.databinding.ObservableList viewModelObservableList = null;
        int ViewModelObservableListSizeInt0MboundView2AndroidVisibilityGoneMboundView2AndroidVisibilityVISIBLETwinklingRefreshLayoutAndroidVisibilityGoneTwinklingRefreshLayoutAndroidVisibilityVISIBLE = 0;
        boolean ViewModelObservableListSizeInt0 = false;

        if ((dirtyFlags & 0xfL) != 0) {

                // The view model's fields are read only here, so reassigning one inside the view
                // model has no effect until some dirty bit is set again.
                if (viewModel != null) {
                    // read viewModel.backCommand
                    backComman = viewModel.backCommand;
                    // read viewModel.onRefreshCommand
                    onRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    onLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Moves the local-field-0 listener onto the current list so later list changes
                // come back through onFieldChange as bit 0x1; a null list leaves nothing
                // registered.
                updateRegistration(0, viewModelObservableList);


                // Size and visibility are computed only for the list, view model or
                // full-invalidation bits. Example: 2 items give 2 > 0, so mboundView2 becomes GONE
                // and the refresh layout VISIBLE; an empty or null list gives size 0 and the
                // opposite.
                if((dirtyFlags & 0xdL) != 0) {
                        // A null list leaves the size at 0, so it is treated as empty.
                        if (viewModelObservableList != null) {
                            // read viewModel.observableList.size()
                            ViewModelObservableListSize = viewModelObservableList.size();
                        }


                    // read viewModel.observableList.size() > 0
                    ViewModelObservableListSizeInt0 = (ViewModelObservableListSize) > (0);
                if((dirtyFlags & 0xdL) != 0) {
                    if(ViewModelObservableListSizeInt0) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.observableList.size() > 0 ? View.GONE : View.VISIBLE
                    ViewModelObservableListSizeInt0MboundView2AndroidVisibilityGoneMboundView2AndroidVisibilityVISIBLE = ((ViewModelObservableListSizeInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.observableList.size() > 0 ? View.VISIBLE : View.GONE
                    ViewModelObservableListSizeInt0MboundView2AndroidVisibilityGoneMboundView2AndroidVisibilityVISIBLETwinklingRefreshLayoutAndroidVisibilityGoneTwinklingRefreshLayoutAndroidVisibilityVISIBLE = ((ViewModelObservableListSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        // Back, refresh and load-more commands depend only on the view model, so list or adapter
        // changes alone skip this block.
        if ((dirtyFlags & 0xcL) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, backComman, false);
            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, onRefreshCommand, onLoadMoreCommand);
        }
        // Uses the same 0xd mask as the computation above, so the zero defaults are never pushed
        // when only the adapter changed.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView2.setVisibility(ViewModelObservableListSizeInt0MboundView2AndroidVisibilityGoneMboundView2AndroidVisibilityVISIBLE);
            this.twinklingRefreshLayout.setVisibility(ViewModelObservableListSizeInt0MboundView2AndroidVisibilityGoneMboundView2AndroidVisibilityVISIBLETwinklingRefreshLayoutAndroidVisibilityGoneTwinklingRefreshLayoutAndroidVisibilityVISIBLE);
        }
        // Layout manager and line manager depend on no variable, so they are applied only on a
        // full invalidation, such as the constructor's.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView4, LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView4, LineManagers.horizontal());
        }
        // Any pending bit re-applies the adapter with the current item binding, list and adapter,
        // with null item ids and a null view holder factory.
        if ((dirtyFlags & 0xfL) != 0) {

            BindingRecyclerViewAdapters.setAdapter(this.mboundView4, viewModelItemBinding, viewModelObservableList, adapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
