/*
 * Binds the feedback form to a FeedbackViewModel and an image adapter. Two EditTexts carry phone
 * and content text in both directions, two views fire the view model's back and submit commands,
 * and a RecyclerView shows the view model's observable list of image items in a four-column grid.
 * Setters and observable callbacks only set bits in mDirtyFlags and ask for a rebind;
 * executeBindings later takes and clears those bits and pushes just the affected values into the
 * views. Typing flows back through the two InverseBindingListeners into the view model's
 * ObservableFields, whose notifications return through onFieldChange and mark the matching text
 * flag.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drabelix.android.BR;
import com.drabelix.android.ui.main.my.feedback.feedback.FeedbackViewModel;

/**
 * The fields below hold the views this binding updates directly; edtPhone is kept by the parent
 * class, which receives it from the constructor.
 */
public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {

    /**
     * Both statics are set to null in the static block and passed to mapBindings, so no included
     * layouts or id lookups are supplied.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView backButton;
    @NonNull
    private final android.widget.TextView submitButton;
    /**
     * Content EditText at index 3 of the bindings array; its text is kept in step with
     * viewModel.editContent.
     */
    @NonNull
    private final android.widget.EditText mboundView3;
    /**
     * Image RecyclerView at index 5; it gets its layout manager and divider once, and its adapter
     * whenever the list, adapter or view model changes.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView imageList;
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneTextAttrChanged = new InverseBindingListener() {
        // Runs when edtPhone's text changes, once executeBindings has installed the watcher, and
        // copies the text into viewModel.editPhone. If the view model or its field is null nothing
        // is stored, so typing before setViewModel is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.editPhone.get()
            //         is viewModel.editPhone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(edtPhone);
            // localize variables for thread safety
            // viewModel.editPhone
            androidx.databinding.ObservableField<java.lang.String> viewModelEditPhone = null;
            // viewModel
            FeedbackViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.editPhone != null
            boolean viewModelEditPhoneJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEditPhone = viewModel.editPhone;

                viewModelEditPhoneJavaLangObjectNull = (viewModelEditPhone) != (null);
                if (viewModelEditPhoneJavaLangObjectNull) {




                    // Setting the field notifies its observers; because executeBindings registered
                    // editPhone as local field 1, that notice comes back through onFieldChange and
                    // sets flag 0x2.
                    viewModelEditPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip as phoneTextAttrChanged, but it reads mboundView3 and writes
     * viewModel.editContent, which is local field 2 and flag 0x4.
     */
    private InverseBindingListener contentTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.editContent.get()
            //         is viewModel.editContent.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel
            FeedbackViewModel viewModel = mViewModel;
            // viewModel.editContent
            androidx.databinding.ObservableField<java.lang.String> viewModelEditContent = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.editContent != null
            boolean viewModelEditContentJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEditContent = viewModel.editContent;

                viewModelEditContentJavaLangObjectNull = (viewModelEditContent) != (null);
                if (viewModelEditContentJavaLangObjectNull) {




                    viewModelEditContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and returns an array of 6 view slots, which the private
     * constructor unpacks by index.
     */
    public FragmentFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields tracked: observableList (0), editPhone
        // (1) and editContent (2), the same ids used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[4]
            );
        this.edtPhone.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.backButton.setTag(null);
        this.submitButton = (android.widget.TextView) bindings[2];
        this.submitButton.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.imageList = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.imageList.setTag(null);
        setRootTag(root);
        // invalidateAll sets flag 0x20, so the first executeBindings also installs the text
        // watchers, the grid layout manager and the divider, which later passes skip.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits; 0x20 alone is enough
                // because every mask checked in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag still waits for executeBindings to clear it, including straight
            // after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not use, so callers can tell the value
        // was ignored; an object of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.feedback.feedback.FeedbackImgItemViewModel>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.feedback.feedback.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x8 appears only in the 0x39 mask, so the next pass re-reads the list and item binding
     * and repeats only the RecyclerView setAdapter step.
     */
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.feedback.feedback.FeedbackImgItemViewModel> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * Flag 0x10 is in every mask except the install-once 0x20 block. A new view model therefore
     * re-reads the list, item binding, commands and both text fields, and re-registers the
     * observables on the new instance.
     */
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.feedback.feedback.FeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id given to updateRegistration; an unknown id returns
        // false and leaves the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.feedback.feedback.FeedbackImgItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelEditPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEditContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.feedback.feedback.FeedbackImgItemViewModel> ViewModelObservableList, int fieldId) {
        // Only a notice carrying the _all field id marks the list dirty; returning true tells the
        // base class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelEditPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditContent(androidx.databinding.ObservableField<java.lang.String> ViewModelEditContent, int fieldId) {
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
        // Copying and zeroing the flags under the same lock the setters use means a change that
        // arrives while views are being updated sets fresh bits for another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = mAdapter;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.feedback.feedback.FeedbackImgItemViewModel> viewModelObservableList = null;
        com.drabelix.android.ui.main.my.feedback.feedback.FeedbackViewModel viewModel = mViewModel;
        java.lang.String viewModelEditPhoneGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSubmitCommand = null;
        java.lang.String viewModelEditContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEditPhone = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEditContent = null;
        // 0x39 covers the list, the adapter, the view model and the full-invalidate bit. For
        // example, a setAdapter call (0x8) gives 0x8 & 0x39 = 0x8, which is non-zero, so the list
        // and item binding are re-read and setAdapter runs again.
        long viewModelObservableListDirtyFlag = dirtyFlags & 0x39L;
        if (viewModelObservableListDirtyFlag != 0) {
                        if (viewModel != null) {
                            // read viewModel.observableList
                            viewModelObservableList = viewModel.observableList;
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                        }
            // Registers the list as local field 0 so its changes reach
            // onChangeViewModelObservableList; with no view model this passes null and drops any
            // earlier registration.
            updateRegistration(0, viewModelObservableList);

        }
        // Commands are re-read only when the view model itself changed or everything was
        // invalidated (0x30).
        if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                }
        }
        // 0x32 adds the editPhone bit. A phone change (0x2) gives 0x2 & 0x32 = 0x2, so this block
        // runs, but 0x2 & 0x34 = 0 skips the content block.
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.editPhone
                    viewModelEditPhone = viewModel.editPhone;
                }
                updateRegistration(1, viewModelEditPhone);


                // If the view model or field is missing, viewModelEditPhoneGet stays null, and
                // setText receives that null.
                if (viewModelEditPhone != null) {
                    // read viewModel.editPhone.get()
                    viewModelEditPhoneGet = viewModelEditPhone.get();
                }
        }
        // 0x34 adds the editContent bit, so a content change re-reads only this field and leaves
        // the phone text alone.
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.editContent
                    viewModelEditContent = viewModel.editContent;
                }
                updateRegistration(2, viewModelEditContent);


                if (viewModelEditContent != null) {
                    // read viewModel.editContent.get()
                    viewModelEditContentGet = viewModelEditContent.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Typing also arrives here, through the inverse listener and flag 0x2;
            // TextViewBindingAdapter.setText leaves the view alone when the contents are
            // unchanged, so the round trip does not rewrite what was just typed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPhone, viewModelEditPhoneGet);
        }
        // Only invalidateAll sets this bit, so the watchers, the 4-column grid and the horizontal
        // divider are installed on the first pass and on full invalidations, not on every change.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentTextAttrChanged);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.imageList, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(4));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.imageList, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // With a null view model both commands are null here and are still passed on.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backButton, viewModelBackCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.submitButton, viewModelSubmitCommand, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEditContentGet);
        }
        // Uses the flag computed before the reads; with a null view model both the item binding
        // and the list passed to setAdapter are null.
        if (viewModelObservableListDirtyFlag != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.imageList, viewModelItemBinding, viewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel.editPhone
        flag 2 (0x4L): viewModel.editContent
        flag 3 (0x8L): adapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
