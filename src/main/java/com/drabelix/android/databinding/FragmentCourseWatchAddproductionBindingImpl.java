/*
 * Connects one layout's views to an AddProductionViewModel and a baby-list adapter, and keeps them
 * in step through a bit mask of dirty flags. Setters, observable-field callbacks and invalidateAll
 * each OR a bit into mDirtyFlags under the object lock and then ask for a rebind. executeBindings
 * later takes and clears the mask, re-reads only the view-model values whose bit groups are dirty,
 * moves the observable listeners to whatever it read, and pushes the results into the views. Two
 * inverse listeners carry text typed into the title and instrucation fields back into the view
 * model. Bit 0x400 marks a full rebind, which also runs one-time setup such as layout managers and
 * text watchers.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drabelix.android.BR;

/**
 * The views that have ids, and the mAdapter and mViewModel fields, come from the superclass. Views
 * without ids are kept here as private fields.
 */
public class FragmentCourseWatchAddproductionBindingImpl extends FragmentCourseWatchAddproductionBinding {

    /**
     * The layout declares no included layouts and no id-only views, so both lookup tables passed
     * to mapBindings are null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The number in each name is the view's index in the bindings array. For example, mboundView7
     * is bindings[7], the EditText that shows viewModel.instrucation, and mboundView14 is the view
     * wired to the submit command.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.EditText mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        // Runs when mboundView7's text changes, through the watcher installed in the 0x400 setup
        // block. It reads the current text as a String and stores it in viewModel.instrucation. If
        // no view model is set, or its instrucation field is null, the typed text is kept only in
        // the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.instrucation.get()
            //         is viewModel.instrucation.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.instrucation != null
            boolean viewModelInstrucationJavaLangObjectNull = false;
            // viewModel.instrucation
            androidx.databinding.ObservableField<java.lang.String> viewModelInstrucation = null;
            // viewModel
            com.drabelix.android.ui.main.course.watch.addproduction.AddProductionViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInstrucation = viewModel.instrucation;

                viewModelInstrucationJavaLangObjectNull = (viewModelInstrucation) != (null);
                if (viewModelInstrucationJavaLangObjectNull) {




                    // Setting the field notifies its listener on observable slot 4, which marks
                    // bit 0x10, so the next executeBindings pass sees the field as changed.
                    viewModelInstrucation.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener titleandroidTextAttrChanged = new InverseBindingListener() {
        // Same flow as the instrucation listener, but for the title EditText and viewModel.title.
        // Its set reaches slot 2 and dirty bit 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.title.get()
            //         is viewModel.title.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(title);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;
            // viewModel.title
            androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
            // viewModel
            com.drabelix.android.ui.main.course.watch.addproduction.AddProductionViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTitle = viewModel.title;

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {




                    viewModelTitle.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root's view tree and fills a 15-slot array, indexes 0 to 14, which the
     * private constructor then unpacks into typed fields.
     */
    public FragmentCourseWatchAddproductionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCourseWatchAddproductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, matching cases 0 to 7 in onFieldChange. The
        // remaining arguments are the views with ids, taken from their slots in the array.
        super(bindingComponent, root, 8
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.EditText) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        // Bound views carried tags so mapBindings could locate them. Each tag is cleared once the
        // view has been captured.
        this.babyRecycler.setTag(null);
        this.checkBox.setTag(null);
        this.gameName.setTag(null);
        this.ivUploadImage.setTag(null);
        this.layGamesInfo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.title.setTag(null);
        this.voiceRecycler.setTag(null);
        // Links this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // Schedules the first bind with bit 0x400 set, which every update mask in executeBindings
        // contains.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.course.watch.addproduction.MyBabyItemViewModel>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.course.watch.addproduction.AddProductionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the adapter and sets 0x100. Only the baby-list mask 0x708 contains that bit, so only
     * babyRecycler's adapter is rebound.
     */
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.course.watch.addproduction.MyBabyItemViewModel> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * Sets 0x200, which every view-model group mask (0x602, 0x600, 0x604, 0x708 and the rest)
     * contains. A new view model therefore makes each group re-read its values and re-register its
     * observable in the next pass.
     */
    public void setViewModel(@Nullable com.drabelix.android.ui.main.course.watch.addproduction.AddProductionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsJoinActivity((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableVoiceList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.course.watch.addproduction.VoiceItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelObservableBabyList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.course.watch.addproduction.MyBabyItemViewModel>) object, fieldId);
            case 4 :
                return onChangeViewModelInstrucation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSubmitColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelIsShowActivity((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsJoinActivity(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsJoinActivity, int fieldId) {
        // Only a change reported with fieldId BR._all is handled. Any other id returns false and
        // leaves the flags alone. Bit 0x1 feeds only mask 0x681, the layGamesInfo visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableVoiceList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.course.watch.addproduction.VoiceItemViewModel> ViewModelObservableVoiceList, int fieldId) {
        // Bit 0x2 feeds mask 0x602, which rebinds voiceRecycler with the current list, item
        // binding and adapter.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Bit 0x4 feeds mask 0x604, which re-reads the title and sets it on the title view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableBabyList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.course.watch.addproduction.MyBabyItemViewModel> ViewModelObservableBabyList, int fieldId) {
        // Bit 0x8 feeds mask 0x708, which rebinds babyRecycler.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInstrucation(androidx.databinding.ObservableField<java.lang.String> ViewModelInstrucation, int fieldId) {
        // Bit 0x10 feeds mask 0x610, the text of mboundView7.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitColor(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSubmitColor, int fieldId) {
        // Bit 0x20 feeds mask 0x620, the background of mboundView14.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelImageUrl, int fieldId) {
        // Bit 0x40 feeds mask 0x640, the image in mboundView2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowActivity(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowActivity, int fieldId) {
        // Bit 0x80 feeds both 0x681 and 0x680, so one change to isShowActivity updates the
        // visibility of layGamesInfo and of mboundView10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step. A change that arrives while views are
        // being updated sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, false or 0. With a null view model, each group that runs
        // binds empty values: for example, null lists and GONE visibility, since safeUnbox turns
        // null into false.
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSelectedGameCommand = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSubmitColor = null;
        java.lang.String viewModelImageUrlGet = null;
        androidx.databinding.ObservableList<com.drabelix.android.ui.main.course.watch.addproduction.VoiceItemViewModel> viewModelObservableVoiceList = null;
        // The adapter and view model are read once, so the whole pass works with one consistent
        // pair even if a setter runs meanwhile.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = mAdapter;
        java.lang.Integer viewModelSubmitColorGet = null;
        com.drabelix.android.ui.main.course.watch.addproduction.AddProductionViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsJoinActivity = null;
        java.lang.Boolean viewModelIsJoinActivityGet = null;
        boolean viewModelIsJoinActivityGetSafeUnbox = false;
        com.drabelix.android.ui.main.course.watch.addproduction.VoiceItemAdapter viewModelItemVoiceAdapter = null;
        java.lang.String viewModelInstrucationGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelChoosePictureCommand = null;
        java.lang.Boolean viewModelIsShowActivityGet = null;
        boolean viewModelIsShowActivityGetSafeUnbox = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Boolean> viewModelIsJionActivityCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInstrucation = null;
        int viewModelIsJoinActivityGetViewVISIBLEViewGONE = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSubmitCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBabyBinding = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemVoiceBinding = null;
        int viewModelIsShowActivityGetViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableList<com.drabelix.android.ui.main.course.watch.addproduction.MyBabyItemViewModel> viewModelObservableBabyList = null;
        int viewModelSubmitColorGetSafeUnbox = 0;
        int viewModelIsShowActivityGetViewModelIsJoinActivityGetViewVISIBLEViewGONEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowActivity = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelImageUrl = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAddVoiceCommand = null;

        // 0x7ff covers bits 0 through 10, which are all the change and setter bits. The branch
        // bits from 0x800 upward are only added inside this pass.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each group runs when its own observable bit, the view-model bit 0x200, or the
            // full-rebind bit 0x400 is set. Here 0x602 = 0x400 | 0x200 | 0x2 covers the voice
            // list, its adapter and its item binding.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableVoiceList
                        viewModelObservableVoiceList = viewModel.observableVoiceList;
                        // read viewModel.itemVoiceAdapter
                        viewModelItemVoiceAdapter = viewModel.itemVoiceAdapter;
                        // read viewModel.itemVoiceBinding
                        viewModelItemVoiceBinding = viewModel.itemVoiceBinding;
                    }
                    // Runs even when viewModel is null, so slot 1 always follows the list that is
                    // current now.
                    updateRegistration(1, viewModelObservableVoiceList);
            }
            // Commands are plain fields with no observable slot. They are re-read only for a new
            // view model or a full rebind (0x600).
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedGameCommand
                        viewModelSelectedGameCommand = viewModel.selectedGameCommand;
                        // read viewModel.choosePictureCommand
                        viewModelChoosePictureCommand = viewModel.choosePictureCommand;
                        // read viewModel.isJionActivityCommand
                        viewModelIsJionActivityCommand = viewModel.isJionActivityCommand;
                        // read viewModel.submitCommand
                        viewModelSubmitCommand = viewModel.submitCommand;
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                        // read viewModel.addVoiceCommand
                        viewModelAddVoiceCommand = viewModel.addVoiceCommand;
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // 0x708 also holds 0x100, so a new adapter from setAdapter rebinds babyRecycler
            // together with the list and item binding.
            if ((dirtyFlags & 0x708L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableBabyList
                        viewModelObservableBabyList = viewModel.observableBabyList;
                        // read viewModel.itemBabyBinding
                        viewModelItemBabyBinding = viewModel.itemBabyBinding;
                    }
                    updateRegistration(3, viewModelObservableBabyList);
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.instrucation
                        viewModelInstrucation = viewModel.instrucation;
                    }
                    updateRegistration(4, viewModelInstrucation);


                    if (viewModelInstrucation != null) {
                        // read viewModel.instrucation.get()
                        viewModelInstrucationGet = viewModelInstrucation.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitColor
                        viewModelSubmitColor = viewModel.submitColor;
                    }
                    updateRegistration(5, viewModelSubmitColor);


                    if (viewModelSubmitColor != null) {
                        // read viewModel.submitColor.get()
                        viewModelSubmitColorGet = viewModelSubmitColor.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.submitColor.get())
                    viewModelSubmitColorGetSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubmitColorGet);
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.imageUrl;
                    }
                    updateRegistration(6, viewModelImageUrl);


                    if (viewModelImageUrl != null) {
                        // read viewModel.imageUrl.get()
                        viewModelImageUrlGet = viewModelImageUrl.get();
                    }
            }
            // 0x681 includes isJoinActivity's bit 0x1. A change to that field alone still re-reads
            // isShowActivity here, because the join value is used only when isShowActivity is
            // true.
            if ((dirtyFlags & 0x681L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowActivity
                        viewModelIsShowActivity = viewModel.isShowActivity;
                    }
                    updateRegistration(7, viewModelIsShowActivity);


                    if (viewModelIsShowActivity != null) {
                        // read viewModel.isShowActivity.get()
                        viewModelIsShowActivityGet = viewModelIsShowActivity.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowActivity.get())
                    viewModelIsShowActivityGetSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowActivityGet);
                // Records which way isShowActivity went: 0x4000 when true, 0x2000 when false.
                // 0x4000 is the bit that gates the isJoinActivity block below.
                if((dirtyFlags & 0x681L) != 0) {
                    if(viewModelIsShowActivityGetSafeUnbox) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x680L) != 0) {
                    if(viewModelIsShowActivityGetSafeUnbox) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // 0x680 lacks bit 0x1, so mboundView10's visibility depends only on
                // isShowActivity. A null value counts as false and gives GONE.
                if((dirtyFlags & 0x680L) != 0) {

                    // read viewModel.isShowActivity.get() ? VISIBLE : GONE
                    viewModelIsShowActivityGetViewVISIBLEViewGONE = ((viewModelIsShowActivityGetSafeUnbox) ? (View.VISIBLE) : (View.GONE));
                }
            }
        }
        // isJoinActivity is only observed while isShowActivity is true
        if ((dirtyFlags & 0x4000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isJoinActivity
                    viewModelIsJoinActivity = viewModel.isJoinActivity;
                }
                updateRegistration(0, viewModelIsJoinActivity);


                if (viewModelIsJoinActivity != null) {
                    // read viewModel.isJoinActivity.get()
                    viewModelIsJoinActivityGet = viewModelIsJoinActivity.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isJoinActivity.get())
                viewModelIsJoinActivityGetSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsJoinActivityGet);
            // Branch bits for the join value: 0x1000 when true, 0x800 when false.
            if((dirtyFlags & 0x4000L) != 0) {
                if(viewModelIsJoinActivityGetSafeUnbox) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read viewModel.isJoinActivity.get() ? VISIBLE : GONE
                viewModelIsJoinActivityGetViewVISIBLEViewGONE = ((viewModelIsJoinActivityGetSafeUnbox) ? (View.VISIBLE) : (View.GONE));
        }

        // Traced cases: show true and join true give VISIBLE; show true with join false or null
        // gives GONE; show false gives GONE. In the last case the join local still holds its
        // initial 0 because its block did not run, but the ternary never picks it.
        if ((dirtyFlags & 0x681L) != 0) {

                // read viewModel.isShowActivity.get() ? (viewModel.isJoinActivity.get() ? VISIBLE : GONE) : GONE
                viewModelIsShowActivityGetViewModelIsJoinActivityGetViewVISIBLEViewGONEViewGONE = ((viewModelIsShowActivityGetSafeUnbox) ? (viewModelIsJoinActivityGetViewVISIBLEViewGONE) : (View.GONE));
        }

        // One-time setup, run only when 0x400 is set. It installs layout managers, line managers,
        // the 1.87 view ratio on mboundView1, and the two text watchers that connect the inverse
        // listeners. None of these read view-model values.
        if ((dirtyFlags & 0x400L) != 0) {

            // babyRecycler gets a horizontal linear manager with reverse layout false.
            // voiceRecycler, below, gets linear() with no arguments.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.babyRecycler, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear(androidx.recyclerview.widget.RecyclerView.HORIZONTAL, androidx.databinding.ViewDataBinding.safeUnbox(false)));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.babyRecycler, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
            com.drabelix.android.binding.view.ViewAdapter.setViewRatio(this.mboundView1, 1.87
            );
            // These watchers call the inverse listeners on text changes, and that is the only path
            // by which edits reach viewModel.instrucation and viewModel.title.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.title, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleandroidTextAttrChanged);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.voiceRecycler, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.voiceRecycler, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x708L) != 0) {

            // Uses the adapter from setAdapter. The voice list below takes its adapter from the
            // view model instead.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.babyRecycler, viewModelItemBabyBinding, viewModelObservableBabyList, adapter, ((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null), ((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null));
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // The checkBox's checked-change and five click handlers are rebound only when the
            // commands may have changed.
            me.goldze.mvvmhabit.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.checkBox, viewModelIsJionActivityCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.gameName, viewModelSelectedGameCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivUploadImage, viewModelChoosePictureCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelSubmitCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelBackCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelAddVoiceCommand, false);
        }
        if ((dirtyFlags & 0x681L) != 0) {

            // Visible only when isShowActivity and isJoinActivity are both true, as traced above.
            this.layGamesInfo.setVisibility(viewModelIsShowActivityGetViewModelIsJoinActivityGetViewVISIBLEViewGONEViewGONE);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.mboundView10.setVisibility(viewModelIsShowActivityGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // Submit view background from viewModel.submitColor, which is 0 when the field or its
            // value is null.
            com.drabelix.android.binding.view.ViewAdapter.setBackgroung(this.mboundView14, viewModelSubmitColorGetSafeUnbox);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Shows viewModel.imageUrl in mboundView2. A null view model or field passes null as
            // the url.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView2, viewModelImageUrlGet, com.drabelix.android.R.drawable.background_add_chengzhangjilu_img);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelInstrucationGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // Binds the voice list with the view model's own item adapter, so the list and its
            // adapter always come from the same view model.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.voiceRecycler, viewModelItemVoiceBinding, viewModelObservableVoiceList, viewModelItemVoiceAdapter, ((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null), ((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
