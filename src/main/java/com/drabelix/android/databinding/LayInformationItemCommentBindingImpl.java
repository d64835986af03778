/*
 * Binds one comment row to an ItemCommentViewModel and a reply adapter. The row shows an avatar,
 * nickname, time, like count and icon, content, a nested reply list, and a "more" text with a
 * divider. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes only the affected
 * values into the views. The view model's isLike, bean and observableList are watched as local
 * fields 0, 1 and 2. Each is re-registered whenever its group is rebuilt, so a replaced field
 * object is followed instead of the old one.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

/**
 * Keeps direct references to the eleven views of the row, so binding never searches the hierarchy
 * after construction.
 */
public class LayInformationItemCommentBindingImpl extends LayInformationItemCommentBinding {

    /**
     * Both lookup tables are null, so mapBindings has no included layouts and no extra id-only
     * views to collect.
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
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public LayInformationItemCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are mapped, and indices 0 to 10 correspond one to one with mboundView0 to
        // mboundView10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayInformationItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable fields are reserved, matching the three cases of onFieldChange
        // and the registration indices used in executeBindings.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once it has been mapped into its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Schedules a full first bind, so the views are filled even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits; 0x20 alone suffices
                // because every group mask tested in executeBindings contains it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true right after construction, because mDirtyFlags starts with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id this layout does not declare, so the caller can tell the
        // variable was not taken.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            // The cast is unchecked, so an object of another type fails with ClassCastException
            // here.
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentChildViewModel>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentChildViewModel> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x8 appears only in the 0x3c mask, so a new adapter re-runs just the
            // RecyclerView adapter setup; for example, 0x8 & 0x31 is 0, so the like icon is left
            // alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in the 0x3c, 0x31, 0x32 and 0x30 masks, so a new view model refreshes
            // every view except the layout manager and divider, which need 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids here are the same indices passed to updateRegistration: 0 for isLike, 1 for
        // bean, 2 for observableList.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLike((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.CommentBean>) object, fieldId);
            case 2 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentChildViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLike(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLike, int fieldId) {
        // Only the whole-object id marks the field dirty; any other property id is ignored and
        // returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.CommentBean> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentChildViewModel> ViewModelObservableList, int fieldId) {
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
        // The bits are copied and cleared under the lock, so a change that arrives while binding
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentChildViewModel> adapter = mAdapter;
        com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentViewModel viewModel = mViewModel;
        java.lang.String viewModelMoreComment = null;
        java.lang.String viewModelBeanGoodCntString = null;
        int viewModelIsLikeImage = 0;
        com.drabelix.android.bean.CommentBean viewModelBeanGet = null;
        java.lang.String viewModelBeanNikeName = null;
        java.lang.String viewModelBeanContent = null;
        java.lang.String viewModelBeanAvatarSmall = null;
        int viewModelBeanChirldCount = 0;
        int viewModelBeanGoodCnt = 0;
        int viewModelMoreCommentVisibility = 0;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentChildViewModel> viewModelItemBinding = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.CommentBean> viewModelBean = null;
        boolean viewModelIsLikeGet = false;
        androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentChildViewModel> viewModelObservableList = null;
        java.lang.String viewModelBeanCreateTime = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShowMoreComment = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLike = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAddChildComment = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLikeCommand = null;
        boolean viewModelBeanChirldCountMoreThan3 = false;

        // 0x3f covers the six input bits 0 to 5, so a pass with none of them set does nothing.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x3c is observableList, adapter, view model or full refresh; the item binding and
            // the list are always read together so the adapter gets a matching pair.
            if ((dirtyFlags & 0x3cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                }
                // Moves the list listener to the current list, or drops it when the view model or
                // its list is null.
                updateRegistration(2, viewModelObservableList);
            }

            // 0x31 is isLike, view model or full refresh.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLike
                        viewModelIsLike = viewModel.isLike;
                    }
                    updateRegistration(0, viewModelIsLike);

                    // read viewModel.isLike.get(), null counts as false
                    viewModelIsLikeGet = ViewDataBinding.safeUnbox(viewModelIsLike != null ? viewModelIsLike.get() : null);
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewModelIsLikeGet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // For example, an isLike holding null unboxes to false and selects the grey
                    // drawable.
                    if(viewModelIsLikeGet) {
                        viewModelIsLikeImage = R.drawable.icon_czjl_zan_child_yellow;
                    }
                    else {
                        viewModelIsLikeImage = R.drawable.icon_czjl_zan_parent_gary;
                    }
            }
            // 0x32 is bean, view model or full refresh.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    // Registration happens before reading the value, so a later set on the same
                    // field still triggers a rebind.
                    updateRegistration(1, viewModelBean);

                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }

                    // With no view model, field or bean, the strings stay null and both counts
                    // stay 0, so the text views are cleared, the like count shows "0" and the
                    // "more" views are hidden.
                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().avatarSmall
                        viewModelBeanAvatarSmall = viewModelBeanGet.getAvatarSmall();
                        // read viewModel.bean.get().createTime
                        viewModelBeanCreateTime = viewModelBeanGet.getCreateTime();
                        // read viewModel.bean.get().content
                        viewModelBeanContent = viewModelBeanGet.getContent();
                        // read viewModel.bean.get().chirldCount
                        viewModelBeanChirldCount = viewModelBeanGet.getChirldCount();
                        // read viewModel.bean.get().nikeName
                        viewModelBeanNikeName = viewModelBeanGet.getNikeName();
                        // read viewModel.bean.get().goodCnt
                        viewModelBeanGoodCnt = viewModelBeanGet.getGoodCnt();
                    }

                    // read viewModel.bean.get().chirldCount > 3
                    viewModelBeanChirldCountMoreThan3 = viewModelBeanChirldCount > 3;
                    // read @{moreComment(viewModel.bean.get().chirldCount)}
                    viewModelMoreComment = mboundView9.getResources().getString(R.string.moreComment, viewModelBeanChirldCount);
                    // read @{String.valueOf(viewModel.bean.get().goodCnt)}
                    viewModelBeanGoodCntString = java.lang.String.valueOf(viewModelBeanGoodCnt);
                    if((dirtyFlags & 0x32L) != 0) {
                            if(viewModelBeanChirldCountMoreThan3) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                    }
                    // For example, chirldCount 4 gives 4 > 3, which is VISIBLE, while 3 gives
                    // GONE; the same value drives both the "more" text and the divider.
                    viewModelMoreCommentVisibility = viewModelBeanChirldCountMoreThan3 ? View.VISIBLE : View.GONE;
            }
            // The three commands are plain fields and are not observed, so they are only re-read
            // when the view model changes or on a full refresh.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showMoreComment
                        viewModelShowMoreComment = viewModel.showMoreComment;
                        // read viewModel.addChildComment
                        viewModelAddChildComment = viewModel.addChildComment;
                        // read viewModel.likeCommand
                        viewModelLikeCommand = viewModel.likeCommand;
                    }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The avatar string, the icon_head drawable and two zero arguments are passed together
            // to the image helper.
            com.drabelix.android.binding.image.ViewAdapter.setImageUriCircle(this.mboundView1, viewModelBeanAvatarSmall, R.drawable.icon_head, 0, 0);
            // mboundView10 is shown or hidden together with mboundView9 in line with the same
            // reply count.
            this.mboundView10.setVisibility(viewModelMoreCommentVisibility);
            com.drabelix.android.binding.textview.ViewAdapter.setNickName(this.mboundView2, viewModelBeanNikeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBeanCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelBeanGoodCntString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelBeanContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelMoreComment);
            this.mboundView9.setVisibility(viewModelMoreCommentVisibility);
        }
        // mboundView4 adds a reply, mboundView5 likes the comment, and mboundView9 shows more
        // replies; a null command is passed through when the view model is null.
        if ((dirtyFlags & 0x30L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelAddChildComment, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelLikeCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelShowMoreComment, false);
        }
        // Only the like icon depends on isLike, so a like toggle touches just this one view.
        if ((dirtyFlags & 0x31L) != 0) {

            com.drabelix.android.binding.image.ViewAdapter.setImageSrc(this.mboundView5, viewModelIsLikeImage);
        }
        // Only the full-refresh bit reaches here, so the linear layout manager and horizontal
        // divider are applied once after construction or after invalidateAll, not on every view
        // model change.
        if ((dirtyFlags & 0x20L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView8, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView8, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            // No item-id provider and no view-holder factory are supplied, so both null arguments
            // are passed explicitly.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView8, viewModelItemBinding, viewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLike
        flag 1 (0x2L): viewModel.bean
        flag 2 (0x4L): viewModel.observableList
        flag 3 (0x8L): adapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.bean.get().chirldCount > 3 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.bean.get().chirldCount > 3 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.isLike.get() ? @drawable/icon_czjl_zan_child_yellow : @drawable/icon_czjl_zan_parent_gary
        flag 9 (0x200L): viewModel.isLike.get() ? @drawable/icon_czjl_zan_child_yellow : @drawable/icon_czjl_zan_parent_gary
    flag mapping end*/
}
