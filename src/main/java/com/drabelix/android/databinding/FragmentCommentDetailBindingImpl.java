/*
 * Keeps the comment-detail screen's views in step with a CommentDetailViewModel and a reply-list
 * adapter. Setters and observable callbacks only record which inputs changed, as bits in
 * mDirtyFlags, and then ask for a rebind. executeBindings later takes those bits, reads just the
 * view model values they cover, and pushes them into the header views, the reply list and the
 * refresh layout. The view model's observables are watched through updateRegistration under local
 * ids 0 to 2, and onFieldChange maps those ids back to dirty bits so their changes lead to another
 * pass.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;

/**
 * Dirty bits follow the flag mapping at the bottom, and every mask below is a union of them; for
 * example 0x31 is commentContent (0x1), viewModel (0x10) and the full-bind bit (0x20).
 */
public class FragmentCommentDetailBindingImpl extends FragmentCommentDetailBinding {

    /**
     * Both are null, so the layout has no included layouts and no views found by id alone, and
     * mapBindings only collects tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN is the view tagged N in the layout, taken from the bindings array in the
     * constructor; tag 2 has no field here because it is the refresh layout held by the
     * superclass.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * mapBindings walks the root's view tree and returns an array of 9 slots, one per tagged
     * index, which the private constructor unpacks.
     */
    public FragmentCommentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCommentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields that onFieldChange can receive
        // (commentContent, commentBean, observableList); slot 2 becomes the superclass's
        // twinklingRefreshLayout.
        super(bindingComponent, root, 3
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag drops the binding marker string the layout put on that view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        // Links this binding to its root view so it can be looked up from that view.
        setRootTag(root);
        // Leaves only the 0x20 bit set, which every mask below contains, so the first
        // executeBindings fills every view.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags, because 0x20 alone already matches each branch in
     * executeBindings, so any other pending bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is left, that is, between a change and the next executeBindings.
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
     * Routes a variable by its BR id; returns false for ids this layout does not declare, and a
     * value of the wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentChildViewModel>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.commentdetail.CommentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the adapter, sets bit 0x8 and notifies BR.adapter listeners; 0x8 only falls inside
     * the 0x3c mask, so only the reply list is rebound.
     */
    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentChildViewModel> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * Bit 0x10 lies in every mask except the 0x20-only one, so a new view model rereads all of its
     * values and re-registers its observables.
     */
    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.commentdetail.CommentDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes; localFieldId is the id given to
     * updateRegistration in executeBindings, so 0 is commentContent, 1 is commentBean and 2 is
     * observableList. Any other id returns false and requests nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommentContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCommentBean((androidx.databinding.ObservableField<com.drabelix.android.bean.CommentBean>) object, fieldId);
            case 2 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentChildViewModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) sets bit 0x1 and returns true so a rebind
     * follows; any other field id returns false and the change is ignored.
     */
    private boolean onChangeViewModelCommentContent(androidx.databinding.ObservableField<java.lang.String> ViewModelCommentContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for commentBean with bit 0x2, which drives the avatar, name, time and content
     * views.
     */
    private boolean onChangeViewModelCommentBean(androidx.databinding.ObservableField<com.drabelix.android.bean.CommentBean> ViewModelCommentBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the reply list with bit 0x4, which only reaches the 0x3c adapter branch.
     */
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentChildViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies all pending changes in one pass over a snapshot of the dirty bits. Example: if only
     * commentBean fired, dirtyFlags is 0x2, so only the 0x32 reads and the header updates run,
     * while the 0x3c list branch and the click bindings are skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCommentContent = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCommentContent1 = null;
        com.drabelix.android.bean.CommentBean viewModelCommentBeanGet = null;
        java.lang.String viewModelCommentBeanUpdateTime = null;
        androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentChildViewModel> viewModelObservableList = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.CommentBean> viewModelCommentBean = null;
        // Locals start as null, so a missing view model, field or bean ends with null being bound
        // into the views.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentChildViewModel> adapter = mAdapter;
        java.lang.String viewModelCommentBeanAvatarSmall = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentChildViewModel> viewModelItemBinding = null;
        java.lang.String viewModelCommentBeanNikeName = null;
        com.drabelix.android.ui.commentdetail.CommentDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelCommentBeanContent = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAddCommentCommand = null;

        // 0x3f is the union of all six bits; with none of them set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Bits 0x1, 0x10 or 0x20 mean the draft comment text must be reread.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commentContent
                        viewModelCommentContent1 = viewModel.commentContent;
                    }
                    // Registers the current ObservableField as local field 0; with a null view
                    // model, null is passed and the previously watched field is unregistered.
                    updateRegistration(0, viewModelCommentContent1);


                    if (viewModelCommentContent1 != null) {
                        // read viewModel.commentContent.get()
                        viewModelCommentContent = viewModelCommentContent1.get();
                    }
            }
            // Bits 0x2, 0x10 or 0x20: the bean is fetched once and its four getters feed the
            // header; if the field or the bean is null, all four values stay null.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commentBean
                        viewModelCommentBean = viewModel.commentBean;
                    }
                    updateRegistration(1, viewModelCommentBean);


                    if (viewModelCommentBean != null) {
                        // read viewModel.commentBean.get()
                        viewModelCommentBeanGet = viewModelCommentBean.get();
                    }


                    if (viewModelCommentBeanGet != null) {
                        // read viewModel.commentBean.get().updateTime
                        viewModelCommentBeanUpdateTime = viewModelCommentBeanGet.getUpdateTime();
                        // read viewModel.commentBean.get().avatarSmall
                        viewModelCommentBeanAvatarSmall = viewModelCommentBeanGet.getAvatarSmall();
                        // read viewModel.commentBean.get().nikeName
                        viewModelCommentBeanNikeName = viewModelCommentBeanGet.getNikeName();
                        // read viewModel.commentBean.get().content
                        viewModelCommentBeanContent = viewModelCommentBeanGet.getContent();
                    }
            }
            // 0x3c includes the adapter bit 0x8, so a new adapter also rereads itemBinding and
            // observableList, because the setAdapter call below needs all three together.
            if ((dirtyFlags & 0x3cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                    }
                    // The reply list is watched as local field 2.
                    updateRegistration(2, viewModelObservableList);
            }
            // The commands are plain fields, not observables, so they are reread only when the
            // view model itself changes or on a full bind.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        // read viewModel.onLoadMoreCommand
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        // read viewModel.addCommentCommand
                        viewModelAddCommentCommand = viewModel.addCommentCommand;
                    }
            }
        }
        // The back button and mboundView8 get click commands, and the refresh layout gets the
        // refresh and load-more commands in one call.
        if ((dirtyFlags & 0x30L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelAddCommentCommand, false);
            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The avatar URL goes through the project's image adapter with R.drawable.icon_head as
            // an extra argument; the name, update time and content fill the three text views.
            com.drabelix.android.binding.image.ViewAdapter.setImageUriCircle(this.mboundView3, viewModelCommentBeanAvatarSmall, com.drabelix.android.R.drawable.icon_head, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCommentBeanNikeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelCommentBeanUpdateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelCommentBeanContent);
        }
        // Only 0x20 matches here, and only invalidateAll sets it, so the linear layout manager and
        // horizontal divider are installed on a full bind, not on every change.
        if ((dirtyFlags & 0x20L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView7, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView7, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            // Binds the item binding, list and adapter together, passing no item-id or view-holder
            // factory.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView7, viewModelItemBinding, viewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // mboundView8 also carries the add-comment click; its text is the current
            // commentContent value, or null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelCommentContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.commentContent
        flag 1 (0x2L): viewModel.commentBean
        flag 2 (0x4L): viewModel.observableList
        flag 3 (0x8L): adapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
