/*
 * Binds a course-detail layout's views to a CourseDetailViewModel, filling in texts, prices, an
 * image, visibilities and click commands. Changes are recorded as bits in mDirtyFlags:
 * setViewModel sets 0x40, invalidateAll sets 0x80, and each observed ObservableField sets its own
 * low bit through onFieldChange. executeBindings takes and clears those bits under the lock, reads
 * only the view-model values the bits call for, and re-registers observers on the fields it reads.
 * It then writes only to the views whose masks match. Every field mask also contains 0x40 and
 * 0x80, so swapping the view model refreshes all views except the ratio setting, which runs only
 * on full invalidation.
 */
package com.drabelix.android.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.ClazzBean;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentCourseDetailBindingImpl extends FragmentCourseDetailBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id rather than by binding tag, each given a fixed slot in the bindings
        // array. The slots 17 to 21 must match the indices the private constructor casts, or the
        // wrong view would be cast and the cast would fail.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 17);
        sViewsWithIds.put(R.id.collapsingToolbarLacyout, 18);
        sViewsWithIds.put(R.id.main3_toolbar, 19);
        sViewsWithIds.put(R.id.progressBar, 20);
        sViewsWithIds.put(R.id.webview, 21);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * The number in each mboundViewN name is the bindings-array slot that the constructor takes
     * the view from.
     */
    private final RelativeLayout mboundView1;
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final LinearLayout mboundView12;
    private final TextView mboundView13;
    private final TextView mboundView15;
    private final LinearLayout mboundView16;
    private final ImageView mboundView2;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;

    /**
     * The array size of 22 covers slots 0 to 21, and 21 is the highest index used, by the webview.
     */
    public FragmentCourseDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding can watch, matching registration
        // ids 0 to 5 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[17]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.webkit.WebView) bindings[21]
            );
        // Clearing the tags that mapBindings used to find each view leaves them free for other use
        // once the views are held in fields.
        this.ivBack.setTag(null);
        this.ivShare.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.primaryPrice.setTag(null);
        this.title.setTag(null);
        // Ties this binding to the root view so the library can look it up from that view later.
        setRootTag(root);
        // Schedules the first pass, which binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: any earlier bits are replaced by 0x80, and since
                // 0x80 is in every mask, the next pass runs every branch anyway.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still set. This binding holds no child bindings, so nothing
        // else needs checking.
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
        // Only the viewModel variable is accepted; any other id returns false so the caller can
        // tell it was ignored. A value of the wrong type for viewModel throws ClassCastException
        // at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.course.detail.CourseDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.course.detail.CourseDetailViewModel ViewModel) {
        // Null is allowed: executeBindings then reads no view-model values, and the views get the
        // default nulls and zeros.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings: 0 for bean, 1 to
        // 4 for the four visibility fields, and 5 for learnText. Returning true asks the library
        // for a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((ObservableField<ClazzBean>) object, fieldId);
            case 1 :
                return onChangeViewModelLearnBtnVisibility((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelLayBuyVisibility((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelOriginalPriceVisibility((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelTryBtnVisibility((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelLearnText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField.set reports its change with fieldId BR._all, so only that id marks the bean
     * bit (0x1); other ids are ignored and cause no rebind.
     */
    private boolean onChangeViewModelBean(ObservableField<ClazzBean> ViewModelBean, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Like the handler above, but marks 0x2. Each handler below uses the next bit up (0x4, 0x8,
     * 0x10, 0x20), matching the order in onFieldChange.
     */
    private boolean onChangeViewModelLearnBtnVisibility(ObservableField<Integer> ViewModelLearnBtnVisibility, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLayBuyVisibility(ObservableField<Integer> ViewModelLayBuyVisibility, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelOriginalPriceVisibility(ObservableField<Integer> ViewModelOriginalPriceVisibility, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTryBtnVisibility(ObservableField<Integer> ViewModelTryBtnVisibility, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLearnText(ObservableField<String> ViewModelLearnText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change that arrives while this
        // method runs sets fresh bits and triggers another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.main.course.detail.CourseDetailViewModel viewModel = mViewModel;
        // These defaults are what reach the views when the view model, a field or the bean is
        // null. For example, with no bean the booking count shows 0 and the class hour of 0 hides
        // the lesson text.
        String viewModelLearnTextGet = null;
        int viewModelLearnBtnVisibilityInt = 0;
        String viewModelBeanImageBig = null;
        String viewModelBeanPrice = null;
        boolean viewModelBeanAgeNameIsEmpty = false;
        BindingCommand viewModelTryWatchCommand = null;
        String viewModelBeanTitle = null;
        ObservableField<Integer> viewModelLearnBtnVisibility = null;
        BindingCommand viewModelLearnClazzCommand = null;
        BindingCommand viewModelBuyClazzCommand = null;
        int viewModelBeanBookingCnt = 0;
        int viewModelLayBuyVisibilityInt = 0;
        ObservableField<Integer> viewModelLayBuyVisibility = null;
        String bookingCountText = null;
        BindingCommand viewModelShareCommand = null;
        ObservableField<ClazzBean> viewModelBean = null;
        double viewModelBeanPrimaryPrice = 0.0;
        int viewModelTryBtnVisibilityInt = 0;
        ObservableField<Integer> viewModelTryBtnVisibility = null;
        BindingCommand viewModelBackCommand = null;
        String viewModelBeanCurriculumName = null;
        int viewModelOriginalPriceVisibilityInt = 0;
        String viewModelBeanAgeName = null;
        ObservableField<String> viewModelLearnText = null;
        String classHourText = null;
        ObservableField<Integer> viewModelOriginalPriceVisibility = null;
        boolean viewModelBeanCurriculumNameIsEmpty = false;
        String primaryPriceText = null;
        int classHourVisibility = 0;
        boolean viewModelBeanClassHourNotPositive = false;
        String priceText = null;
        ClazzBean viewModelBeanGet = null;
        int viewModelBeanClassHour = 0;
        int ageNameVisibility = 0;
        int curriculumNameVisibility = 0;

        // 0xff covers the eight state bits 0x1 to 0x80. Bits from 0x100 up are set only on the
        // local copy further down.
        if ((dirtyFlags & 0xffL) != 0) {

            // The commands are plain fields, not observables, so they are re-read only when the
            // view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.shareCommand
                        viewModelShareCommand = viewModel.shareCommand;
                        // read ViewModel.tryWatchCommand
                        viewModelTryWatchCommand = viewModel.tryWatchCommand;
                        // read ViewModel.buyClazzCommand
                        viewModelBuyClazzCommand = viewModel.buyClazzCommand;
                        // read ViewModel.learnClazzCommand
                        viewModelLearnClazzCommand = viewModel.learnClazzCommand;
                        // read ViewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    // Moves the listener from any earlier bean field to the current one, or drops
                    // it when that field is null. A later bean.set() then reaches onFieldChange
                    // case 0. This runs even when viewModel is null so that the old field stops
                    // being watched.
                    updateRegistration(0, viewModelBean);


                    if (viewModelBean != null) {
                        // read ViewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }

                    if (viewModelBeanGet != null) {
                        // read ViewModel.bean.get().bookingCnt
                        viewModelBeanBookingCnt = viewModelBeanGet.getBookingCnt();
                        // read ViewModel.bean.get().primaryPrice
                        viewModelBeanPrimaryPrice = viewModelBeanGet.getPrimaryPrice();
                        // read ViewModel.bean.get().ageName
                        viewModelBeanAgeName = viewModelBeanGet.getAgeName();
                        // read ViewModel.bean.get().curriculumName
                        viewModelBeanCurriculumName = viewModelBeanGet.getCurriculumName();
                        // read ViewModel.bean.get().title
                        viewModelBeanTitle = viewModelBeanGet.getTitle();
                        // read ViewModel.bean.get().price
                        viewModelBeanPrice = viewModelBeanGet.getPrice();
                        // read ViewModel.bean.get().imageBig
                        viewModelBeanImageBig = viewModelBeanGet.getImageBig();
                        // read ViewModel.bean.get().classHour
                        viewModelBeanClassHour = viewModelBeanGet.getClassHour();
                    }

                    // Count first, then the resource text. A bookingCnt of 12 yields "12" followed
                    // by R.string.bookingCount.
                    bookingCountText = viewModelBeanBookingCnt + mboundView10.getResources().getString(R.string.bookingCount);
                    // Resource prefix followed by the double as Java prints it, so a primaryPrice
                    // of 99 becomes the prefix plus "99.0".
                    primaryPriceText = primaryPrice.getResources().getString(R.string.chinesMoney) + viewModelBeanPrimaryPrice;
                    viewModelBeanAgeNameIsEmpty = TextUtils.isEmpty(viewModelBeanAgeName);
                    viewModelBeanCurriculumNameIsEmpty = TextUtils.isEmpty(viewModelBeanCurriculumName);
                    priceText = mboundView13.getResources().getString(R.string.chinesMoney) + viewModelBeanPrice;
                    viewModelBeanClassHourNotPositive = viewModelBeanClassHour <= 0;
                    // classHour fills the format argument of R.string.lesson. With a value of 8
                    // the string is formatted with 8, and the visibility below decides whether it
                    // shows.
                    classHourText = mboundView8.getResources().getString(R.string.lesson, viewModelBeanClassHour);

                    // these bits only record which branch was taken
                    if (viewModelBeanAgeNameIsEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                    if (viewModelBeanCurriculumNameIsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                    if (viewModelBeanClassHourNotPositive) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }

                    // TextUtils.isEmpty treats both null and "" as empty, so a missing age name or
                    // curriculum name hides its view. A class hour of zero or less hides the
                    // lesson text.
                    ageNameVisibility = viewModelBeanAgeNameIsEmpty ? View.GONE : View.VISIBLE;
                    curriculumNameVisibility = viewModelBeanCurriculumNameIsEmpty ? View.GONE : View.VISIBLE;
                    classHourVisibility = viewModelBeanClassHourNotPositive ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.learnBtnVisibility
                        viewModelLearnBtnVisibility = viewModel.learnBtnVisibility;
                    }
                    // Re-points registration slot 1 at the current field. safeUnbox turns a null
                    // field or null value into 0, which is View.VISIBLE, so the view shows when
                    // the field is absent.
                    updateRegistration(1, viewModelLearnBtnVisibility);


                    // read ViewModel.learnBtnVisibility.get()
                    viewModelLearnBtnVisibilityInt = ViewDataBinding.safeUnbox(viewModelLearnBtnVisibility != null ? viewModelLearnBtnVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.layBuyVisibility
                        viewModelLayBuyVisibility = viewModel.layBuyVisibility;
                    }
                    // Slot 2 works the same way: a missing layBuyVisibility value leaves
                    // mboundView12 visible.
                    updateRegistration(2, viewModelLayBuyVisibility);


                    // read ViewModel.layBuyVisibility.get()
                    viewModelLayBuyVisibilityInt = ViewDataBinding.safeUnbox(viewModelLayBuyVisibility != null ? viewModelLayBuyVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.originalPriceVisibility
                        viewModelOriginalPriceVisibility = viewModel.originalPriceVisibility;
                    }
                    // Slot 3 works the same way for the originalPriceVisibility field, which
                    // controls primaryPrice.
                    updateRegistration(3, viewModelOriginalPriceVisibility);


                    // read ViewModel.originalPriceVisibility.get()
                    viewModelOriginalPriceVisibilityInt = ViewDataBinding.safeUnbox(viewModelOriginalPriceVisibility != null ? viewModelOriginalPriceVisibility.get() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.tryBtnVisibility
                        viewModelTryBtnVisibility = viewModel.tryBtnVisibility;
                    }
                    // Slot 4 works the same way for tryBtnVisibility, which controls mboundView15.
                    updateRegistration(4, viewModelTryBtnVisibility);


                    // read ViewModel.tryBtnVisibility.get()
                    viewModelTryBtnVisibilityInt = ViewDataBinding.safeUnbox(viewModelTryBtnVisibility != null ? viewModelTryBtnVisibility.get() : null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.learnText
                        viewModelLearnText = viewModel.learnText;
                    }
                    updateRegistration(5, viewModelLearnText);


                    // A null learnText field leaves viewModelLearnTextGet null, and the button
                    // text is then set to null.
                    if (viewModelLearnText != null) {
                        // read ViewModel.learnText.get()
                        viewModelLearnTextGet = viewModelLearnText.get();
                    }
            }
        }
        // With no view model, each view is passed a null command.
        if ((dirtyFlags & 0xc0L) != 0) {

            ViewAdapter.onClickCommand(this.ivBack, viewModelBackCommand, false);
            ViewAdapter.onClickCommand(this.ivShare, viewModelShareCommand, false);
            ViewAdapter.onClickCommand(this.mboundView11, viewModelLearnClazzCommand, false);
            ViewAdapter.onClickCommand(this.mboundView15, viewModelTryWatchCommand, false);
            ViewAdapter.onClickCommand(this.mboundView16, viewModelBuyClazzCommand, false);
        }
        // Only full invalidation sets 0x80. The ratio does not depend on the view model, so
        // replacing the view model does not reapply it.
        if ((dirtyFlags & 0x80L) != 0) {

            com.drabelix.android.binding.view.ViewAdapter.setViewRatio(this.mboundView1, 1.74);
        }
        // The bean title goes to both mboundView6 and the title field.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, bookingCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, priceText);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView2, viewModelBeanImageBig, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelBeanTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelBeanCurriculumName);
            this.mboundView7.setVisibility(curriculumNameVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, classHourText);
            this.mboundView8.setVisibility(classHourVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelBeanAgeName);
            this.mboundView9.setVisibility(ageNameVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryPrice, primaryPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelBeanTitle);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // mboundView11 is driven by three bits: 0xe0 for its text, 0xc2 for its visibility,
            // and 0xc0 for learnClazzCommand.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelLearnTextGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView11.setVisibility(viewModelLearnBtnVisibilityInt);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mboundView12.setVisibility(viewModelLayBuyVisibilityInt);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.mboundView15.setVisibility(viewModelTryBtnVisibilityInt);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // primaryPrice takes its visibility from originalPriceVisibility, while its text comes
            // from the bean block above.
            this.primaryPrice.setVisibility(viewModelOriginalPriceVisibilityInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean
        flag 1 (0x2L): viewModel.learnBtnVisibility
        flag 2 (0x4L): viewModel.layBuyVisibility
        flag 3 (0x8L): viewModel.originalPriceVisibility
        flag 4 (0x10L): viewModel.tryBtnVisibility
        flag 5 (0x20L): viewModel.learnText
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.bean.getClassHour() > 0
        flag 9 (0x200L): viewModel.bean.getClassHour() <= 0
        flag 10 (0x400L): !TextUtils.isEmpty(viewModel.bean.getCurriculumName())
        flag 11 (0x800L): TextUtils.isEmpty(viewModel.bean.getCurriculumName())
        flag 12 (0x1000L): !TextUtils.isEmpty(viewModel.bean.getAgeName())
        flag 13 (0x2000L): TextUtils.isEmpty(viewModel.bean.getAgeName())
    flag mapping end*/
}
