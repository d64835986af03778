/*
 * Binds an achievement screen of twelve mapped views to an AchievementViewModel and a RecyclerView
 * adapter. The setters and the observable change callbacks only set bits in the shared mDirtyFlags
 * mask under a lock and ask for a rebind. executeBindings later takes that mask and clears it,
 * re-reads only the view-model members whose bits are set, and moves listener registrations to the
 * observables it just read. It then pushes the values into text, visibility, image, click, refresh
 * and list bindings. The constructor maps every view before invalidateAll marks the binding dirty,
 * so the first pass fills every view.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;

public class FragmentAchievementBindingImpl extends FragmentAchievementBinding {

    /**
     * Both tables are null: the layout has no included layouts and no views that are looked up by
     * id alone, so mapBindings finds all twelve views by binding index.
     */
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
    /**
     * Each mboundViewN holds bindings[N]. Indices 7, 9 and 11 go to the base-class fields
     * twinklingRefreshLayout, layGift and ivGift instead.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView10;

    public FragmentAchievementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 12-slot array, indexed by binding position, that the
        // private constructor then reads views from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAchievementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots. It matches the registration indices 0–5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[7]
            );
        // Once mapBindings has located each view, its tag is cleared with setTag(null).
        this.ivGift.setTag(null);
        this.layGift.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.mboundView8.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll comes last so that every
        // view field is assigned before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x100 is set, yet this forces a full pass because every mask in
                // executeBindings contains it. For example, 0x181 & 0x100 != 0, so number is
                // re-read. It also reaches the 0x100-only block that installs the layout manager
                // and divider, which no other bit triggers.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits set by observable callbacks that have not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false and change no state.
        boolean variableSet = true;
        // 1 is the id of the "adapter" variable, 7 that of "viewModel"
        if (BR.adapter == variableId) {
            // If the value is not a BindingRecyclerViewAdapter, this cast throws
            // ClassCastException.
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.achievement.AchievementItemViewModel>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.achievement.AchievementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.achievement.AchievementItemViewModel> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x40 only matches the list masks (0x1d0). That block re-reads itemBinding and
            // observableList too, because setAdapter needs all three values in one call and the
            // locals would otherwise still be null.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.achievement.AchievementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every data mask from 0x180 to 0x1d0. Replacing the view model
            // therefore re-reads all of its members and moves every listener registration to the
            // new observables.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 number, 1 hasDataVisible, 2
        // money, 3 showGiftIcon, 4 observableList, 5 gifImgUrl. Each slot marks dirty bit 1 <<
        // slot; for example, slot 4 sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHasDataVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelMoney((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowGiftIcon((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.achievement.AchievementItemViewModel>) object, fieldId);
            case 5 :
                return onChangeViewModelGifImgUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot returns false and sets no bit.
        return false;
    }
    // a field id of 0 means the whole observable changed
    private boolean onChangeViewModelNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelNumber, int fieldId) {
        // Only a whole-object notification sets bit 0x1. Any other field id returns false and
        // leaves the mask alone. The five handlers below follow the same rule with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasDataVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelHasDataVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMoney(androidx.databinding.ObservableField<java.lang.String> ViewModelMoney, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowGiftIcon(androidx.databinding.ObservableField<java.lang.Integer> ViewModelShowGiftIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.achievement.AchievementItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGifImgUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelGifImgUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. Bits set by setters or callbacks
            // while this pass runs land in the cleared field, so hasPendingBindings reports them
            // and the next pass binds them instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null or 0 and stay that way when their read mask does not match.
        // Each apply step below uses the same mask as the read step that fills its locals, so no
        // default is written in place of a value that should have been read.
        int ViewModelShowGiftIconGetValue = 0;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.achievement.AchievementItemViewModel> adapter = mAdapter;
        java.lang.String ViewModelNumberGet = null;
        com.drabelix.android.ui.main.my.achievement.AchievementViewModel viewModel = mViewModel;
        java.lang.String ViewModelGifImgUrlGet = null;
        int ViewModelHasDataVisibleGetValue = 0;
        java.lang.String ViewModelMoneyGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding ViewModelItemBinding = null;
        androidx.databinding.ObservableList ViewModelObservableList = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelOnRefreshCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelGiftCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelOnLoadMoreCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelBackCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelCloseGiftCommand = null;
        androidx.databinding.ObservableField<java.lang.Integer> ViewModelShowGiftIcon = null;
        java.lang.Integer ViewModelShowGiftIconGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelNumber = null;
        androidx.databinding.ObservableField<java.lang.Integer> ViewModelHasDataVisible = null;
        java.lang.Integer ViewModelHasDataVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelMoney = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelGifImgUrl = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelSeeRulesCommend = null;

        // 0x1ff is the union of all nine bits. Every mask below is a subset of it, so a clean mask
        // skips both reading and applying.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 combines the number bit, the view-model bit and the full-invalidation bit.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.number
                        ViewModelNumber = viewModel.number;
                    }
                    // This moves slot 0's listener to the observable just read. When the view
                    // model is null, null is passed and the slot's registration is cleared.
                    updateRegistration(0, ViewModelNumber);


                    if (ViewModelNumber != null) {
                        // read viewModel.number.get()
                        ViewModelNumberGet = ViewModelNumber.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasDataVisible
                        ViewModelHasDataVisible = viewModel.hasDataVisible;
                    }
                    updateRegistration(1, ViewModelHasDataVisible);


                    if (ViewModelHasDataVisible != null) {
                        // read viewModel.hasDataVisible.get()
                        ViewModelHasDataVisibleGet = ViewModelHasDataVisible.get();
                    }


                    // read safeUnbox(viewModel.hasDataVisible.get())
                    ViewModelHasDataVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelHasDataVisibleGet);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.money
                        ViewModelMoney = viewModel.money;
                    }
                    updateRegistration(2, ViewModelMoney);


                    if (ViewModelMoney != null) {
                        // read viewModel.money.get()
                        ViewModelMoneyGet = ViewModelMoney.get();
                    }
            }
            // 0x1d0 covers the list bit, the adapter bit, the view-model bit and full
            // invalidation.
            if ((dirtyFlags & 0x1d0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        ViewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.observableList
                        ViewModelObservableList = viewModel.observableList;
                    }
                    // Only observableList is registered. itemBinding is a plain field, so a
                    // changed itemBinding is seen only after bit 0x40, 0x80 or 0x100 is set.
                    updateRegistration(4, ViewModelObservableList);
            }
            if ((dirtyFlags & 0x180L) != 0) {

                    // The commands are plain fields with no listener. They are re-read only when
                    // the view model is replaced or everything is invalidated.
                    if (viewModel != null) {
                        // read viewModel.backCommand
                        ViewModelBackCommand = viewModel.backCommand;
                        // read viewModel.onRefreshCommand
                        ViewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        // read viewModel.closeGiftCommand
                        ViewModelCloseGiftCommand = viewModel.closeGiftCommand;
                        // read viewModel.onLoadMoreCommand
                        ViewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        // read viewModel.seeRulesCommend
                        ViewModelSeeRulesCommend = viewModel.seeRulesCommend;
                        // read viewModel.giftCommand
                        ViewModelGiftCommand = viewModel.giftCommand;
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showGiftIcon
                        ViewModelShowGiftIcon = viewModel.showGiftIcon;
                    }
                    // Slot 3 follows showGiftIcon. As with hasDataVisible, a null value is unboxed
                    // to 0.
                    updateRegistration(3, ViewModelShowGiftIcon);


                    if (ViewModelShowGiftIcon != null) {
                        // read viewModel.showGiftIcon.get()
                        ViewModelShowGiftIconGet = ViewModelShowGiftIcon.get();
                    }


                    // read safeUnbox(viewModel.showGiftIcon.get())
                    ViewModelShowGiftIconGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelShowGiftIconGet);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gifImgUrl
                        ViewModelGifImgUrl = viewModel.gifImgUrl;
                    }
                    updateRegistration(5, ViewModelGifImgUrl);


                    if (ViewModelGifImgUrl != null) {
                        // read viewModel.gifImgUrl.get()
                        ViewModelGifImgUrlGet = ViewModelGifImgUrl.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // With a null view model the URL passed here is null.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivGift, ViewModelGifImgUrlGet, 0);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // ivGift and mboundView4 share giftCommand, so both views trigger the same command. A
            // null view model passes null to all six command bindings.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivGift, ViewModelGiftCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, ViewModelBackCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, ViewModelCloseGiftCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, ViewModelSeeRulesCommend, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, ViewModelGiftCommand, false);
            // Refresh and load-more are bound in one call, so both are replaced together.
            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, ViewModelOnRefreshCommand, ViewModelOnLoadMoreCommand);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The Integer is used directly as a View visibility constant: View.VISIBLE (0),
            // INVISIBLE (4) or GONE (8).
            this.layGift.setVisibility(ViewModelShowGiftIconGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.mboundView3.setVisibility(ViewModelHasDataVisibleGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The number text is set only when its observable fired, the view model changed or
            // everything was invalidated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, ViewModelNumberGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, ViewModelMoneyGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // The layout manager and divider depend on no variable. Only full invalidation (0x100)
            // installs them, so view-model or adapter changes leave them as they are.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView8, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView8, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x1d0L) != 0) {

            // The item binding, list and adapter are passed together. With a null view model, the
            // first two are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView8, ViewModelItemBinding, ViewModelObservableList, adapter, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.number
        flag 1 (0x2L): viewModel.hasDataVisible
        flag 2 (0x4L): viewModel.money
        flag 3 (0x8L): viewModel.showGiftIcon
        flag 4 (0x10L): viewModel.observableList
        flag 5 (0x20L): viewModel.gifImgUrl
        flag 6 (0x40L): adapter
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
