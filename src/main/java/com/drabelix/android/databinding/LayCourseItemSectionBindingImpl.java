/*
 * Binds one course-section list row to an ItemSectionViewModel: the row's click command, a rounded
 * image and a title from the view model's bean, a text view's visibility from tryWatchVis, and the
 * title colour from isSelected. Changes arrive through setViewModel or through listeners on the
 * three observable fields. Each change sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, reads only the values whose bits are set, and
 * writes only the views that depend on them. Bits 0 to 4 of the flag mapping at the end of the
 * class drive all of this work.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;
import com.drabelix.android.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class LayCourseItemSectionBindingImpl extends LayCourseItemSectionBinding  {

    /**
     * Both are null: the layout has no included layouts and no views reached only by id, so all
     * five bound views are found through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings collects the five tagged views, indexes 0 to 4, under root and hands them to the
     * private constructor.
     */
    public LayCourseItemSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayCourseItemSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding listens to, matching local ids 0
        // to 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit and schedules the first bind, so every view gets a value
        // without waiting for any change event.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is needed, because every mask tested in executeBindings (0x18,
                // 0x19, 0x1a, 0x1c) includes it, so every value is recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel belongs to this layout; any other id returns false so the caller knows
        // it was not applied.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.course.watch.ItemSectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.course.watch.ItemSectionViewModel ViewModel) {
        // The field is stored before the dirty bit is set, so the next executeBindings reads the
        // new object.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks the whole view model as changed. Every mask in executeBindings
            // includes 0x8, so all three fields are re-read and re-registered on the new object.
            mDirtyFlags |= 0x8L;
        }
        // mViewModel is @Bindable, so observers of this binding learn of the new view model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration calls: 0 is isSelected, 1 is tryWatchVis and
        // 2 is bean. Unknown ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTryWatchVis((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.CourseSectionItemBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // ObservableField reports set() as BR._all. Only that id marks isSelected (bit 0x1) dirty,
        // and returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTryWatchVis(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTryWatchVis, int fieldId) {
        // Same pattern for tryWatchVis, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.CourseSectionItemBean> ViewModelBean, int fieldId) {
        // Same pattern for bean, using bit 0x4; a new bean refreshes both the image and the title.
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
        // The bits are copied and cleared under the lock, so a change that lands during binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String viewModelBeanGetTitle = null;
        java.lang.String viewModelBeanGetImageBig = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSelected = null;
        java.lang.Integer viewModelTryWatchVisGet = null;
        BindingCommand viewModelItemClickCommand = null;
        com.drabelix.android.bean.CourseSectionItemBean viewModelBeanGet = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.CourseSectionItemBean> ViewModelBean = null;
        int AndroidxDatabindingViewDataBindingSafeUnboxViewModelTryWatchVisGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetColorAppYellowColor22 = 0;
        androidx.databinding.ObservableField<java.lang.Integer> ViewModelTryWatchVis = null;
        java.lang.Boolean viewModelIsSelectedGet = null;
        com.drabelix.android.ui.main.course.watch.ItemSectionViewModel viewModel = mViewModel;

        // 0x1f covers bits 0 to 4; if none is set, nothing is read and the apply steps below also
        // find no matching bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 means a new view model or invalidate-all. The click command is a plain field,
            // so it is re-read only when the view model itself may have changed.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.itemClickCommand
                        viewModelItemClickCommand = viewModel.itemClickCommand;
                    }
            }
            // Example: if only isSelected changed, dirtyFlags is 0x1. Then 0x1 & 0x19 is nonzero,
            // while 0x18, 0x1a and 0x1c all give 0, so only the title colour is recomputed and
            // reapplied.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelected
                        ViewModelIsSelected = viewModel.isSelected;
                    }
                    // Registration moves the listener to the current field object, or drops it
                    // when the view model or field is null, so changes on a replaced view model no
                    // longer reach this binding.
                    updateRegistration(0, ViewModelIsSelected);


                    // safeUnbox turns a null value into false, so with no view model or no value
                    // the colour falls back to color_222222 instead of app_yellow.
                    if (ViewModelIsSelected != null) {
                        // read viewModel.isSelected.get()
                        viewModelIsSelectedGet = ViewModelIsSelected.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelected.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedGet);
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelected.get()) ? @color/app_yellow : @color/color_222222
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetColorAppYellowColor22 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGet) ? (getColorFromResource(mboundView4, R.color.app_yellow)) : (getColorFromResource(mboundView4, R.color.color_222222)));
            }
            // safeUnbox of a null Integer gives 0, which is View.VISIBLE, so a missing tryWatchVis
            // value leaves the view shown.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tryWatchVis
                        ViewModelTryWatchVis = viewModel.tryWatchVis;
                    }
                    updateRegistration(1, ViewModelTryWatchVis);


                    if (ViewModelTryWatchVis != null) {
                        // read viewModel.tryWatchVis.get()
                        viewModelTryWatchVisGet = ViewModelTryWatchVis.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tryWatchVis.get())
                    AndroidxDatabindingViewDataBindingSafeUnboxViewModelTryWatchVisGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTryWatchVisGet);
            }
            // The bean, its title and its imageBig stay null when the view model, the field or the
            // bean is null, and those nulls are passed on to the image and text adapters.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bean
                        ViewModelBean = viewModel.bean;
                    }
                    updateRegistration(2, ViewModelBean);


                    if (ViewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = ViewModelBean.get();
                    }


                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().title
                        viewModelBeanGetTitle = viewModelBeanGet.getTitle();
                        // read viewModel.bean.get().imageBig
                        viewModelBeanGetImageBig = viewModelBeanGet.getImageBig();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // The command is rebound only for a new view model or a full invalidate; with no view
            // model, a null command is passed.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelItemClickCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Image and title are written in the same step because both come from the same bean
            // snapshot.
            com.drabelix.android.binding.image.ViewAdapter.setImageUriRound(this.mboundView2, viewModelBeanGetImageBig, 0, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelBeanGetTitle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The integer is used directly as a View visibility constant, so tryWatchVis is
            // expected to hold VISIBLE, INVISIBLE or GONE.
            this.mboundView3.setVisibility(AndroidxDatabindingViewDataBindingSafeUnboxViewModelTryWatchVisGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The colour int was resolved above from mboundView4's resources.
            this.mboundView4.setTextColor(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetColorAppYellowColor22);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): viewModel.tryWatchVis
        flag 2 (0x4L): viewModel.bean
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isSelected.get() ? @color/app_yellow : @color/color_222222
        flag 6 (0x40L): viewModel.isSelected.get() ? @color/app_yellow : @color/color_222222
    flag mapping end*/
}
