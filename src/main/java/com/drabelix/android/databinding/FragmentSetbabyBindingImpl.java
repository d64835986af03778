/*
 * Keeps the views of the baby-setup layout in step with a SetBabyViewModel. The constructor
 * collects 17 views from the layout and calls invalidateAll, which marks the whole binding dirty
 * and asks for a rebind. setViewModel and onFieldChange only set bits in the shared mDirtyFlags
 * under the object lock. onFieldChange handles changes to the view model's four observable fields.
 * executeBindings later takes and clears those bits, re-reads just the parts they cover and pushes
 * text, images, visibility and click commands onto the views. Two InverseBindingListener fields
 * carry typing in the nickname and number fields back into the view model.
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
import com.drabelix.android.R;

/**
 * The superclass constructor receives the views at slots 5 and 16 of the bindings array, the first
 * becoming editNikeName; every other bound view is kept in the private final fields below.
 */
public class FragmentSetbabyBindingImpl extends FragmentSetbabyBinding  {

    /**
     * Null because the layout has no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers R.id.tv_text_findpsw at slot 16 so mapBindings can find that view by its id
        // and the constructor can hand it to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_text_findpsw, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds the view at slot N of the bindings array; slots 5 and 16 have no
     * field here because they go to the superclass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.EditText mboundView13;
    @NonNull
    private final android.view.View mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    private InverseBindingListener editNikeNameandroidTextAttrChanged = new InverseBindingListener() {
        // Called when the nickname text changes. The text is stored with setBabyNickname only when
        // viewModel, viewModel.bean and the BabyBean inside it are all non-null; if any of them is
        // null the edit is not recorded anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.bean.babyNickname
            //         is viewModel.bean.setBabyNickname((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editNikeName);
            // localize variables for thread safety
            // viewModel.bean.get() != null
            boolean viewModelBeanGetJavaLangObjectNull = false;
            // viewModel
            com.drabelix.android.ui.baby.SetBabyViewModel viewModel = mViewModel;
            // viewModel.bean.get()
            com.drabelix.android.bean.BabyBean viewModelBeanGet = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.bean
            androidx.databinding.ObservableField<com.drabelix.android.bean.BabyBean> viewModelBean = null;
            // viewModel.bean != null
            boolean viewModelBeanJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBean = viewModel.bean;

                viewModelBeanJavaLangObjectNull = (viewModelBean) != (null);
                if (viewModelBeanJavaLangObjectNull) {




                    viewModelBeanGet = viewModelBean.get();
                    viewModelBeanGetJavaLangObjectNull = (viewModelBeanGet) != (null);
                    if (viewModelBeanGetJavaLangObjectNull) {




                        // Writes into the BabyBean itself rather than calling set on
                        // viewModel.bean, so this line does not replace the bean that the
                        // ObservableField holds.
                        viewModelBeanGet.setBabyNickname(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Copies the text of mboundView13 into viewModel.babyNumber; a null view model or a null
     * babyNumber field drops the edit.
     */
    private InverseBindingListener mboundView13androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.babyNumber.get()
            //         is viewModel.babyNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView13);
            // localize variables for thread safety
            // viewModel.babyNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelBabyNumber = null;
            // viewModel.babyNumber != null
            boolean viewModelBabyNumberJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.drabelix.android.ui.baby.SetBabyViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBabyNumber = viewModel.babyNumber;

                viewModelBabyNumberJavaLangObjectNull = (viewModelBabyNumber) != (null);
                if (viewModelBabyNumberJavaLangObjectNull) {




                    // set notifies observers of babyNumber when the value changes, so
                    // onChangeViewModelBabyNumber marks 0x8 and the next executeBindings writes
                    // the same text back through TextViewBindingAdapter.setText, which leaves the
                    // view untouched when the text already matches.
                    viewModelBabyNumber.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // Dirty flag values
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.birthday
        flag 1 (0x2L): viewModel.bean
        flag 2 (0x4L): viewModel.hasOffLine
        flag 3 (0x8L): viewModel.babyNumber
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

    public FragmentSetbabyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of 17 slots, 0 to 16,
        // filled from the layout's binding tags and from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSetbabyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding can watch, matching local field
        // ids 0 to 3 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[16]
            );
        // Clearing the tags removes the markers the layout used to locate each view, after
        // mapBindings has finished reading them.
        this.editNikeName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.EditText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Links root to this binding so the binding can be looked up again from the root view.
        setRootTag(root);
        // Without this first invalidation no view would be filled until some field changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only 0x20. That bit lies inside every mask
                // tested in executeBindings (0x31, 0x30, 0x32, 0x34, 0x38 and 0x20 itself), so the
                // next pass re-reads and rebinds everything, including the text watchers.
                mDirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so a set bit is the only sign of pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than viewModel so the caller learns the layout
        // has no such variable; a non-null value that is not a SetBabyViewModel makes the cast
        // throw ClassCastException.
        boolean variableSet = true;
        // 7 is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.baby.SetBabyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.baby.SetBabyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 falls inside every mask except the lone 0x20 test, so a new view model rebinds
            // all values and commands but does not reattach the text watchers.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that viewModel changed, before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id each observable was registered under in executeBindings: 0
        // birthday, 1 bean, 2 hasOffLine, 3 babyNumber. Returning true makes the base class
        // request a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBirthday((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.BabyBean>) object, fieldId);
            case 2 :
                return onChangeViewModelHasOffLine((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelBabyNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBirthday(androidx.databinding.ObservableField<java.lang.String> ViewModelBirthday, int fieldId) {
        // Only a change reported with BR._all marks birthday dirty; a change reported with any
        // other field id is ignored and returns false.
        if (fieldId == com.drabelix.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.BabyBean> ViewModelBean, int fieldId) {
        // Same rule as for birthday, marking bit 0x2 for the bean field.
        if (fieldId == com.drabelix.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasOffLine(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHasOffLine, int fieldId) {
        // Same rule, marking bit 0x4 for hasOffLine.
        if (fieldId == com.drabelix.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBabyNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelBabyNumber, int fieldId) {
        // Same rule, marking bit 0x8 for babyNumber.
        if (fieldId == com.drabelix.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives while the views are being
        // updated sets fresh bits for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelBirthday = null;
        int viewModelBeanSex = 0;
        int viewModelHasOffLineViewVISIBLEViewGONE = 0;
        int viewModelHasOffLineCheckboxSelectCheckboxNone = 0;
        com.drabelix.android.bean.BabyBean viewModelBeanGet = null;
        com.drabelix.android.ui.baby.SetBabyViewModel viewModel = mViewModel;
        java.lang.String viewModelBeanAvatar = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasOffLineGet = false;
        boolean viewModelBeanSexE1 = false;
        int viewModelBeanSexE1CheckboxSelectCheckboxNone = 0;
        java.lang.String viewModelBirthdayGet1 = null;
        java.lang.Boolean viewModelHasOffLineGet = null;
        boolean viewModelBeanSexE = false;
        int viewModelBeanSexECheckboxSelectCheckboxNone = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAgeCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelHasOffLineCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSexWomanCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelHeadImageCommand = null;
        java.lang.String viewModelBeanBabyNickname = null;
        java.lang.String viewModelBabyNumberGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSubmitCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSkipCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHasOffLine1 = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.BabyBean> viewModelBean2 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBabyNumber1 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSexManCommand = null;

        // 0x3f covers all six mapped flags, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is birthday, viewModel and the invalidate-all bit. Example: a new birthday
            // value sets only 0x1, so 0x1 & 0x31 is non-zero and the birthday is re-read, while
            // 0x1 & 0x30 is zero and the commands are not fetched again.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.birthday
                        viewModelBirthday = viewModel.birthday;
                    }
                    // Moves the listener for local id 0 onto the current birthday field, dropping
                    // any earlier one; when the view model is null it only unregisters, and the
                    // birthday text stays null.
                    updateRegistration(0, viewModelBirthday);


                    if (viewModelBirthday != null) {
                        // read viewModel.birthday.get()
                        viewModelBirthdayGet1 = viewModelBirthday.get();
                    }
            }
            // The commands are plain fields rather than observables, so they are fetched again
            // only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.ageCommand
                        viewModelAgeCommand = viewModel.ageCommand;
                        // read viewModel.sexWomanCommand
                        viewModelSexWomanCommand = viewModel.sexWomanCommand;
                        // read viewModel.hasOffLineCommand
                        viewModelHasOffLineCommand = viewModel.hasOffLineCommand;
                        // read viewModel.sexManCommand
                        viewModelSexManCommand = viewModel.sexManCommand;
                        // read viewModel.headImageCommand
                        viewModelHeadImageCommand = viewModel.headImageCommand;
                        // read viewModel.submitCommand
                        viewModelSubmitCommand = viewModel.submitCommand;
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                        // read viewModel.skipCommand
                        viewModelSkipCommand = viewModel.skipCommand;
                    }
            }
            // 0x32 is bean, viewModel and the invalidate-all bit.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean2 = viewModel.bean;
                    }
                    // Registers the current bean field under id 1 so replacing its BabyBean with
                    // set reaches onChangeViewModelBean.
                    updateRegistration(1, viewModelBean2);


                    if (viewModelBean2 != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean2.get();
                    }


                    // With no bean, sex stays 0 and avatar and nickname stay null, so the nickname
                    // text is cleared and both sex checkboxes show checkbox_none.
                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.sex
                        viewModelBeanSex = viewModelBeanGet.getSex();
                        // read viewModel.bean.avatar
                        viewModelBeanAvatar = viewModelBeanGet.getAvatar();
                        // read viewModel.bean.babyNickname
                        viewModelBeanBabyNickname = viewModelBeanGet.getBabyNickname();
                    }


                    // read viewModel.bean.sex == 1
                    viewModelBeanSexE1 = (viewModelBeanSex) == (1);
                    // read viewModel.bean.sex == 2
                    viewModelBeanSexE = (viewModelBeanSex) == (2);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelBeanSexE1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelBeanSexE) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.bean.sex == 1 ? @drawable/checkbox_select : @drawable/checkbox_none
                    viewModelBeanSexE1CheckboxSelectCheckboxNone = ((viewModelBeanSexE1) ? (R.drawable.checkbox_select) : (R.drawable.checkbox_none));
                    // read viewModel.bean.sex == 2 ? @drawable/checkbox_select : @drawable/checkbox_none
                    viewModelBeanSexECheckboxSelectCheckboxNone = ((viewModelBeanSexE) ? (R.drawable.checkbox_select) : (R.drawable.checkbox_none));
            }
            // 0x34 is hasOffLine, viewModel and the invalidate-all bit.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasOffLine
                        viewModelHasOffLine1 = viewModel.hasOffLine;
                    }
                    // Registers the current hasOffLine field under id 2, replacing any earlier
                    // registration.
                    updateRegistration(2, viewModelHasOffLine1);


                    // safeUnbox turns a missing field or a null Boolean into false, so in that
                    // case the number row is hidden with GONE and the offline checkbox shows
                    // checkbox_none.
                    if (viewModelHasOffLine1 != null) {
                        // read viewModel.hasOffLine.get()
                        viewModelHasOffLineGet = viewModelHasOffLine1.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasOffLine.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasOffLineGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasOffLineGet);
                if((dirtyFlags & 0x34L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasOffLineGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasOffLine.get()) ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelHasOffLineViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasOffLineGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasOffLine.get()) ? @drawable/checkbox_select : @drawable/checkbox_none
                    viewModelHasOffLineCheckboxSelectCheckboxNone = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasOffLineGet) ? (R.drawable.checkbox_select) : (R.drawable.checkbox_none));
            }
            // 0x38 is babyNumber, viewModel and the invalidate-all bit; a null field leaves the
            // number text null.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.babyNumber
                        viewModelBabyNumber1 = viewModel.babyNumber;
                    }
                    // Registers the current babyNumber field under id 3, so both this binding and
                    // the inverse listener act on the same observable.
                    updateRegistration(3, viewModelBabyNumber1);


                    if (viewModelBabyNumber1 != null) {
                        // read viewModel.babyNumber.get()
                        viewModelBabyNumberGet = viewModelBabyNumber1.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            // These four updates share the bean mask, so any change of the bean, the view model or
            // a full invalidation refreshes nickname, avatar and both sex checkboxes together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editNikeName, viewModelBeanBabyNickname);
            com.drabelix.android.binding.image.ViewAdapter.setImageUriCircle(this.mboundView4, viewModelBeanAvatar, R.drawable.icon_head, 0, 0);
            // mboundView7 shows checkbox_select only when sex is 1 and mboundView9 only when sex
            // is 2; any other value, including the default 0, leaves both unselected.
            com.drabelix.android.binding.image.ViewAdapter.setImageSrc(this.mboundView7, viewModelBeanSexE1CheckboxSelectCheckboxNone);
            com.drabelix.android.binding.image.ViewAdapter.setImageSrc(this.mboundView9, viewModelBeanSexECheckboxSelectCheckboxNone);
        }
        // Watchers are attached only on a full invalidation, not on setViewModel; the listeners
        // read mViewModel at the moment of each edit, so a new view model needs no new watcher.
        if ((dirtyFlags & 0x20L) != 0) {

            // setTextWatcher replaces the watcher it installed earlier on the same view, so a
            // repeated invalidateAll does not stack listeners.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editNikeName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editNikeNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView13, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView13androidTextAttrChanged);
        }
        // Icon and label of each sex option share one command: mboundView7 and mboundView8 run
        // sexManCommand, mboundView9 and mboundView10 run sexWomanCommand.
        if ((dirtyFlags & 0x30L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelSkipCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelSexWomanCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView11, viewModelHasOffLineCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView15, viewModelSubmitCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelBackCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelHeadImageCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelAgeCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelSexManCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelSexManCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelSexWomanCommand, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // mboundView13 and mboundView14 appear and disappear together with the offline
            // setting, while mboundView12 shows its checkbox state.
            com.drabelix.android.binding.image.ViewAdapter.setImageSrc(this.mboundView12, viewModelHasOffLineCheckboxSelectCheckboxNone);
            this.mboundView13.setVisibility(viewModelHasOffLineViewVISIBLEViewGONE);
            this.mboundView14.setVisibility(viewModelHasOffLineViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The text is set even while mboundView13 is GONE, so it is already filled when
            // hasOffLine turns true.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelBabyNumberGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // mboundView6 shows the birthday text and is also the view that runs ageCommand on
            // click.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelBirthdayGet1);
        }
    }

}
