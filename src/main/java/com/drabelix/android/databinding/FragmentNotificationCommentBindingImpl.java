/*
 * Binds the notification-comment layout to a NoticeCommentViewModel and an optional recycler
 * adapter. The view model's observable list and item binding feed the RecyclerView, its back,
 * refresh and load-more commands are attached to a click view and the refresh layout, and the
 * list's size switches between the refresh layout and an ImageView. Setters and list changes OR
 * bits into mDirtyFlags: 0x1 for list contents, 0x2 for adapter, 0x4 for view model, and 0x8 for
 * full refresh. executeBindings clears those bits under the lock and applies only the groups whose
 * mask they touch.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;

public class FragmentNotificationCommentBindingImpl extends FragmentNotificationCommentBinding  {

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
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentNotificationCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: indices 0, 1, 2 and 4 are stored here, and index 3 is the refresh layout passed
        // to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single tracked observable: local field 0, the view model's observableList.
        super(bindingComponent, root, 1
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // Sets 0x8 and schedules the first pass. That pass installs the layout manager and
        // divider, and with no view model the empty-list branch shows view 2 and hides the refresh
        // layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing instead of ORing loses nothing, because 0x8 falls inside every mask
                // tested in executeBindings (0xf, 0xd, 0xc and 0x8).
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
        boolean variableSet = true;
        // 1 is the id of the adapter variable, 7 the id of the viewModel variable
        if (BR.adapter == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.notification.comment.NoticeCommentItemViewModel>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.notification.comment.NoticeCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than adapter or viewModel, so the caller knows the
            // variable was not consumed.
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.notification.comment.NoticeCommentItemViewModel> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 is only inside the 0xf mask. An adapter change re-runs the RecyclerView
            // adapter binding but not the visibility or command bindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.notification.comment.NoticeCommentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.notification.comment.NoticeCommentItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.notification.comment.NoticeCommentItemViewModel> ViewModelObservableList, int fieldId) {
        // Only the whole-object change id marks the list dirty and asks for a rebind. Other ids
        // return false.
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
        // Snapshot-and-clear under the lock, so a change that lands during the pass sets new bits
        // and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelObservableListSizeInt0ViewVisibleViewGone = 0;
        int viewModelObservableListSizeInt0ViewGoneViewVisible = 0;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.notification.comment.NoticeCommentItemViewModel> adapter = mAdapter;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.drabelix.android.ui.notification.comment.NoticeCommentItemViewModel> viewModelItemBinding = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        com.drabelix.android.ui.notification.comment.NoticeCommentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.drabelix.android.ui.notification.comment.NoticeCommentItemViewModel> viewModelObservableList = null;
        boolean viewModelObservableListSizeInt0 = false;

        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // The list and item binding are read for any dirty bit, so even an adapter-only
                // change passes the current list and item binding to setAdapter below.
                if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Keeps the listener on whichever list the view model currently exposes. A null
                // view model registers null for local field 0.
                updateRegistration(0, viewModelObservableList);

            // 0xd is list changed, view model replaced, or full refresh. An adapter change alone
            // cannot affect the list size.
            if((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.observableList != null ? viewModel.observableList.size() > 0 : false
                    viewModelObservableListSizeInt0 = ((viewModelObservableList) != (null) ? (viewModelObservableList).size() : 0) > (0);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelObservableListSizeInt0) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read viewModel.observableList.size() > 0 ? View.VISIBLE : View.GONE
                    viewModelObservableListSizeInt0ViewVisibleViewGone = ((viewModelObservableListSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.observableList.size() > 0 ? View.GONE : View.VISIBLE
                    viewModelObservableListSizeInt0ViewGoneViewVisible = ((viewModelObservableListSizeInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Commands depend only on the view model, so they are read only for bits 0x4 or 0x8.
            if((dirtyFlags & 0xcL) != 0) {

                        if(viewModel != null) {
                            // read viewModel.backCommand
                            viewModelBackCommand = viewModel.backCommand;
                            // read viewModel.onRefreshCommand
                            viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                            // read viewModel.onLoadMoreCommand
                            viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackCommand, false);
            // Both refresh and load-more commands are handed to the refresh layout in one call,
            // and they are re-bound together whenever the view model changes.
            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The two visibilities are always opposite, so exactly one of view 2 and the refresh
            // layout is shown.
            this.mboundView2.setVisibility(viewModelObservableListSizeInt0ViewGoneViewVisible);
            this.twinklingRefreshLayout.setVisibility(viewModelObservableListSizeInt0ViewVisibleViewGone);
        }
        // Only a full refresh (0x8) sets these. The linear layout manager and horizontal line
        // divider are installed once and are not re-applied when the view model or adapter
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView4, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
                me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView4, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0xfL) != 0) {

                // The adapter may be null. Item ids and the view-holder factory are always passed
                // as null.
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView4, viewModelItemBinding, viewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<com.drabelix.android.ui.notification.comment.NoticeCommentItemViewModel>)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
}
