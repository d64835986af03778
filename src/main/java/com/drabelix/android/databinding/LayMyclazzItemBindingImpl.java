/*
 * Binds one class-list row to a MyClazzItemViewModel: a title and a cover image from the bean, two
 * count texts, an animation image whose visibility depends on the bean's distinguish and status
 * values, and a click command on the inner RelativeLayout. Changes arrive in two ways: through
 * setViewModel, or through the three observable fields the view model exposes. Each sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes the bits under the lock, re-reads
 * only the values whose bits are set, and pushes them into the matching views. Bits 0x20 to 0x100
 * are never stored; they are added to the local copy during one pass to record which comparison
 * branch was taken.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class LayMyclazzItemBindingImpl extends LayMyclazzItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are found by id and put in the given slots, 7
        // and 8 of the nine-slot array, so the base constructor receives them even though nothing
        // here writes to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_cover, 7);
        sViewsWithIds.put(R.id.lay_tatus, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public LayMyclazzItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills nine slots: the root at 0, the views
        // that executeBindings updates at 1 to 6, and the two id-only views at 7 and 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayMyclazzItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields that can be watched, matching the local field ids 0
        // to 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings has already located these views through their tags, so the tags are reset to
        // null and left free for other use.
        this.ivAnimation.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvCourseProgress.setTag(null);
        this.tvCourseStatus.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, with nulls and defaults if no
        // view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x10 is part of every group mask in
                // executeBindings (0x1f, 0x19, 0x1a, 0x1c, 0x18). It also replaces the all-ones
                // starting value of mDirtyFlags.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending exactly when some stored dirty bit is still set; there are no included
        // bindings to ask as well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id changes nothing and returns false, so the
        // caller can tell the variable does not belong to this layout. A value of the wrong type
        // fails at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.mycourse.clazz.MyClazzItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.mycourse.clazz.MyClazzItemViewModel ViewModel) {
        // Bit 0x8 is in all four group masks, so a new view model makes executeBindings re-read
        // every member and move each field listener onto the new view model's fields.
        // notifyPropertyChanged tells observers of this binding's viewModel property.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 updataCount, 1 clazzBean, 2
        // learningCount. Returning true lets the library schedule a rebind; unknown ids report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUpdataCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelClazzBean((androidx.databinding.ObservableField<com.drabelix.android.bean.MyLearnBean>) object, fieldId);
            case 2 :
                return onChangeViewModelLearningCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUpdataCount(androidx.databinding.ObservableField<java.lang.String> ViewModelUpdataCount, int fieldId) {
        // ObservableField.set notifies with BR._all, so only that id marks the field dirty; any
        // other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClazzBean(androidx.databinding.ObservableField<com.drabelix.android.bean.MyLearnBean> ViewModelClazzBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLearningCount(androidx.databinding.ObservableField<java.lang.String> ViewModelLearningCount, int fieldId) {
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
        // The bits are copied and cleared together under the lock. A change that arrives while the
        // views are being written sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUpdataCountGet = null;
        com.drabelix.android.ui.main.my.mycourse.clazz.MyClazzItemViewModel viewModel = mViewModel;
        java.lang.String viewModelClazzBeanGetImage = null;
        com.drabelix.android.bean.MyLearnBean viewModelClazzBeanGet = null;
        int viewModelClazzBeanGetDistinguish = 0;
        boolean viewModelClazzBeanGetDistinguish1 = false;
        int viewModelClazzBeanGetStatus = 0;
        boolean viewModelClazzBeanGetStatus1 = false;
        int viewModelClazzBeanGetStatus1ViewVISIBLEViewGONE = 0;
        int viewModelClazzBeanGetDistinguish1ViewVISIBLEViewGONE = 0;
        java.lang.String viewModelLearningCountGet = null;
        java.lang.String viewModelClazzBeanGetTitle = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.MyLearnBean> viewModelClazzBean = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUpdataCount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLearningCount = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClickCommand = null;

        // 0x1f is the union of the five stored bits; when none is set, every read is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 = updataCount (0x1) | view model (0x8) | full refresh (0x10). Example: if only
            // clazzBean changed, dirtyFlags is 0x2, and 0x2 & 0x19 is 0, so tvCourseStatus keeps
            // its old text.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.updataCount
                    viewModelUpdataCount = viewModel.updataCount;
                }
                // Registering again on each pass keeps the listener on whichever field the current
                // view model holds. With no view model, null is passed and the listener on the
                // previous field is dropped.
                updateRegistration(0, viewModelUpdataCount);


                if (viewModelUpdataCount != null) {
                    // read viewModel.updataCount.get()
                    viewModelUpdataCountGet = viewModelUpdataCount.get();
                }
            }
            // 0x1a = clazzBean | view model | full refresh. A missing bean leaves image and title
            // null and distinguish 0.
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.clazzBean
                    viewModelClazzBean = viewModel.clazzBean;
                }
                updateRegistration(1, viewModelClazzBean);


                if (viewModelClazzBean != null) {
                    // read viewModel.clazzBean.get()
                    viewModelClazzBeanGet = viewModelClazzBean.get();
                }


                if (viewModelClazzBeanGet != null) {
                    // read viewModel.clazzBean.get().image
                    viewModelClazzBeanGetImage = viewModelClazzBeanGet.getImage();
                    // read viewModel.clazzBean.get().title
                    viewModelClazzBeanGetTitle = viewModelClazzBeanGet.getTitle();
                    // read viewModel.clazzBean.get().getDistinguish()
                    viewModelClazzBeanGetDistinguish = viewModelClazzBeanGet.getDistinguish();
                }


                // read viewModel.clazzBean.get().getDistinguish() == 1
                viewModelClazzBeanGetDistinguish1 = (viewModelClazzBeanGetDistinguish == 1);
            // The result of distinguish == 1 is stored in the local copy as 0x100 (true) or 0x80
            // (false); 0x100 then gates the status read below.
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelClazzBeanGetDistinguish1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            }
            // 0x1c = learningCount | view model | full refresh; this group feeds tvCourseProgress.
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.learningCount
                    viewModelLearningCount = viewModel.learningCount;
                }
                updateRegistration(2, viewModelLearningCount);


                if (viewModelLearningCount != null) {
                    // read viewModel.learningCount.get()
                    viewModelLearningCountGet = viewModelLearningCount.get();
                }
            }
            // itemClickCommand is a plain field with no listener, so only a new view model or a
            // full refresh (0x18) re-reads it.
            if ((dirtyFlags & 0x18L) != 0) {

                if(viewModel != null) {
                    // read viewModel.itemClickCommand
                    viewModelItemClickCommand = viewModel.itemClickCommand;
                }
            }
        }
        // Status is read only when distinguish is 1, the only case where its result reaches a
        // view. Otherwise the status visibility keeps its default of 0 and is not used.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModelClazzBeanGet != null) {
                    // read viewModel.clazzBean.get().getStatus()
                    viewModelClazzBeanGetStatus = viewModelClazzBeanGet.getStatus();
                }


                // read viewModel.clazzBean.get().getStatus() == 1
                viewModelClazzBeanGetStatus1 = (viewModelClazzBeanGetStatus == 1);
            if((dirtyFlags & 0x100L) != 0) {
                if(viewModelClazzBeanGetStatus1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.clazzBean.get().getStatus() == 1 ? View.VISIBLE : View.GONE
                viewModelClazzBeanGetStatus1ViewVISIBLEViewGONE = ((viewModelClazzBeanGetStatus1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: distinguish 1 with status 1 gives VISIBLE; distinguish 1 with status 0 gives
        // GONE; distinguish 2 gives GONE without reading status.
        if ((dirtyFlags & 0x1aL) != 0) {

                // read viewModel.clazzBean.get().getDistinguish() == 1 ? (status visibility) : View.GONE
                viewModelClazzBeanGetDistinguish1ViewVISIBLEViewGONE = ((viewModelClazzBeanGetDistinguish1) ? (viewModelClazzBeanGetStatus1ViewVISIBLEViewGONE) : (android.view.View.GONE));
        }
        // Views tied to clazzBean are written only under its mask, so a change to a count does not
        // reload the image.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.ivAnimation.setVisibility(viewModelClazzBeanGetDistinguish1ViewVISIBLEViewGONE);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView2, viewModelClazzBeanGetImage, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelClazzBeanGetTitle);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelItemClickCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseProgress, viewModelLearningCountGet);
        }
        // tvCourseStatus shows updataCount. Both count texts receive null when their field or the
        // view model is missing.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseStatus, viewModelUpdataCountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.updataCount
        flag 1 (0x2L): viewModel.clazzBean
        flag 2 (0x4L): viewModel.learningCount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.clazzBean.get().status == 1 is false
        flag 6 (0x40L): viewModel.clazzBean.get().status == 1 is true
        flag 7 (0x80L): viewModel.clazzBean.get().distinguish == 1 is false
        flag 8 (0x100L): viewModel.clazzBean.get().distinguish == 1 is true
    flag mapping end*/
}
