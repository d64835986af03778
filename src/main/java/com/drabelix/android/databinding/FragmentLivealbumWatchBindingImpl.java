/*
 * Binds a LiveAlbumWatchViewModel and a RecyclerView adapter to the live-album watch layout: the
 * teacher's avatar, name and introduction, the live section text, the item list, and the refresh
 * and load-more commands. In mDirtyFlags, bits 0x1, 0x2 and 0x4 belong to the view model's bean,
 * observableList and liveSection. Bit 0x8 is the adapter variable, 0x10 the view model variable
 * and 0x20 a full invalidation. Setters and observable changes set bits and request a rebind, and
 * executeBindings clears them and updates only the views whose mask matches.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class FragmentLivealbumWatchBindingImpl extends FragmentLivealbumWatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The video player, teacher layout and arrow are located by id into slots 7 to 9; the other
     * views fill slots 0 to 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoPlayer, 7);
        sViewsWithIds.put(R.id.lay_teacher, 8);
        sViewsWithIds.put(R.id.iv_arrow, 9);
    }
    /**
     * These four views are not passed to the base constructor, so this class keeps its own
     * references to them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView6;

    /**
     * mapBindings fills a 10-slot array from root before the private constructor unpacks it.
     */
    public FragmentLivealbumWatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLivealbumWatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches observable ids 0 to 2 handled in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1]
            , (com.drabelix.android.widget.CustomerVideoPlayer) bindings[7]
            );
        // Clears the lookup tags on the views bound by tag; the video player, teacher layout and
        // arrow, located by id, keep theirs.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvNameTeacher.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        // invalidateAll replaces the all-ones start value with 0x20, the only bit that sets up the
        // list's layout manager and divider.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts the adapter and viewModel ids; any other id leaves the state unchanged and
        // returns false.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.mycourse.livealbum.watch.LiveAlbumWatchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel> Adapter) {
        // Bit 0x8 appears only in the 0x3a mask, so setting the adapter reruns just the list's
        // adapter binding; the teacher info and commands are untouched.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.mycourse.livealbum.watch.LiveAlbumWatchViewModel ViewModel) {
        // Bit 0x10 is in every mask except the 0x20-only one, so a new view model refreshes all
        // data-driven views and re-registers its three observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the updateRegistration calls: 0 is bean, 1 is observableList, 2 is
        // liveSection.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.LiveClassRoomInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelLiveSection((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.LiveClassRoomInfo> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel> ViewModelObservableList, int fieldId) {
        // Marks bit 0x2, so the list's adapter binding reruns with the current list.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveSection(androidx.databinding.ObservableField<java.lang.String> ViewModelLiveSection, int fieldId) {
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
        long dirtyFlags = 0;
        // The bits are read and zeroed in one locked step, so a change during the update sets
        // fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = mAdapter;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        java.lang.String stringViewModelLiveSection = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        com.drabelix.android.bean.UserBean viewModelBeanUser = null;
        java.lang.String viewModelBeanUserAvatarSmall = null;
        androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel> viewModelObservableList = null;
        java.lang.String viewModelBeanUserName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLiveSection = null;
        java.lang.String viewModelBeanUserIntroduction = null;
        com.drabelix.android.ui.main.my.mycourse.livealbum.watch.LiveAlbumWatchViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.LiveClassRoomInfo> viewModelBean = null;
        com.drabelix.android.bean.LiveClassRoomInfo viewModelBeanGet = null;

        // 0x3f covers all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x3a combines the list bit 0x2, adapter 0x8, view model 0x10 and full
                // invalidation 0x20. Example: setAdapter alone gives 0x8, and 0x8 & 0x3a is 0x8,
                // so itemBinding and observableList are reread here even though the view model did
                // not change, because setAdapter below needs all three.
                if ((dirtyFlags & 0x3aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                            // read viewModel.observableList
                            viewModelObservableList = viewModel.observableList;
                    }
                    // Only observableList is registered; itemBinding is read as a plain field and
                    // is not observed.
                    updateRegistration(1, viewModelObservableList);
                }
                // The commands depend only on the view model itself (0x10) or a full invalidation
                // (0x20).
                if ((dirtyFlags & 0x30L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onRefreshCommand
                            viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                            // read viewModel.onLoadMoreCommand
                            viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    }
                }
                // 0x31 is bean's bit plus 0x30. The avatar, name and introduction come through
                // bean.get().user, and a null anywhere in that chain leaves all three null, which
                // clears the views.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bean
                            viewModelBean = viewModel.bean;
                    }
                    updateRegistration(0, viewModelBean);


                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }


                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().user
                        viewModelBeanUser = viewModelBeanGet.getUser();
                    }


                    if (viewModelBeanUser != null) {
                        // read viewModel.bean.get().user.avatarSmall
                        viewModelBeanUserAvatarSmall = viewModelBeanUser.getAvatarSmall();
                        // read viewModel.bean.get().user.name
                        viewModelBeanUserName = viewModelBeanUser.getName();
                        // read viewModel.bean.get().user.introduction
                        viewModelBeanUserIntroduction = viewModelBeanUser.getIntroduction();
                    }
                }
                // liveSection is a plain string field, bit 0x4.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.liveSection
                            viewModelLiveSection = viewModel.liveSection;
                    }
                    updateRegistration(2, viewModelLiveSection);


                    if (viewModelLiveSection != null) {
                        // read viewModel.liveSection.get()
                        stringViewModelLiveSection = viewModelLiveSection.get();
                    }
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // mboundView4 receives the introduction and tvNameTeacher the name.
            com.drabelix.android.binding.image.ViewAdapter.setImageUriCircle(this.ivAvatar, viewModelBeanUserAvatarSmall, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelBeanUserIntroduction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameTeacher, viewModelBeanUserName);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, stringViewModelLiveSection);
        }
        // Only invalidateAll sets 0x20, so the linear layout manager and the horizontal line
        // divider are applied on a full bind and not when the view model or adapter changes.
        if ((dirtyFlags & 0x20L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView6, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView6, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            // The item ids and view holder factory are passed as null; itemBinding and
            // observableList are also null while no view model is set.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView6, viewModelItemBinding, viewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The refresh and load-more commands are handed to the refresh layout together, so
            // both are replaced whenever the view model may have changed.
            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
