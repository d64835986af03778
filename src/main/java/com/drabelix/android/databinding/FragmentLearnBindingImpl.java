/*
 * Binds the learn screen's view model to its views: a gift image, a second image wired to
 * closeGiftCommand, the gift layout's visibility, a pull-to-refresh layout and a course list.
 * Setters and observable callbacks only set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits in one step and touches only the views whose
 * bits are set. Local field slots 0 to 2 hold listeners on giftImgUrl, showGiftIcon and
 * observableList, and these are re-registered whenever their bits are processed. Bit 0x40 from
 * invalidateAll drives every branch, including the RecyclerView layout setup that no other bit
 * triggers.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;

/**
 * Concrete binding whose private constructor takes the views found by mapBindings from fixed slots
 * of the bindings array and hands four of them to the superclass.
 */
public class FragmentLearnBindingImpl extends FragmentLearnBinding {

    /**
     * Null here means mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null means mapBindings has no id-to-index table, so only views carrying binding tags fill
     * the bindings array.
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
     * Has no public field; its click runs the view model's closeGiftCommand, set in
     * executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;

    public FragmentLearnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, one slot per bound view, and indices 0 to 5 are
        // read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLearnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, matching slots 0 to 2 used by updateRegistration and
        // onFieldChange; the casts assume slot 5 is the gift image, 3 the gift layout, 2 the list
        // and 1 the refresh layout.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1]
            );
        // Clears the tag mapBindings used to locate each view.
        this.ivGift.setTag(null);
        this.layGift.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Queues the first full pass; without it no view would be filled until some property
        // changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone satisfies every mask in executeBindings (for
                // example 0x40 & 0x61 is 0x40), so all views are rebound.
                mDirtyFlags = 0x40L;
        }
        // Schedules a pass of executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over counts as pending, including 0x40 before the first pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id and returns false for an id this layout does not declare, so the
     * caller can tell the value was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapterMyCourse == variableId) {
            setAdapterMyCourse((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.learn.MyCourseItemViewModel>) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.learn.LearnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapterMyCourse(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.learn.MyCourseItemViewModel> AdapterMyCourse) {
        this.mAdapterMyCourse = AdapterMyCourse;
    }
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    /**
     * Bit 0x20 is in every mask except the 0x40-only one, so a new view model re-reads all its
     * fields and re-registers all three listeners without redoing the list's layout setup.
     */
    public void setViewModel(@Nullable com.drabelix.android.ui.main.learn.LearnViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that the viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 gift URL, 1 show flag, 2 list.
        // An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGiftImgUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowGiftIcon((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.learn.MyCourseItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGiftImgUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelGiftImgUrl, int fieldId) {
        // Only a change reported with the all-fields id sets bit 0x1 and returns true, which tells
        // the caller a rebind is needed; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowGiftIcon(androidx.databinding.ObservableField<java.lang.Integer> ViewModelShowGiftIcon, int fieldId) {
        // Same rule as the gift URL, but for bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.learn.MyCourseItemViewModel> ViewModelObservableList, int fieldId) {
        // Same rule again, but for bit 0x4; a change to the list's contents arrives here too and
        // rebinds the whole list.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the same lock the setters use, so a change that
        // arrives during this pass sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null or 0, so a skipped read or a null view model passes null or 0 to
        // the view setters below.
        java.lang.String viewModelGiftImgUrlGet = null;
        int viewModelShowGiftIconGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelGiftImgUrl = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter viewModelAdapterValue = null;
        com.drabelix.android.ui.main.learn.LearnViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList viewModelObservableList = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGiftCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCloseGiftCommand = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelShowGiftIcon = null;

        // 0x67 covers bits 0x1, 0x2, 0x4, 0x20 and 0x40; when the flags are 0 nothing is read.
        if ((dirtyFlags & 0x67L) != 0) {


            // 0x61 is the gift URL bit 0x1 plus view model 0x20 and full 0x40.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.giftImgUrl
                        viewModelGiftImgUrl = viewModel.giftImgUrl;
                    }
                    // Re-attaches slot 0 to the current field; passing null drops the old listener
                    // when the view model or its field is missing.
                    updateRegistration(0, viewModelGiftImgUrl);


                    if (viewModelGiftImgUrl != null) {
                        // read viewModel.giftImgUrl.get()
                        viewModelGiftImgUrlGet = viewModelGiftImgUrl.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                    }
                    updateRegistration(2, viewModelObservableList);
            }
            // Example: setting showGiftIcon fires slot 1 and the flags become 0x2. 0x2 & 0x61 and
            // 0x2 & 0x64 are 0, but 0x2 & 0x62 is 0x2, so only this read and the layGift
            // visibility update run.
            if ((dirtyFlags & 0x62L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.showGiftIcon
                        viewModelShowGiftIcon = viewModel.showGiftIcon;
                    }
                    // safeUnbox below turns a null value into 0, which equals View.VISIBLE, so a
                    // missing field leaves layGift shown.
                    updateRegistration(1, viewModelShowGiftIcon);


                    // read viewModel.showGiftIcon.get()
                    viewModelShowGiftIconGet = ViewDataBinding.safeUnbox(viewModelShowGiftIcon != null ? viewModelShowGiftIcon.get() : null);
            }
            // Commands are read only for bits 0x20 or 0x40; with a null view model they stay null,
            // and null commands reach the click and refresh adapters.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {



                    // read viewModel.giftCommand
                    viewModelGiftCommand = viewModel.giftCommand;
                    // read viewModel.closeGiftCommand
                    viewModelCloseGiftCommand = viewModel.closeGiftCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
            }
        }
        // itemBinding is read on the list's mask 0x64, so the item layout and the list reach
        // setAdapter in the same pass.
        if ((dirtyFlags & 0x64L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivGift, viewModelGiftImgUrlGet, 0);
        }
        // Click and refresh handlers are attached again only when the view model is replaced or on
        // a full invalidation.
        if ((dirtyFlags & 0x60L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivGift, viewModelGiftCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelCloseGiftCommand, false);
            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The Integer is used directly as a visibility constant, for example View.GONE (8)
            // hides the gift layout.
            this.layGift.setVisibility(viewModelShowGiftIconGet);
        }
        // Only bit 0x40 reaches this block, so the linear layout manager and horizontal line
        // decoration are not set again on view model swaps.
        if ((dirtyFlags & 0x40L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Rebinds the list when the list, the view model or the full bit is set; with no view
            // model, both the item binding and the list are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, viewModelAdapterValue, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.giftImgUrl
        flag 1 (0x2L): viewModel.showGiftIcon
        flag 2 (0x4L): viewModel.observableList
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
