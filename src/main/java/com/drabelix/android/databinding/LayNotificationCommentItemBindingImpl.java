/*
 * Binds a NoticeCommentItemViewModel to the comment notification row: it caches the row's views,
 * records which inputs changed in a bit set of dirty flags, and on each rebind writes only the
 * affected values into the views. Three ObservableFields on the model (buttonText, timeText and
 * bean) are watched as local field ids 0, 1 and 2. Their change callbacks and setViewModel set
 * flag bits and schedule a rebind. executeBindings then snapshots and clears the bits before
 * choosing which groups of views to refresh. The methods read and write the flags under the
 * instance lock.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class LayNotificationCommentItemBindingImpl extends LayNotificationCommentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The lay container is mapped by its id into slot 8 of the view array. executeBindings
        // never writes to it.
        sViewsWithIds.put(R.id.lay, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public LayNotificationCommentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-entry array, which the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayNotificationCommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields (buttonText, timeText and bean). The public
        // views come from slots 3, 8 and 7.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Each mapped view's tag is cleared. setRootTag then stores this binding on the root, so a
        // later bind on the same view can find it.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag value with 0x10 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x10 is in every mask executeBindings tests
                // (0x18, 0x19, 0x1a and 0x1c), so it alone refreshes every view group.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means some input changed since executeBindings last cleared the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than viewModel, which tells generic callers the variable
        // is not part of this layout. Passing a model of another type fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.notification.comment.NoticeCommentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.notification.comment.NoticeCommentItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all four group masks, so a new model (or null) re-reads every value
            // and re-registers all three observables.
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged tells listeners about this binding's own viewModel property.
        // requestRebind then schedules executeBindings instead of binding at once.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings gave to updateRegistration: 0 is
        // buttonText, 1 is timeText and 2 is bean. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTimeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.model.PushMessage>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(androidx.databinding.ObservableField<java.lang.String> ViewModelButtonText, int fieldId) {
        // ObservableField.set notifies with BR._all, so only that id sets the bit. Returning true
        // tells the runtime a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimeText(androidx.databinding.ObservableField<java.lang.String> ViewModelTimeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.model.PushMessage> ViewModelBean, int fieldId) {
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
        // Snapshotting and clearing happen in one locked step. A change that arrives during this
        // pass sets new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelButtonTextGet = null;
        java.lang.String viewModelBeanGetNickName = null;
        java.lang.String viewModelBeanGetContent = null;
        com.drabelix.android.ui.notification.comment.NoticeCommentItemViewModel viewModel = mViewModel;
        com.drabelix.android.model.PushMessage viewModelBeanGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelButtonText = null;
        java.lang.String viewModelBeanGetAvatarSmall = null;
        java.lang.String viewModelBeanGetProTitle = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelDetailCommand = null;
        java.lang.String viewModelTimeTextGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelReplyCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTimeText = null;
        androidx.databinding.ObservableField<com.drabelix.android.model.PushMessage> viewModelBean = null;

        // 0x1f covers all five flags, so all reading is skipped when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The commands are read only when the model changed or everything was invalidated (0x8
            // or 0x10). They are plain fields, not observables.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.replyCommand
                        viewModelReplyCommand = viewModel.replyCommand;
                        // read viewModel.detailCommand
                        viewModelDetailCommand = viewModel.detailCommand;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.buttonText;
                    }
                    // updateRegistration moves the listener for local id 0 to the current field,
                    // or drops it when the field or model is null. This way, edits on an old model
                    // stop reaching this row.
                    updateRegistration(0, viewModelButtonText);


                    if (viewModelButtonText != null) {
                        // read viewModel.buttonText.get()
                        viewModelButtonTextGet = viewModelButtonText.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timeText
                        viewModelTimeText = viewModel.timeText;
                    }
                    updateRegistration(1, viewModelTimeText);


                    if (viewModelTimeText != null) {
                        // read viewModel.timeText.get()
                        viewModelTimeTextGet = viewModelTimeText.get();
                    }
            }
            // Example: bean.set(msg) sets 0x4. Since 0x4 & 0x1c is nonzero, the four bean values
            // are re-read. Since 0x4 & 0x18 is zero, the click commands are left as they are.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    updateRegistration(2, viewModelBean);


                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }


                    // If the bean field or the message is null, all four strings stay null and the
                    // adapters below receive null.
                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().getNickName()
                        viewModelBeanGetNickName = viewModelBeanGet.getNickName();
                        // read viewModel.bean.get().getContent()
                        viewModelBeanGetContent = viewModelBeanGet.getContent();
                        // read viewModel.bean.get().getAvatarSmall()
                        viewModelBeanGetAvatarSmall = viewModelBeanGet.getAvatarSmall();
                        // read viewModel.bean.get().getProTitle()
                        viewModelBeanGetProTitle = viewModelBeanGet.getProTitle();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The avatar URL is passed to setImageUriCircle with the icon_head drawable and two
            // zero arguments. The title and content go through setTextFromHtml, and the nickname
            // through setNickName.
            com.drabelix.android.binding.image.ViewAdapter.setImageUriCircle(this.ivAvatar, viewModelBeanGetAvatarSmall, R.drawable.icon_head, 0, 0);
            com.drabelix.android.binding.textview.ViewAdapter.setTextFromHtml(this.mboundView2, viewModelBeanGetProTitle);
                    com.drabelix.android.binding.textview.ViewAdapter.setNickName(this.mboundView4,
                        viewModelBeanGetNickName);
                    com.drabelix.android.binding.textview.ViewAdapter.setTextFromHtml(this.mboundView5,
                        viewModelBeanGetContent);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The detail command goes on the inner container. The reply command goes on the same
            // text view that shows buttonText.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelDetailCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelReplyCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // tvTime is refreshed only for bits 0x2, 0x8 or 0x10, so a new time string does not
            // rebind the other views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelTimeTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.buttonText
        flag 1 (0x2L): viewModel.timeText
        flag 2 (0x4L): viewModel.bean
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
