/*
 * Binds a detail screen's views to a LiveAlbumDetailViewModel and to a RecyclerView adapter.
 * Setters and observable-change callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits, then writes only the affected values into the
 * views. updateRegistration ties each of seven observable view-model fields to a local id, so that
 * onFieldChange can map a change back to its bit. The constructor runs mapBindings first and then
 * invalidateAll, so the first pass sets every view, including the one-time list layout setup.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class FragmentLivealbumDetailBindingImpl extends FragmentLivealbumDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no binding expression get fixed slots 14 and 15 in the
        // bindings array, after the tagged views in slots 0 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lay_teacher, 14);
        sViewsWithIds.put(R.id.iv_arrow, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These views have no id, so they are reached only through their index in the bindings array
     * filled by mapBindings; the number in each field name is that index.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the root view and fills a 16-slot array, indices 0 to 15, which the
     * private constructor then reads purely by position.
     */
    public FragmentLivealbumDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentLivealbumDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven is the number of observable local fields, ids 0 to 6, used by updateRegistration
        // and onFieldChange. Each cast must match the widget type at that index, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1]
            );
        // The tags written into the layout for mapBindings are cleared once each view is held in a
        // field.
        this.ivAvatar.setTag(null);
        this.ivBack.setTag(null);
        this.ivCover.setTag(null);
        this.ivShare.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.recyclerview.widget.RecyclerView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCourseIntro.setTag(null);
        this.tvNameTeacher.setTag(null);
        this.tvTitleCourse.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        // Stores this binding on the root view so that it can later be found from that view.
        setRootTag(root);
        // Forces the first executeBindings pass to set every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x200 alone is enough because every mask
                // tested in executeBindings includes it, so all blocks run; the layout-manager
                // block runs only for this bit.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so the caller can tell that
        // the value was ignored.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel> Adapter) {
        // Bit 0x80 appears only in the 0x3a0 mask and the outer 0x3ff check. A new adapter
        // therefore re-runs just the RecyclerView setAdapter block, not the text, image or click
        // bindings.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumDetailViewModel ViewModel) {
        // Bit 0x100 is in every mask except the layout-manager one. Replacing the view model
        // therefore re-reads and re-registers all its fields and rewrites all views that bind to
        // it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration in executeBindings; ids 0
        // to 6 match dirty bits 0x1 to 0x40. Unknown ids return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.LiveClassRoomInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelLiveStatusResources((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCourseType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLiveStatusVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelPlayPosition((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel>) object, fieldId);
            case 6 :
                return onChangeViewModelLiveStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.LiveClassRoomInfo> ViewModelBean, int fieldId) {
        // Only whole-object notifications (BR._all) mark the bit; any other property id is ignored
        // and returns false. The six handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveStatusResources(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLiveStatusResources, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCourseType(androidx.databinding.ObservableField<java.lang.String> ViewModelCourseType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveStatusVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLiveStatusVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayPosition(androidx.databinding.ObservableField<java.lang.String> ViewModelPlayPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelLiveStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives during this pass
            // sets fresh bits and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel> adapter = mAdapter;
        com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelBeanClassRoomImage = null;
        int viewModelLiveStatusResourcesGetInt = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShareCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelIntroductionCommand = null;
        java.lang.String viewModelCourseType = null;
        java.lang.String viewModelBeanUserIntroduction = null;
        java.lang.String viewModelBeanUserAvatarSmall = null;
        int viewModelLiveStatusVisibleGetInt = 0;
        java.lang.String viewModelPlayPosition = null;
        java.lang.String viewModelBeanClassRoomTitle = null;
        java.lang.String viewModelBeanUserName = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        java.lang.String viewModelLiveStatus = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel> viewModelItemBinding = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.LiveClassRoomInfo> viewModelBean = null;
        com.drabelix.android.bean.LiveClassRoom viewModelBeanClassRoom = null;
        com.drabelix.android.bean.LiveClassRoomInfo viewModelBeanGetValue = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLiveStatusResources = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCourseType1 = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLiveStatusVisible = null;
        androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel> viewModelObservableList = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPlayPosition1 = null;
        com.drabelix.android.bean.UserBean viewModelBeanUser = null;
        java.lang.Integer viewModelLiveStatusResourcesGetInt0 = null;
        java.lang.Integer viewModelLiveStatusVisibleGetInt0 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLiveStatus1 = null;

        // 0x3ff covers all ten flag bits. All reads from the view model happen inside this block,
        // and the write blocks further down use only the locals filled here.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // The commands are plain fields that are not observed, so they are re-read only when
            // the view model is replaced or a full rebind occurs.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        // read viewModel.shareCommand
                        viewModelShareCommand = viewModel.shareCommand;
                        // read viewModel.onLoadMoreCommand
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        // read viewModel.introductionCommand
                        viewModelIntroductionCommand = viewModel.introductionCommand;
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                    }
            }
            // Example: a bean change sets 0x1, and 0x301 & 0x1 is nonzero, so this block runs
            // along with the avatar, cover and text writes. The 0x310 and 0x340 blocks are
            // skipped.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    // Re-registering moves the listener to the current bean field; when null is
                    // passed, the previous registration for id 0 is removed.
                    updateRegistration(0, viewModelBean);


                    // Each step of the bean, classRoom and user chain is null-checked. A null
                    // anywhere leaves the remaining strings null, and those nulls are still
                    // written to the views below.
                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGetValue = viewModelBean.get();
                    }


                    if (viewModelBeanGetValue != null) {
                        // read viewModel.bean.get().classRoom
                        viewModelBeanClassRoom = viewModelBeanGetValue.getClassRoom();
                        // read viewModel.bean.get().user
                        viewModelBeanUser = viewModelBeanGetValue.getUser();
                    }


                    if (viewModelBeanClassRoom != null) {
                        // read viewModel.bean.get().classRoom.image
                        viewModelBeanClassRoomImage = viewModelBeanClassRoom.getImage();
                        // read viewModel.bean.get().classRoom.title
                        viewModelBeanClassRoomTitle = viewModelBeanClassRoom.getTitle();
                    }


                    if (viewModelBeanUser != null) {
                        // read viewModel.bean.get().user.introduction
                        viewModelBeanUserIntroduction = viewModelBeanUser.getIntroduction();
                        // read viewModel.bean.get().user.avatarSmall
                        viewModelBeanUserAvatarSmall = viewModelBeanUser.getAvatarSmall();
                        // read viewModel.bean.get().user.name
                        viewModelBeanUserName = viewModelBeanUser.getName();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveStatusResources
                        viewModelLiveStatusResources = viewModel.liveStatusResources;
                    }
                    updateRegistration(1, viewModelLiveStatusResources);


                    // If the field or its value is null, the Integer stays null and safeUnbox
                    // turns it into 0.
                    if (viewModelLiveStatusResources != null) {
                        // read viewModel.liveStatusResources.get()
                        viewModelLiveStatusResourcesGetInt0 = viewModelLiveStatusResources.get();
                    }


                    // read ViewModel.liveStatusResources.get()
                    viewModelLiveStatusResourcesGetInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLiveStatusResourcesGetInt0);
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.courseType
                        viewModelCourseType1 = viewModel.courseType;
                    }
                    updateRegistration(2, viewModelCourseType1);


                    if (viewModelCourseType1 != null) {
                        // read viewModel.courseType.get()
                        viewModelCourseType = viewModelCourseType1.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveStatusVisible
                        viewModelLiveStatusVisible = viewModel.liveStatusVisible;
                    }
                    updateRegistration(3, viewModelLiveStatusVisible);


                    // A null visibility value unboxes to 0, which is View.VISIBLE, so the status
                    // label shows when no value is set.
                    if (viewModelLiveStatusVisible != null) {
                        // read viewModel.liveStatusVisible.get()
                        viewModelLiveStatusVisibleGetInt0 = viewModelLiveStatusVisible.get();
                    }


                    // read ViewModel.liveStatusVisible.get()
                    viewModelLiveStatusVisibleGetInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLiveStatusVisibleGetInt0);
            }
            // 0x3a0 combines adapter, observableList, view model and full rebind. itemBinding is
            // read here but is not observed, so it is picked up only when one of those bits is
            // set.
            if ((dirtyFlags & 0x3a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                    }
                    // Only the list itself is registered, under id 5; its items are handed to the
                    // adapter call further down rather than read here.
                    updateRegistration(5, viewModelObservableList);
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playPosition
                        viewModelPlayPosition1 = viewModel.playPosition;
                    }
                    updateRegistration(4, viewModelPlayPosition1);


                    if (viewModelPlayPosition1 != null) {
                        // read viewModel.playPosition.get()
                        viewModelPlayPosition = viewModelPlayPosition1.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveStatus
                        viewModelLiveStatus1 = viewModel.liveStatus;
                    }
                    updateRegistration(6, viewModelLiveStatus1);


                    if (viewModelLiveStatus1 != null) {
                        // read viewModel.liveStatus.get()
                        viewModelLiveStatus = viewModelLiveStatus1.get();
                    }
            }
        }

        // Each write block tests the same mask as the read block that filled its locals. Skipping
        // one here leaves those views with their previous values.
        if ((dirtyFlags & 0x301L) != 0) {

            com.drabelix.android.binding.image.ViewAdapter.setImageUriCircle(this.ivAvatar, viewModelBeanUserAvatarSmall, 0, 0, 0);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivCover, viewModelBeanClassRoomImage, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelBeanUserIntroduction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameTeacher, viewModelBeanUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleCourse, viewModelBeanClassRoomTitle);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelBackCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivShare, viewModelShareCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelIntroductionCommand, false);
            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelPlayPosition);
        }
        // Runs only on a full rebind, from invalidateAll or the initial all-ones flags. The linear
        // layout manager and the divider are therefore set once, not on every view-model change.
        if ((dirtyFlags & 0x200L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView11, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView11, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x3a0L) != 0) {

            // adapter is passed as held, including null when setAdapter was never called; no item
            // ids and no view holder factory are supplied.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView11, viewModelItemBinding, viewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // mboundView13 takes its text, visibility and background from three separate bits, so each
        // can change without rewriting the other two.
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelLiveStatus);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.mboundView13.setVisibility(viewModelLiveStatusVisibleGetInt);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            com.drabelix.android.binding.view.ViewAdapter.setBackgroung(this.mboundView13, viewModelLiveStatusResourcesGetInt);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseIntro, viewModelCourseType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean
        flag 1 (0x2L): viewModel.liveStatusResources
        flag 2 (0x4L): viewModel.courseType
        flag 3 (0x8L): viewModel.liveStatusVisible
        flag 4 (0x10L): viewModel.playPosition
        flag 5 (0x20L): viewModel.observableList
        flag 6 (0x40L): viewModel.liveStatus
        flag 7 (0x80L): adapter
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
