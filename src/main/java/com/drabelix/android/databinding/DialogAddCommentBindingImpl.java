/*
 * Keeps the add-comment dialog's views in step with an AddCommentViewModel in both directions.
 * setViewModel, invalidateAll and changes to the two observed fields set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits in one locked step and
 * updates only the views whose bits are set. Text typed into the comment box goes back into
 * viewModel.content through the inverse listener. canPush picks the send button's background
 * colour, and two commands connect the dimmed area and the send button to the dismiss and push
 * actions.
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
 * Bit 0 tracks content, bit 1 canPush, bit 2 the view model itself and bit 3 a full invalidation;
 * each view update in executeBindings tests a mask made of the bits it depends on.
 */
public class DialogAddCommentBindingImpl extends DialogAddCommentBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Clicking this view runs viewModel.dismissDialog.
     */
    @NonNull
    private final android.view.View mboundView1;
    /**
     * The send button: clicking runs viewModel.pushMessage, and its background follows canPush.
     */
    @NonNull
    private final android.widget.Button mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editCommentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.content
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editComment);
            // mViewModel is read at the moment of the edit, so text typed before a view model is
            // set, or while content is null, is not stored anywhere.
            com.drabelix.android.ui.dialog.addcomment.AddCommentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelContent = viewModel.content;
                if (viewModelContent != null) {
                    // Setting content fires onChangeViewModelContent, which marks bit 0 and
                    // rebinds the same text into the box; the androidx setText adapter leaves the
                    // view alone when the text already matches, so the round trip stops there.
                    viewModelContent.set(callbackArg_0);
                }
            }
        }
    };

    public DialogAddCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views from the layout into the array the private constructor
        // unpacks; there are no included layouts and no extra id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogAddCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is how many observable fields this binding can listen to, with registration id 0
        // for content and 1 for canPush; bindings[2] is the comment EditText.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            );
        // Tags are cleared on every bound view, then the root is tagged with this binding so the
        // binding can be found from the view later.
        this.editComment.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 3 alone passes every mask in executeBindings, so
                // the next pass refreshes everything, including the text watcher, which only bit 3
                // installs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the one left by invalidateAll before the first pass, means a
            // pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false so the caller can
        // tell the variable does not belong to this layout, and a value of the wrong type fails
        // the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.dialog.addcomment.AddCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.dialog.addcomment.AddCommentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 makes the next pass re-read content, canPush and both commands from the new
            // model, but it does not reinstall the text watcher, whose listener reads mViewModel
            // at edit time anyway.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the id given to updateRegistration, 0 for content and 1 for canPush;
        // returning true tells the base class to schedule a pass.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCanPush((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        // Only whole-value change notifications (BR._all) mark the bit; any other field id is
        // ignored and returns false, so no pass is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanPush(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCanPush, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set by changes arriving
            // during this pass stay for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
        com.drabelix.android.ui.dialog.addcomment.AddCommentViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelCanPushGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPushMessage = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanPushGet = false;
        int viewModelCanPushViewAppYellowViewColor999999 = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelCanPush = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelDismissDialog = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means content, view model or full invalidation; for example a content edit gives
            // 0x1, so only this block and the setText call below run.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.content;
                    }
                    // Registers on the current content field under id 0, replacing any earlier
                    // registration; a null field just drops the old one.
                    updateRegistration(0, viewModelContent);


                    if (viewModelContent != null) {
                        // read viewModel.content.get()
                        viewModelContentGet = viewModelContent.get();
                    }
            }
            // 0xe means canPush, view model or full invalidation; a null model, null field or null
            // value unboxes to false, so the button falls back to R.color.color_999999, and only
            // true gives R.color.app_yellow.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canPush
                        viewModelCanPush = viewModel.canPush;
                    }
                    updateRegistration(1, viewModelCanPush);


                    if (viewModelCanPush != null) {
                        // read viewModel.canPush.get()
                        viewModelCanPushGet = viewModelCanPush.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canPush.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCanPushGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanPushGet);
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelCanPushGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canPush.get()) ? R.color.app_yellow : R.color.color_999999
                    viewModelCanPushViewAppYellowViewColor999999 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCanPushGet) ? (R.color.app_yellow) : (R.color.color_999999));
            }
            // The two commands are plain fields, read only when the model is replaced or
            // everything is invalidated, so replacing them on a live model does not reach the
            // views.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.pushMessage
                        viewModelPushMessage = viewModel.pushMessage;
                        // read viewModel.dismissDialog
                        viewModelDismissDialog = viewModel.dismissDialog;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editComment, viewModelContentGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher is installed only on a full invalidation because the listener object
            // never changes; the three null callbacks leave the inverse listener as the only hook.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editComment, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editCommentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both click targets are rebound whenever the model changes; with no model the
            // commands passed are null.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelDismissDialog, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelPushMessage, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A colour resource id, not a resolved colour value, is handed to setBackgroung.
            com.drabelix.android.binding.view.ViewAdapter.setBackgroung(this.mboundView3, viewModelCanPushViewAppYellowViewColor999999);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.canPush
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
