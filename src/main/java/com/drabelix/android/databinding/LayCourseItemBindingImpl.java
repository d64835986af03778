/*
 * Binds one course list row to a CourseItemViewModel, turning its observable bean, price and
 * button text into view texts, an image, three visibilities and a click command. Changes come in
 * through setViewModel or through onFieldChange from the three ObservableFields registered in
 * slots 0 to 2. Each one sets a bit in mDirtyFlags under the object lock and asks for a rebind.
 * executeBindings later takes and clears that mask, re-reads only the inputs whose group mask
 * overlaps it, and then updates the matching views. invalidateAll stores 0x10, which every group
 * mask contains, so the constructor's call writes each view once.
 */
package com.drabelix.android.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;
import com.drabelix.android.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter;

/**
 * The superclass constructor receives six views from the bindings array, and ivCover, tvApply,
 * tvLearnCount and tvTitle are inherited fields; the mboundView fields below hold the other views
 * this class writes or clears itself.
 */
public class LayCourseItemBindingImpl extends LayCourseItemBinding {

    /**
     * There are no included layouts, so mapBindings has no includes to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids lay_price and lay_tag to slots 10 and 11 of the bindings array; mapBindings
     * fills slots 0 to 9 from the views' binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lay_price, 10);
        sViewsWithIds.put(R.id.lay_tag, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * Collects the twelve bound views (slots 0 to 11) from the inflated tree and hands them to the
     * private constructor.
     */
    public LayCourseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayCourseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching the registration ids 0, 1 and 2 used
        // by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // The lookup tags are cleared once each view is stored in its field.
        this.ivCover.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvApply.setTag(null);
        this.tvLearnCount.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view, then forces a first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: earlier bits, including the all-ones start value, are
                // replaced by 0x10 alone. That is enough because every group mask in
                // executeBindings contains 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter, listener or invalidation until executeBindings copies
            // and zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id leaves the binding unchanged and
        // reports false.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.course.CourseItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.course.CourseItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every group mask (0x19, 0x18, 0x1a, 0x1c), so a new view model
            // re-reads all inputs and re-registers its three ObservableFields in place of the old
            // ones.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of the @Bindable viewModel property, then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for bean, 1 for currentPrice, 2
        // for learnButton. A true result means the change set a dirty bit and needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.ClazzBean>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLearnButton((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.ClazzBean> ViewModelBean, int fieldId) {
        // Only a whole-object change (BR._all, which is what ObservableField.set reports) marks
        // the bean dirty; other field ids are ignored. Bit 0x1 falls only in the 0x19 group, so
        // the price, the button text and the click command are left alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentPrice, int fieldId) {
        // Bit 0x2 lies only in the 0x1a group, so a price change rewrites just mboundView3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLearnButton(androidx.databinding.ObservableField<java.lang.String> ViewModelLearnButton, int fieldId) {
        // Bit 0x4 lies only in the 0x1c group, so only tvApply's text is rewritten.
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
        // The mask is copied and zeroed inside the lock, so a change that lands while views are
        // being updated sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults apply when the view model, a field or the bean is null: texts become null,
        // counts 0 and flags false. Those defaults later hide all three optional views, as traced
        // below.
        java.lang.String viewModelBeanBookingCntJavaLangStringResourcesGetStringRBookingBookingCount = null;
        boolean viewModelBeanAgeNameEmpty = false;
        java.lang.String viewModelBeanCurriculumNameJavaLangStringCurriculumName = null;
        java.lang.String viewModelCurrentPriceJavaLangStringEmpty = null;
        java.lang.String stringViewLessonTextViewTvLessonCount = null;
        java.lang.String viewModelBeanAgeNameJavaLangStringAgeName = null;
        boolean viewModelBeanLessonInvisible = false;
        int viewModelBeanLessonInvisibleViewGONEViewVISIBLE = 0;
        com.drabelix.android.ui.main.course.CourseItemViewModel viewModel = mViewModel;
        java.lang.String viewModelBeanJavaLangStringTitle = null;
        int viewModelBeanClassHour = 0;
        int viewModelBeanBookingCnt = 0;
        com.drabelix.android.bean.ClazzBean viewModelBeanGet = null;
        java.lang.String viewModelBeanImageBigJavaLangStringImageBig = null;
        int viewModelBeanCurriculumNameViewGONEViewVISIBLE = 0;
        java.lang.String viewModelLearnButtonJavaLangStringEmpty = null;
        int viewModelBeanAgeNameViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<com.drabelix.android.bean.ClazzBean> viewModelBean = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentPrice = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLearnButton = null;
        boolean viewModelBeanCurriculumNameJavaLangStringEmpty = false;
        BindingCommand viewModelItemClickCommand = null;

        // 0x1f covers bits 0 to 4, the bits the setters and listeners use; the higher bits are
        // only added to the local copy below.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The bean group runs when the bean field changed (0x1), when the view model changed
            // (0x8) or on invalidation (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    // Re-points observable slot 0 at the current bean field, so later set() calls
                    // reach onChangeViewModelBean; a null field leaves the slot without a source.
                    updateRegistration(0, viewModelBean);


                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }


                    // With the bean present, its six values are copied. The learn count text is
                    // bookingCnt followed directly by the bookingCount string: 12 gives "12" plus
                    // that string, and a missing bean still gives "0" plus it.
                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().title
                        viewModelBeanJavaLangStringTitle = viewModelBeanGet.getTitle();
                        // read viewModel.bean.get().bookingCnt
                        viewModelBeanBookingCnt = viewModelBeanGet.getBookingCnt();
                        // read viewModel.bean.get().ageName
                        viewModelBeanAgeNameJavaLangStringAgeName = viewModelBeanGet.getAgeName();
                        // read viewModel.bean.get().curriculumName
                        viewModelBeanCurriculumNameJavaLangStringCurriculumName = viewModelBeanGet.getCurriculumName();
                        // read viewModel.bean.get().imageBig
                        viewModelBeanImageBigJavaLangStringImageBig = viewModelBeanGet.getImageBig();
                        // read viewModel.bean.get().classHour
                        viewModelBeanClassHour = viewModelBeanGet.getClassHour();
                    }


                    // read viewModel.bean.get().bookingCnt + R.string.bookingCount
                    viewModelBeanBookingCntJavaLangStringResourcesGetStringRBookingBookingCount = (viewModelBeanBookingCnt) + (tvLearnCount.getResources().getString(R.string.bookingCount));


                    // read viewModel.bean.get().ageName.empty
                    viewModelBeanAgeNameEmpty = TextUtils.isEmpty(viewModelBeanAgeNameJavaLangStringAgeName);
                    // The branch bits 0x400/0x200 (and 0x100/0x80 and 0x40/0x20 below) go only
                    // into the local dirtyFlags. The repeated 0x19 test always holds inside this
                    // block.
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelBeanAgeNameEmpty) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read viewModel.bean.get().curriculumName.empty
                    viewModelBeanCurriculumNameJavaLangStringEmpty = TextUtils.isEmpty(viewModelBeanCurriculumNameJavaLangStringCurriculumName);
                    // TextUtils.isEmpty treats null and "" alike, so a curriculumName of either
                    // kind hides mboundView6.
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelBeanCurriculumNameJavaLangStringEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read viewModel.bean.get().classHour <= 0
                    viewModelBeanLessonInvisible = (viewModelBeanClassHour) <= (0);
                    // A classHour of 0 or below hides the lesson text: 0 or -1 give GONE and 3
                    // gives VISIBLE. The lesson string is still formatted with the value either
                    // way.
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelBeanLessonInvisible) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read R.string.lesson
                    stringViewLessonTextViewTvLessonCount = mboundView7.getResources().getString(R.string.lesson, viewModelBeanClassHour);
                // Turns the three empty or non-positive tests into GONE or VISIBLE for the setters
                // after the read phase.
                if((dirtyFlags & 0x19L) != 0) {
                        // read viewModel.bean.get().ageName.empty ? View.GONE : View.VISIBLE
                        viewModelBeanAgeNameViewGONEViewVISIBLE = ((viewModelBeanAgeNameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read viewModel.bean.get().curriculumName.empty ? View.GONE : View.VISIBLE
                        viewModelBeanCurriculumNameViewGONEViewVISIBLE = ((viewModelBeanCurriculumNameJavaLangStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read viewModel.bean.get().classHour <= 0 ? View.GONE : View.VISIBLE
                        viewModelBeanLessonInvisibleViewGONEViewVISIBLE = ((viewModelBeanLessonInvisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }


            // itemClickCommand is a plain field with no registration, so it is only re-read on a
            // new view model or on invalidation (0x18).
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.itemClickCommand
                        viewModelItemClickCommand = viewModel.itemClickCommand;
                    }
            }


            // The price group 0x1a runs on a price field change, a new view model or invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentPrice
                        viewModelCurrentPrice = viewModel.currentPrice;
                    }
                    // Slot 1 follows the current price field; a null price field or view model
                    // leaves mboundView3 with null text.
                    updateRegistration(1, viewModelCurrentPrice);


                    if (viewModelCurrentPrice != null) {
                        // read viewModel.currentPrice.get()
                        viewModelCurrentPriceJavaLangStringEmpty = viewModelCurrentPrice.get();
                    }
            }


            // The button text group 0x1c is fed by bit 0x4, 0x8 or 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.learnButton
                        viewModelLearnButton = viewModel.learnButton;
                    }
                    // Slot 2 follows learnButton, so its set() calls reach
                    // onChangeViewModelLearnButton.
                    updateRegistration(2, viewModelLearnButton);


                    if (viewModelLearnButton != null) {
                        // read viewModel.learnButton.get()
                        viewModelLearnButtonJavaLangStringEmpty = viewModelLearnButton.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            ViewAdapter.setImageUri(this.ivCover, viewModelBeanImageBigJavaLangStringImageBig, 0);
            // Along with the ivCover image load above, each text is written before its visibility:
            // mboundView6 gets curriculumName, mboundView7 the formatted lesson count and
            // mboundView8 ageName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelBeanCurriculumNameJavaLangStringCurriculumName);
            this.mboundView6.setVisibility(viewModelBeanCurriculumNameViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, stringViewLessonTextViewTvLessonCount);
            this.mboundView7.setVisibility(viewModelBeanLessonInvisibleViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelBeanAgeNameJavaLangStringAgeName);
            this.mboundView8.setVisibility(viewModelBeanAgeNameViewGONEViewVISIBLE);
            // This code sets only the text of tvLearnCount and tvTitle, never their visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLearnCount, viewModelBeanBookingCntJavaLangStringResourcesGetStringRBookingBookingCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelBeanJavaLangStringTitle);
        }
        // Attaches the click command to the RelativeLayout in slot 1; when the view model is null,
        // the command passed is null.
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelItemClickCommand, false);
        }
        // Writes the current price string into mboundView3.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCurrentPriceJavaLangStringEmpty);
        }
        // Writes learnButton's string into tvApply.
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApply, viewModelLearnButtonJavaLangStringEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean
        flag 1 (0x2L): viewModel.currentPrice
        flag 2 (0x4L): viewModel.learnButton
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.bean.get().classHour <= 0 ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.bean.get().classHour <= 0 ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.bean.get().curriculumName.empty ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.bean.get().curriculumName.empty ? View.GONE : View.VISIBLE
        flag 9 (0x200L): viewModel.bean.get().ageName.empty ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.bean.get().ageName.empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
