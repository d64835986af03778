/*
 * Keeps the views of the course-watch screen in step with a WatchCourseViewModel and two list
 * adapters, using an 11-bit dirty mask to decide which views to refresh. Setters and observable
 * callbacks only set bits and ask for a rebind. executeBindings later takes a snapshot of the
 * mask, reads just the viewModel values that the set bits cover, then writes text, visibility,
 * click commands and RecyclerView adapters to the views. Seven viewModel observables are watched
 * under local ids 0 to 6, and each id lines up with one low bit of the mask.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.ClazzBean;
import com.drabelix.android.binding.image.ViewAdapter;
import com.drabelix.android.ui.main.course.watch.ItemProductionViewModel;
import com.drabelix.android.ui.main.course.watch.ItemSectionViewModel;
import com.drabelix.android.ui.main.course.watch.WatchCourseViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Bit 9 (0x200) marks a new viewModel and bit 10 (0x400) marks a full invalidation. Every refresh
 * mask includes both bits, so either one refreshes all of the bindings they guard.
 */
public class FragmentCourseWatchBindingImpl extends FragmentCourseWatchBinding  {

    /**
     * No included sub-layouts, so mapBindings has no nested bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are looked up by resource id instead of by binding tag, mapped to their slots (18
     * to 20) in the bindings array that mapBindings fills.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layPlayer, 18);
        sViewsWithIds.put(R.id.videoPlayer, 19);
        sViewsWithIds.put(R.id.tv_zuopin, 20);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView10;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView11;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView13;
    @androidx.annotation.NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView14;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView17;
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView2;
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView3;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView4;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView5;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView6;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView8;
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView9;

    /**
     * Collects all 21 view slots in one pass over the hierarchy and passes them to the private
     * constructor.
     */
    public FragmentCourseWatchBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 given to super is the number of observable slots this binding can register, matching
     * local field ids 0 to 6 in onFieldChange.
     */
    private FragmentCourseWatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[7]
            , (com.drabelix.android.widget.CustomerVideoPlayer) bindings[19]
            );
        // Each bound view has its binding tag cleared once it is captured, so the tag no longer
        // marks it for lookup.
        this.layLessonEnd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.recyclerview.widget.RecyclerView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.sectionRecyclerView.setTag(null);
        this.tvBuy.setTag(null);
        this.tvWatch.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        // Attaches this binding to the root view, then marks everything dirty so that the first
        // executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the mask with bit 10 alone instead of OR-ing it in. This still refreshes every
     * view, because every guard mask in executeBindings contains 0x400. It also overwrites the
     * all-ones start value of mDirtyFlags during construction.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * The mask is read under the same lock that the setters and callbacks use to write it, so a
     * bit set on another thread is seen here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the matching typed setter. It returns false for any other
     * id so the caller can tell the variable does not belong to this layout. A value of the wrong
     * type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapterSection == variableId) {
            setAdapterSection((BindingRecyclerViewAdapter<ItemSectionViewModel>) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((BindingRecyclerViewAdapter<ItemProductionViewModel>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((WatchCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value first, then sets its own dirty bit (0x80, 0x100 or 0x200),
     * notifies listeners and schedules a rebind. The views only change on the next executeBindings
     * pass.
     */
    @Override
    public void setAdapterSection(@androidx.annotation.Nullable BindingRecyclerViewAdapter<ItemSectionViewModel> AdapterSection) {
        this.mAdapterSection = AdapterSection;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.adapterSection);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@androidx.annotation.Nullable BindingRecyclerViewAdapter<ItemProductionViewModel> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@androidx.annotation.Nullable WatchCourseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration changes. localFieldId is the
     * slot number it was registered under, and it picks which bit to set. Unknown ids return
     * false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((ObservableField<ClazzBean>) object, fieldId);
            case 1 :
                return onChangeViewModelVideoEndVisible((ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelObservableSectionList((ObservableList<ItemSectionViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelObservableProductionList((ObservableList<ItemProductionViewModel>) object, fieldId);
            case 4 :
                return onChangeViewModelLearnBtnVisibility((ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelLayBuyVisibility((ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelStepsVisibility((ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-object notification (BR._all) marks bit 0 dirty. A change to any other
     * property id is ignored and returns false. The six handlers below follow the same rule for
     * bits 1 to 6.
     */
    private boolean onChangeViewModelBean(ObservableField<ClazzBean> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVideoEndVisible(ObservableField<java.lang.Integer> ViewModelVideoEndVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableSectionList(ObservableList<ItemSectionViewModel> ViewModelObservableSectionList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableProductionList(ObservableList<ItemProductionViewModel> ViewModelObservableProductionList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLearnBtnVisibility(ObservableField<java.lang.Integer> ViewModelLearnBtnVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayBuyVisibility(ObservableField<java.lang.Integer> ViewModelLayBuyVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStepsVisibility(ObservableField<java.lang.Integer> ViewModelStepsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: reads first, then writes. Local copies hold the values read, so each
     * view setter uses one consistent snapshot even if the viewModel changes during the pass.
     */
    @Override
    protected void executeBindings() {
        // Copies the mask and clears it inside the lock. A change that arrives while this pass is
        // running sets a fresh bit and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLayBuyVisibilityGet = 0;
        java.lang.String viewModelBeanGetIpimageBig = null;
        java.lang.String viewModelUpdateCount = null;
        ObservableField<ClazzBean> viewModelBean = null;
        java.lang.String viewModelBeanGetTitle = null;
        ObservableField<java.lang.Integer> viewModelLearnBtnVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLearnBtnVisibilityGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelVideoEndVisibleGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelStepsVisibilityGet = 0;
        java.lang.Integer viewModelLayBuyVisibilityGet = null;
        java.lang.String viewModelBeanGetUpdateCount = null;
        BindingCommand viewModelPlayNextCommand = null;
        java.lang.String viewModelBeanGetPrice = null;
        BindingCommand viewModelViewStepsCommand = null;
        java.lang.Integer viewModelStepsVisibilityGet = null;
        BindingCommand viewModelShareCommand = null;
        BindingCommand viewModelClazzDetailCommand = null;
        ObservableField<java.lang.Integer> viewModelStepsVisibility = null;
        // Both adapters and the viewModel are read once into locals, so a setter called mid-pass
        // does not mix old and new values.
        BindingRecyclerViewAdapter<ItemSectionViewModel> adapterSection = mAdapterSection;
        BindingCommand viewModelAddPictureCommand = null;
        BindingCommand viewModelAddLearnCommand = null;
        BindingCommand viewModelOnLoadMoreCommand = null;
        ObservableList<ItemProductionViewModel> viewModelObservableProductionList = null;
        ItemBinding<ItemSectionViewModel> viewModelItemSectionBinding = null;
        BindingCommand viewModelOnRefreshCommand = null;
        ObservableList<ItemSectionViewModel> viewModelObservableSectionList = null;
        BindingCommand viewModelBackCommand = null;
        ItemBinding<ItemProductionViewModel> viewModelItemProductionbinding = null;
        BindingCommand viewModelReplayCommand = null;
        ClazzBean viewModelBeanGet = null;
        java.lang.Integer viewModelVideoEndVisibleGet = null;
        BindingRecyclerViewAdapter<ItemProductionViewModel> adapter = mAdapter;
        ObservableField<java.lang.Integer> viewModelVideoEndVisible = null;
        java.lang.Integer viewModelLearnBtnVisibilityGet = null;
        BindingCommand viewModelBuyClazzComman = null;
        ObservableField<java.lang.Integer> viewModelLayBuyVisibility = null;
        WatchCourseViewModel viewModel = mViewModel;

        // 0x7ff covers all 11 bits. If only bit 10 or any other bit is set, the read phase runs.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x684 = viewModel (0x200), invalidation (0x400), adapterSection (0x80) and section
            // list (0x4). For example, a call to setAdapterSection sets 0x80, and that alone
            // re-runs this read and the section adapter write.
            if ((dirtyFlags & 0x684L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemSectionBinding
                        viewModelItemSectionBinding = viewModel.itemSectionBinding;
                        // read viewModel.observableSectionList
                        viewModelObservableSectionList = viewModel.observableSectionList;
                    }
                    // Registers the current section list under slot 2, so later list changes come
                    // back through onFieldChange. When viewModel is null the value passed is null,
                    // so nothing list-related is watched in that slot.
                    updateRegistration(2, viewModelObservableSectionList);
            }
            // The commands are plain fields with no observable wrapper. They are re-read only when
            // the viewModel is replaced or everything is invalidated.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        // read viewModel.addLearnCommand
                        viewModelAddLearnCommand = viewModel.addLearnCommand;
                        // read viewModel.shareCommand
                        viewModelShareCommand = viewModel.shareCommand;
                        // read viewModel.onLoadMoreCommand
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        // read viewModel.playNextCommand
                        viewModelPlayNextCommand = viewModel.playNextCommand;
                        // read viewModel.viewStepsCommand
                        viewModelViewStepsCommand = viewModel.viewStepsCommand;
                        // read viewModel.replayCommand
                        viewModelReplayCommand = viewModel.replayCommand;
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                        // read viewModel.addPictureCommand
                        viewModelAddPictureCommand = viewModel.addPictureCommand;
                        // read viewModel.buyClazzComman
                        viewModelBuyClazzComman = viewModel.buyClazzComman;
                        // read viewModel.clazzDetailCommand
                        viewModelClazzDetailCommand = viewModel.clazzDetailCommand;
                    }
            }
            // This block runs when the bean field fires (bit 0), the viewModel changes or
            // everything is invalidated. It re-registers slot 0 on whatever bean field the
            // viewModel now holds.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    updateRegistration(0, viewModelBean);

                    // A null viewModel, a null bean field and an empty bean all leave the four
                    // bean strings null, and the text setters below then receive null.
                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }

                    // All four strings are read together because bit 0 covers the whole bean.
                    // There are no separate bits for title, price, count or image.
                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().updateCount
                        viewModelBeanGetUpdateCount = viewModelBeanGet.getUpdateCount();
                        // read viewModel.bean.get().title
                        viewModelBeanGetTitle = viewModelBeanGet.getTitle();
                        // read viewModel.bean.get().price
                        viewModelBeanGetPrice = viewModelBeanGet.getPrice();
                        // read viewModel.bean.get().ipimageBig
                        viewModelBeanGetIpimageBig = viewModelBeanGet.getIpimageBig();
                    }

                        // read @string/upCourseCount
                        viewModelUpdateCount = mboundView11.getResources().getString(R.string.upCourseCount, viewModelBeanGetUpdateCount);
                        // read @string/buyText + @string/chinesMoney + price
                        viewModelBeanGetPrice = tvBuy.getResources().getString(R.string.buyText) + tvBuy.getResources().getString(R.string.chinesMoney) + viewModelBeanGetPrice;
            }
            // For each of the four Integer visibility fields, safeUnbox turns a null value into 0.
            // 0 is View.VISIBLE, so an unset or missing field shows its view.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.videoEndVisible
                        viewModelVideoEndVisible = viewModel.videoEndVisible;
                    }
                    updateRegistration(1, viewModelVideoEndVisible);

                    if (viewModelVideoEndVisible != null) {
                        // read viewModel.videoEndVisible.get()
                        viewModelVideoEndVisibleGet = viewModelVideoEndVisible.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.videoEndVisible.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVideoEndVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVideoEndVisibleGet);
            }
            // 0x708 = production list (0x8), adapter (0x100), viewModel and invalidation. It works
            // the same way as the section block but uses slot 3.
            if ((dirtyFlags & 0x708L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemProductionbinding
                        viewModelItemProductionbinding = viewModel.itemProductionbinding;
                        // read viewModel.observableProductionList
                        viewModelObservableProductionList = viewModel.observableProductionList;
                    }
                    updateRegistration(3, viewModelObservableProductionList);
            }
            // Bit 4 drives tvWatch visibility only. The same pattern repeats for layBuyVisibility
            // (bit 5, tvBuy) and stepsVisibility (bit 6, mboundView17).
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.learnBtnVisibility
                        viewModelLearnBtnVisibility = viewModel.learnBtnVisibility;
                    }
                    updateRegistration(4, viewModelLearnBtnVisibility);

                    if (viewModelLearnBtnVisibility != null) {
                        // read viewModel.learnBtnVisibility.get()
                        viewModelLearnBtnVisibilityGet = viewModelLearnBtnVisibility.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.learnBtnVisibility.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLearnBtnVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLearnBtnVisibilityGet);
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.layBuyVisibility
                        viewModelLayBuyVisibility = viewModel.layBuyVisibility;
                    }
                    updateRegistration(5, viewModelLayBuyVisibility);

                    if (viewModelLayBuyVisibility != null) {
                        // read viewModel.layBuyVisibility.get()
                        viewModelLayBuyVisibilityGet = viewModelLayBuyVisibility.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.layBuyVisibility.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLayBuyVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLayBuyVisibilityGet);
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stepsVisibility
                        viewModelStepsVisibility = viewModel.stepsVisibility;
                    }
                    updateRegistration(6, viewModelStepsVisibility);

                    if (viewModelStepsVisibility != null) {
                        // read viewModel.stepsVisibility.get()
                        viewModelStepsVisibilityGet = viewModelStepsVisibility.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.stepsVisibility.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStepsVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStepsVisibilityGet);
            }
        }
            // The write phase runs only for the bits found in the snapshot. Click commands are
            // rebound only with a new viewModel or full invalidation, because they are not
            // observable.
            if ((dirtyFlags & 0x600L) != 0) {
                // mboundView13 and mboundView4 are both bound to addPictureCommand. The false
                // passed to each call is the third argument of onClickCommand, which applies to
                // every view here.
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, viewModelAddPictureCommand, false);
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView17, viewModelViewStepsCommand, false);
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelBackCommand, false);
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelShareCommand, false);
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelAddPictureCommand, false);
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelReplayCommand, false);
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelPlayNextCommand, false);
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelClazzDetailCommand, false);
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvBuy, viewModelBuyClazzComman, false);
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvWatch, viewModelAddLearnCommand, false);
                // One call binds both the refresh and load-more commands of the refresh layout, so
                // both come from the same viewModel snapshot.
                com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
            }
            // Bit 10 is set only by invalidateAll (and by the initial all-ones mask), so layout
            // managers and dividers are set up again on each full invalidation but not on ordinary
            // data changes.
            if ((dirtyFlags & 0x400L) != 0) {
                // one-time setup of the layout managers and dividers
                BindingRecyclerViewAdapters.setLayoutManager(this.mboundView14, LayoutManagers.linear());
                me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView14, LineManagers.horizontal());
                // The section list uses orientation 0, which is RecyclerView.HORIZONTAL, with
                // reverse layout off. The production list above uses the default linear manager.
                BindingRecyclerViewAdapters.setLayoutManager(this.sectionRecyclerView, LayoutManagers.linear(0, androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.FALSE)));
                me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.sectionRecyclerView, LineManagers.horizontal());
            }
            // Item binding, list and adapter are passed together. No item ids or view-holder
            // factory are supplied, so those arguments are null.
            if ((dirtyFlags & 0x708L) != 0) {
                BindingRecyclerViewAdapters.setAdapter(this.mboundView14, viewModelItemProductionbinding, viewModelObservableProductionList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                // Each visibility write is guarded by its own bit. A change to one visibility
                // field touches only its own view.
                this.mboundView17.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelStepsVisibilityGet);
            }
            // The four bean-driven writes are grouped under bit 0. A new bean refreshes the title,
            // the update count text, the image and the buy label together.
            if ((dirtyFlags & 0x601L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView10, viewModelBeanGetTitle);
                TextViewBindingAdapter.setText(this.mboundView11, viewModelUpdateCount);
                // The four zeros are passed straight through to the image adapter in the same
                // argument order for every call.
                ViewAdapter.setImageUriRound(this.mboundView9, viewModelBeanGetIpimageBig, 0, 0, 0, 0);
                TextViewBindingAdapter.setText(this.tvBuy, viewModelBeanGetPrice);
            }
            // Rebinds the horizontal section list whenever its items, the section adapter or the
            // viewModel changes.
            if ((dirtyFlags & 0x684L) != 0) {
                BindingRecyclerViewAdapters.setAdapter(this.sectionRecyclerView, viewModelItemSectionBinding, viewModelObservableSectionList, adapterSection, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
            }
            if ((dirtyFlags & 0x620L) != 0) {
                // Only the tvBuy view itself is hidden here. mboundView8 and the other containers
                // keep their own visibility.
                this.tvBuy.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLayBuyVisibilityGet);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                this.tvWatch.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLearnBtnVisibilityGet);
            }
            if ((dirtyFlags & 0x602L) != 0) {
                this.layLessonEnd.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelVideoEndVisibleGet);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean
        flag 1 (0x2L): viewModel.videoEndVisible
        flag 2 (0x4L): viewModel.observableSectionList
        flag 3 (0x8L): viewModel.observableProductionList
        flag 4 (0x10L): viewModel.learnBtnVisibility
        flag 5 (0x20L): viewModel.layBuyVisibility
        flag 6 (0x40L): viewModel.stepsVisibility
        flag 7 (0x80L): adapterSection
        flag 8 (0x100L): adapter
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
