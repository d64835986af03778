/*
 * Binds one course-type row to a CourseTypeItemViewModel. The row background, image, name and age
 * description all come from the CourseSortingBean in the view model's bean field, and a click on
 * the row goes to itemClickCommand. setViewModel and the bean listener mark bits in mDirtyFlags
 * and ask for a rebind; executeBindings takes and clears those bits and updates the views. Bit 0x1
 * is the bean field, 0x2 the view model and 0x4 a full invalidate.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;
import com.drabelix.android.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class LayCourseTypeItemBindingImpl extends LayCourseTypeItemBinding  {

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
     * mapBindings collects the five tagged views, indexes 0 to 4, under root.
     */
    public LayCourseTypeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayCourseTypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is watched: the bean field, at local id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // Starts the first full bind without needing any change event.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks tested in executeBindings, 0x7 and 0x6, so every
                // view is rewritten.
                mDirtyFlags = 0x4L;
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
        // Any id other than BR.viewModel is not part of this layout and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.course.CourseTypeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.course.CourseTypeItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in both masks, so a new view model re-reads the click command and
            // re-registers on its bean field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.CourseSortingBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.CourseSortingBean> ViewModelBean, int fieldId) {
        // Only the BR._all notice that ObservableField sends from set() marks bit 0x1; other ids
        // are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock lets a change made during binding set new
        // bits and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String viewModelBeanGetName = null;
        int viewModelBeanIsSelectedGetBooleanTrueIdCourseTypeSelectedIdCourseTypeNormal = 0;
        java.lang.String viewModelBeanGetImage = null;
        com.drabelix.android.bean.CourseSortingBean viewModelBeanGet = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.CourseSortingBean> ViewModelBean = null;
        boolean viewModelBeanIsSelectedGet = false;
        java.lang.String viewModelBeanGetAgeDesc = null;
        BindingCommand viewModelItemClickCommand = null;
        com.drabelix.android.ui.main.course.CourseTypeItemViewModel viewModel = mViewModel;

        // The bean branch has no narrower test, so any dirty bit re-reads the bean and all four of
        // its properties.
        if ((dirtyFlags & 0x7L) != 0) {


            // The click command is re-read only for a new view model or a full invalidate; a bean
            // change alone leaves the click listener as it was.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.itemClickCommand
                        viewModelItemClickCommand = viewModel.itemClickCommand;
                    }
            }

                if (viewModel != null) {
                    // read viewModel.bean
                    ViewModelBean = viewModel.bean;
                }
                // Moves the listener to the current bean field, or drops it when there is none.
                updateRegistration(0, ViewModelBean);


                if (ViewModelBean != null) {
                    // read viewModel.bean.get()
                    viewModelBeanGet = ViewModelBean.get();
                }


                // With no view model, bean field or bean, name, ageDesc and image stay null and
                // isSelected stays false.
                if (viewModelBeanGet != null) {
                    // read viewModel.bean.get().name
                    viewModelBeanGetName = viewModelBeanGet.getName();
                    // read viewModel.bean.get().ageDesc
                    viewModelBeanGetAgeDesc = viewModelBeanGet.getAgeDesc();
                    // read viewModel.bean.get().isSelected
                    viewModelBeanIsSelectedGet = viewModelBeanGet.isSelected();
                    // read viewModel.bean.get().image
                    viewModelBeanGetImage = viewModelBeanGet.getImage();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelBeanIsSelectedGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.bean.get().isSelected ? @drawable/course_type_selected : @drawable/course_type_normal
                viewModelBeanIsSelectedGetBooleanTrueIdCourseTypeSelectedIdCourseTypeNormal = ((viewModelBeanIsSelectedGet) ? (R.drawable.course_type_selected) : (R.drawable.course_type_normal));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a bean with isSelected true gives R.drawable.course_type_selected; false or
            // a missing bean gives R.drawable.course_type_normal, passed as a resource id.
            com.drabelix.android.binding.view.ViewAdapter.setBackgroung(this.mboundView1, viewModelBeanIsSelectedGetBooleanTrueIdCourseTypeSelectedIdCourseTypeNormal);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView2, viewModelBeanGetImage, 0);
            // Name and age description go to separate text views, and null values are passed to
            // the text adapter as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBeanGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelBeanGetAgeDesc);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The same mboundView1 row gets both the background and the click command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelItemClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.bean.get().isSelected ? @drawable/course_type_selected : @drawable/course_type_normal
        flag 4 (0x10L): viewModel.bean.get().isSelected ? @drawable/course_type_selected : @drawable/course_type_normal
    flag mapping end*/
}
