/*
 * Keeps the views of fragment_painting_add in step with a TeacherAddProductionViewModel, in both
 * directions for the two text fields. setViewModel, invalidateAll and changes to the four observed
 * ObservableFields each set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * the flags under the lock and refreshes only the views whose bits are set. It re-registers the
 * observed fields on each pass, so replacing the view model moves observation to the new fields.
 * Text typed into the two EditTexts flows back into evaluate and title through inverse listeners,
 * which are installed only on the first full pass.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.ui.main.imagination.painting.addproduction.TeacherAddProductionViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentPaintingAddBindingImpl extends FragmentPaintingAddBinding  {

    /**
     * No included layouts, so mapBindings has no include sections to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id and placed in slots 9 to 19 of the
        // bindings array. Slots 0 to 8 are filled from the binding tags of the views that carry
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layProductionLevel, 9);
        sViewsWithIds.put(R.id.tv_production_level, 10);
        sViewsWithIds.put(R.id.lay_choose_course, 11);
        sViewsWithIds.put(R.id.tv_course_name, 12);
        sViewsWithIds.put(R.id.lay_choose_tags, 13);
        sViewsWithIds.put(R.id.tv_tag_names, 14);
        sViewsWithIds.put(R.id.divider_choose_tags, 15);
        sViewsWithIds.put(R.id.laySelectSchool, 16);
        sViewsWithIds.put(R.id.tv_select_school, 17);
        sViewsWithIds.put(R.id.lay_student, 18);
        sViewsWithIds.put(R.id.tv_student, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.EditText mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.evaluate.get()
            //         is viewModel.evaluate.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // viewModel.evaluate != null
            boolean viewModelEvaluateJavaLangObjectNull = false;
            // viewModel
            TeacherAddProductionViewModel viewModel = mViewModel;
            // viewModel.evaluate
            ObservableField<java.lang.String> viewModelEvaluate = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEvaluate = viewModel.evaluate;

                viewModelEvaluateJavaLangObjectNull = (viewModelEvaluate) != (null);
                if (viewModelEvaluateJavaLangObjectNull) {




                    // Setting the field notifies this binding through registration slot 0, which
                    // sets flag 0x1 and schedules a rebind of mboundView7 with the value just
                    // typed.
                    viewModelEvaluate.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path as the listener above, but it copies the title EditText into viewModel.title,
     * which is observed in slot 3 under flag 0x8.
     */
    private InverseBindingListener titleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.title.get()
            //         is viewModel.title.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(title);
            // viewModel.title
            ObservableField<java.lang.String> viewModelTitle = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            TeacherAddProductionViewModel viewModel = mViewModel;
            // viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;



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

    public FragmentPaintingAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 20-slot array using the view tags and the id table
        // above. The private constructor then hands each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPaintingAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed fields: evaluate, imagePath, submitColor and title. They
        // match registration slots 0 to 3 in executeBindings and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            );
        // Binding tags have served their purpose once mapping is done, so they are cleared.
        // setRootTag then marks root with this binding.
        this.btnAiAssist.setTag(null);
        this.ivUploadImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Requested last, once every field is assigned, so the first pass never sees an unset view
        // reference.
        invalidateAll();
    }

    /**
     * Sets only flag 0x20, replacing any other bits. Every mask tested in executeBindings includes
     * 0x20, so one pass refreshes all views and also installs the text watchers, which no other
     * flag does.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so pending work is judged by this binding's own
            // flags alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id other than BR.viewModel returns false, so generic callers can tell the variable does
     * not belong to this layout. A variable of another type makes the cast throw a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TeacherAddProductionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x10 is part of the 0x30 command mask and of the 0x31, 0x32, 0x34 and 0x38 field masks.
     * A new view model therefore re-reads everything except the text watchers.
     * notifyPropertyChanged lets observers of this binding react to the BR.viewModel change.
     */
    @Override
    public void setViewModel(@Nullable TeacherAddProductionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration. Returning true tells the base class
     * to schedule a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEvaluate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelImagePath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubmitColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the flag, which is what ObservableField.set sends.
     * Notifications with any other field id are ignored.
     */
    private boolean onChangeViewModelEvaluate(androidx.databinding.ObservableField<java.lang.String> ViewModelEvaluate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x2 drives the image reload of mboundView2.
     */
    private boolean onChangeViewModelImagePath(androidx.databinding.ObservableField<java.lang.String> ViewModelImagePath, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x4 drives the background of mboundView8.
     */
    private boolean onChangeViewModelSubmitColor(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSubmitColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x8 drives the text of title.
     */
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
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
        // The flags are copied and zeroed under the lock. A change that arrives while views are
        // being updated then sets fresh bits for the next pass instead of being cleared with this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEvaluateGet = null;
        java.lang.String viewModelImagePathGet = null;
        com.drabelix.android.ui.main.imagination.painting.addproduction.TeacherAddProductionViewModel viewModel = mViewModel;
        BindingCommand viewModelSubmitCommand = null;
        BindingCommand viewModelBackCommand = null;
        int viewModelSubmitColorGetValue = 0;
        java.lang.String viewModelTitleGet = null;
        BindingCommand viewModelAiAssistCommentCommand = null;
        BindingCommand viewModelChoosePictureCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEvaluate1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelImagePath = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSubmitColor1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;

        // 0x3f is the union of all six flags. Each block below reads only the view-model members
        // its mask covers.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The commands are plain fields, so they are re-read only on the first pass or when
            // the view model itself is replaced.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitCommand
                        viewModelSubmitCommand = viewModel.submitCommand;
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                        // read viewModel.choosePictureCommand
                        viewModelChoosePictureCommand = viewModel.choosePictureCommand;
                        // read viewModel.aiAssistCommentCommand
                        viewModelAiAssistCommentCommand = viewModel.aiAssistCommentCommand;
                    }
            }
            // For example, if only evaluate changed, dirtyFlags is 0x1. The 0x30 test fails and
            // the 0x31 test passes, so evaluate is re-read, and later only mboundView7's text is
            // set.
            if ((dirtyFlags & 0x31L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.evaluate
                        viewModelEvaluate1 = viewModel.evaluate;
                    }
                    // This runs even when viewModelEvaluate1 is null, so a previous view model's
                    // field stops being observed in slot 0.
                    updateRegistration(0, viewModelEvaluate1);


                    if (viewModelEvaluate1 != null) {
                        // read viewModel.evaluate.get()
                        viewModelEvaluateGet = viewModelEvaluate1.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.imagePath
                        viewModelImagePath = viewModel.imagePath;
                    }
                    updateRegistration(1, viewModelImagePath);


                    if (viewModelImagePath != null) {
                        // read viewModel.imagePath.get()
                        viewModelImagePathGet = viewModelImagePath.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.submitColor
                        viewModelSubmitColor1 = viewModel.submitColor;
                    }
                    updateRegistration(2, viewModelSubmitColor1);


                    if (viewModelSubmitColor1 != null) {
                        // read viewModel.submitColor.get()
                        viewModelSubmitColorGetValue = ViewDataBinding.safeUnbox(viewModelSubmitColor1.get());
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(3, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
        }
        // Runs on the first pass and whenever the view model is replaced. A null view model hands
        // null commands to all four views.
        if ((dirtyFlags & 0x30L) != 0) {

            ViewAdapter.onClickCommand(this.btnAiAssist, viewModelAiAssistCommentCommand, false);
            ViewAdapter.onClickCommand(this.ivUploadImage, viewModelChoosePictureCommand, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelBackCommand, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelSubmitCommand, false);
        }
        // Only the first pass reaches here. The fixed ratio of mboundView1 and the two text
        // watchers are set once, and the watchers feed the inverse listeners above.
        if ((dirtyFlags & 0x20L) != 0) {

            com.drabelix.android.binding.view.ViewAdapter.setViewRatio(this.mboundView1, 1.87d);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.title, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, titleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The drawable resource goes along with the path. The path is null here whenever the
            // view model or imagePath is null.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView2, viewModelImagePathGet, R.drawable.background_add_chengzhangjilu_img);
        }
        if ((dirtyFlags & 0x31L) != 0) {

             TextViewBindingAdapter.setText(this.mboundView7, viewModelEvaluateGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Runs when submitColor changes, when the view model is replaced, or on the first
            // pass.
            com.drabelix.android.binding.view.ViewAdapter.setBackgroung(this.mboundView8, viewModelSubmitColorGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.evaluate
        flag 1 (0x2L): viewModel.imagePath
        flag 2 (0x4L): viewModel.submitColor
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
