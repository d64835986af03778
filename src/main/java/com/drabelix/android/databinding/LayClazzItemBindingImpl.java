/*
 * Keeps the class card views in step with a ClazzItemViewModel. Its clazzBean, currentPrice and
 * learnButton fields are observed in slots 0 to 2. Each change, a new model or invalidateAll sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings snapshots the bits and, group by
 * group, reads the clazzType data, the price text, the button text and the click command. It then
 * writes them into the views, hiding optional labels whose value is empty or not positive.
 */
package com.drabelix.android.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter;

public class LayClazzItemBindingImpl extends LayClazzItemBinding {

    /**
     * Lists views that have an id but no binding expression. mapBindings puts lay_price in slot 10
     * and lay_tag in slot 11, so the base class can expose them as layPrice and layTag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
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
     * Bits are 0x1 for clazzBean, 0x2 for currentPrice, 0x4 for learnButton, 0x8 for model
     * replaced and 0x10 for full refresh. The constructor's invalidateAll replaces the all-ones
     * start value with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Twelve slots, 0 to 11, hold the ten bound views plus the two id-only layouts.
     */
    public LayClazzItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayClazzItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are reserved. The casts take ivCover from slot 2, tvTitle from 4,
        // tvApply from 5 and tvLearnCount from 9.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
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
        setRootTag(root);
        // Triggers the first pass, so labels start hidden or shown according to the current,
        // possibly null, model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every group mask (0x19, 0x18, 0x1a, 0x1c), so assigning it alone
                // refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit from a change or an invalidation is still
            // unbound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the viewModel variable. The cast throws if a value of another type
        // arrives under that id.
        boolean variableSet = true;
        // 7 is the id of the "viewModel" variable
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.learn.ClazzItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which every group mask includes, so all fields are re-read and the three
     * listeners move to the new model's fields. With null, the listeners are unregistered, the
     * title, price and button texts are blanked and the optional labels are hidden.
     */
    public void setViewModel(@Nullable com.drabelix.android.ui.main.learn.ClazzItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order is clazzBean 0, currentPrice 1 and learnButton 2, matching the
        // updateRegistration calls. Other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClazzBean((androidx.databinding.ObservableField<com.drabelix.android.bean.ClazzBean>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLearnButton((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelClazzBean(androidx.databinding.ObservableField<com.drabelix.android.bean.ClazzBean> ViewModelClazzBean, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentPrice, int fieldId) {
        // Only a whole-object notification marks price bit 0x2. Other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLearnButton(androidx.databinding.ObservableField<java.lang.String> ViewModelLearnButton, int fieldId) {
        // The button text follows the same rule with bit 0x4.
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
        int viewModelClazzBeanClazzTypeBookingCnt = 0;
        java.lang.String viewModelLearnButtonGet = null;
        int viewModelClazzBeanClazzTypeClassHour = 0;
        com.drabelix.android.bean.ClazzBean viewModelClazzBeanGet = null;
        int viewModelClazzBeanClazzTypeLessonGoneViewGONEViewVISIBLE = 0;
        java.lang.String viewModelClazzBeanClazzTypeTitle = null;
        com.drabelix.android.bean.ClazzBean viewModelClazzBeanClazzType = null;
        java.lang.String viewModelClazzBeanClazzTypeCurriculumName = null;
        boolean viewModelClazzBeanClazzTypeLessonGone = false;
        java.lang.String viewModelClazzBeanClazzTypeLessonMboundView7AndroidStringLessonViewModelClazzBeanClazzTypeClassHour = null;
        java.lang.String viewModelClazzBeanClazzTypeImageBig = null;
        boolean viewModelClazzBeanClazzTypeCurriculumNameIsEmpty = false;
        java.lang.String viewModelClazzBeanClazzTypeAgeName = null;
        int mboundView6Visibility = 0;
        com.drabelix.android.ui.main.learn.ClazzItemViewModel viewModel = mViewModel;
        java.lang.String viewModelCurrentPriceGet = null;
        boolean viewModelClazzBeanClazzTypeAgeNameIsEmpty = false;
        int viewModelClazzBeanClazzTypeAgeNameIsEmptyViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<com.drabelix.android.bean.ClazzBean> viewModelClazzBean = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentPrice = null;
        BindingCommand viewModelItemClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLearnButton = null;

        // Takes and zeroes the flags atomically, so a field change during this pass is kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1fL) != 0) {

                // The clazzBean group runs on 0x19 (0x1, 0x8 and 0x10). A price or button change
                // alone skips these reads and leaves the cover and labels unchanged.
                if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.clazzBean
                        viewModelClazzBean = viewModel.clazzBean;
                    }
                    // Points the slot-0 listener at the current clazzBean field, or removes it
                    // when there is none.
                    updateRegistration(0, viewModelClazzBean);


                    if (viewModelClazzBean != null) {
                        // read viewModel.clazzBean.get()
                        viewModelClazzBeanGet = viewModelClazzBean.get();
                    }


                    if (viewModelClazzBeanGet != null) {
                        // read viewModel.clazzBean.get().clazzType
                        viewModelClazzBeanClazzType = viewModelClazzBeanGet.getClazzType();
                    }


                    // When any link in viewModel.clazzBean.get().clazzType is null, every value
                    // keeps its default: null strings and zero counts.
                    if (viewModelClazzBeanClazzType != null) {
                        // read viewModel.clazzBean.get().clazzType.imageBig
                        viewModelClazzBeanClazzTypeImageBig = viewModelClazzBeanClazzType.getImageBig();
                        // read viewModel.clazzBean.get().clazzType.bookingCnt
                        viewModelClazzBeanClazzTypeBookingCnt = viewModelClazzBeanClazzType.getBookingCnt();
                        // read viewModel.clazzBean.get().clazzType.curriculumName
                        viewModelClazzBeanClazzTypeCurriculumName = viewModelClazzBeanClazzType.getCurriculumName();
                        // read viewModel.clazzBean.get().clazzType.title
                        viewModelClazzBeanClazzTypeTitle = viewModelClazzBeanClazzType.getTitle();
                        // read viewModel.clazzBean.get().clazzType.classHour
                        viewModelClazzBeanClazzTypeClassHour = viewModelClazzBeanClazzType.getClassHour();
                        // read viewModel.clazzBean.get().clazzType.ageName
                        viewModelClazzBeanClazzTypeAgeName = viewModelClazzBeanClazzType.getAgeName();
                    }

                    // read TextUtils.isEmpty(viewModel.clazzBean.get().clazzType.curriculumName)
                    viewModelClazzBeanClazzTypeCurriculumNameIsEmpty = TextUtils.isEmpty(viewModelClazzBeanClazzTypeCurriculumName);
                    // read @string/lesson,viewModel.clazzBean.get().clazzType.classHour
                    viewModelClazzBeanClazzTypeLessonMboundView7AndroidStringLessonViewModelClazzBeanClazzTypeClassHour = mboundView7.getResources().getString(com.drabelix.android.R.string.lesson, Integer.valueOf(viewModelClazzBeanClazzTypeClassHour));
                    // read viewModel.clazzBean.get().clazzType.classHour <= 0
                    viewModelClazzBeanClazzTypeLessonGone = viewModelClazzBeanClazzTypeClassHour <= 0;
                    // read TextUtils.isEmpty(viewModel.clazzBean.get().clazzType.ageName)
                    viewModelClazzBeanClazzTypeAgeNameIsEmpty = TextUtils.isEmpty(viewModelClazzBeanClazzTypeAgeName);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelClazzBeanClazzTypeCurriculumNameIsEmpty) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelClazzBeanClazzTypeLessonGone) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelClazzBeanClazzTypeAgeNameIsEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read TextUtils.isEmpty(viewModel.clazzBean.get().clazzType.curriculumName) ? View.GONE : View.VISIBLE
                    mboundView6Visibility = ((viewModelClazzBeanClazzTypeCurriculumNameIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.clazzBean.get().clazzType.classHour <= 0 ? View.GONE : View.VISIBLE
                    viewModelClazzBeanClazzTypeLessonGoneViewGONEViewVISIBLE = ((viewModelClazzBeanClazzTypeLessonGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read TextUtils.isEmpty(viewModel.clazzBean.get().clazzType.ageName) ? View.GONE : View.VISIBLE
                    viewModelClazzBeanClazzTypeAgeNameIsEmptyViewGONEViewVISIBLE = ((viewModelClazzBeanClazzTypeAgeNameIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                // The item click command is not observable. It is re-read only on a new model or a
                // full refresh (0x18).
                if ((dirtyFlags & 0x18L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.itemClickCommand
                        viewModelItemClickCommand = viewModel.itemClickCommand;
                    }
                }
                // Price group 0x1a covers its own bit 0x2, a new model or a full refresh. Slot 1
                // then follows the current currentPrice field.
                if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.currentPrice
                        viewModelCurrentPrice = viewModel.currentPrice;
                    }
                    updateRegistration(1, viewModelCurrentPrice);


                    if (viewModelCurrentPrice != null) {
                        // read viewModel.currentPrice.get()
                        viewModelCurrentPriceGet = viewModelCurrentPrice.get();
                    }
                }
                // Button group 0x1c works the same way for learnButton in slot 2.
                if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.learnButton
                        viewModelLearnButton = viewModel.learnButton;
                    }
                    updateRegistration(2, viewModelLearnButton);


                    if (viewModelLearnButton != null) {
                        // read viewModel.learnButton.get()
                        viewModelLearnButtonGet = viewModelLearnButton.get();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // Loads clazzType's large image URL into the cover. A missing clazzType passes a null
            // URL.
            ViewAdapter.setImageUri(this.ivCover, viewModelClazzBeanClazzTypeImageBig, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelClazzBeanClazzTypeCurriculumName);
            // Curriculum label is GONE when curriculumName is null or empty and VISIBLE otherwise.
            // Its text is set either way.
            this.mboundView6.setVisibility(mboundView6Visibility);
            // The lesson label is R.string.lesson formatted with classHour, so 12 goes in as the
            // format argument. With classHour 0 or negative, including a null clazzType, the label
            // is GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelClazzBeanClazzTypeLessonMboundView7AndroidStringLessonViewModelClazzBeanClazzTypeClassHour);
            this.mboundView7.setVisibility(viewModelClazzBeanClazzTypeLessonGoneViewGONEViewVISIBLE);
            // Age label is GONE when ageName is null or empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelClazzBeanClazzTypeAgeName);
            this.mboundView8.setVisibility(viewModelClazzBeanClazzTypeAgeNameIsEmptyViewGONEViewVISIBLE);
            // Booking text is the count followed by the bookingCount string, so 35 yields "35"
            // plus that string. With no clazzType it starts with "0" and stays visible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLearnCount, viewModelClazzBeanClazzTypeBookingCnt + this.tvLearnCount.getResources().getString(com.drabelix.android.R.string.bookingCount));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelClazzBeanClazzTypeTitle);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Click handling sits on the RelativeLayout at slot 1, not on the root.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelItemClickCommand, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Price text comes straight from currentPrice.get(). A null value or a null model
            // blanks it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCurrentPriceGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // tvApply shows learnButton.get() and is refreshed only under mask 0x1c.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApply, viewModelLearnButtonGet);
        }
    }
}
