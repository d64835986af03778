/*
 * Keeps the four views of one get-course row in step with a GetCourseItemViewModel through a bit
 * set of dirty flags. Setters and field-change callbacks only set bits and request a rebind.
 * executeBindings later takes and clears the bits, reads only the view-model parts whose bits are
 * set, and writes them into the views. updateRegistration ties the bean and isSelected observable
 * fields to local ids 0 and 1, so their changes return through onFieldChange. The constructor ends
 * with invalidateAll so that the first pass binds every view.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;

/**
 * Binds one course of the get-course dialog: cover, title and a selected mark; a tap selects
 * it.
 */
public class LayGetcourseItemBindingImpl extends LayGetcourseItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public LayGetcourseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into an array of 4 entries. The private
        // constructor unpacks them by index, 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayGetcourseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields this binding can watch. It matches local ids 0
        // (bean) and 1 (isSelected), which are used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once each view is held in a field, its layout tag is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone falls inside every mask in executeBindings
                // (0xc, 0xd and 0xe), so one pass refreshes the click command, cover, title and
                // mark.
                mDirtyFlags = 0x8L;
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
        // Only BR.viewModel is accepted, and any other id returns false without changing anything.
        // An object of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.dialog.getcourse.GetCourseItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.dialog.getcourse.GetCourseItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the view model itself as replaced. It lies in all three masks, so a new
            // view model rebinds every view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each case matches the local id under which executeBindings registered that
                // field. Ids without a case return false.
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.ClazzBean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.ClazzBean> ViewModelBean, int fieldId) {
        // Only whole-object change notifications (BR._all) mark the bean dirty. A notification for
        // a single property id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A change that arrives while the
            // views are being written then sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.dialog.getcourse.GetCourseItemViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSelectedCommand = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.ClazzBean> viewModelBean = null;
        com.drabelix.android.bean.ClazzBean viewModelBeanGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsSelected = null;
        java.lang.Boolean viewModelIsSelectedGet = null;
        java.lang.String viewModelBeanImageBig = null;
        java.lang.String viewModelBeanTitle = null;
        int viewModelIsSelectedDrawableRadiobtnSelectDrawableRadiobtnNone = 0;

        // 0xf covers every flag, so when none is set nothing is read. Example: a change to
        // isSelected alone sets 0x2. That bit matches only 0xe, so only the mark image is
        // recomputed and the bean is not read.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedCommand
                        viewModelSelectedCommand = viewModel.selectedCommand;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    // This runs even when viewModelBean is null, so a listener on a previous view
                    // model's field is dropped and the new field is watched.
                    updateRegistration(0, viewModelBean);

                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }

                    // With no view model or no bean value, the cover URI and title stay null and
                    // are written to the views as null below.
                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().getImageBig()
                        viewModelBeanImageBig = viewModelBeanGet.getImageBig();
                        // read viewModel.bean.get().getTitle()
                        viewModelBeanTitle = viewModelBeanGet.getTitle();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelected
                        viewModelIsSelected = viewModel.isSelected;
                    }
                    updateRegistration(1, viewModelIsSelected);

                    // A null field or value leaves viewModelIsSelectedGet null. safeUnbox below
                    // turns that into false, so the row shows radiobtn_none.
                    if (viewModelIsSelected != null) {
                        // read viewModel.isSelected.get()
                        viewModelIsSelectedGet = viewModelIsSelected.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelected.get()) ? com.drabelix.android.R.drawable.radiobtn_select : com.drabelix.android.R.drawable.radiobtn_none
                    viewModelIsSelectedDrawableRadiobtnSelectDrawableRadiobtnNone = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedGet) ? com.drabelix.android.R.drawable.radiobtn_select : com.drabelix.android.R.drawable.radiobtn_none;
            }
        }
        // Writes are gated by the same masks as the reads, so a view is only touched when the
        // value it shows was recomputed in this pass.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelSelectedCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView1, viewModelBeanImageBig, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBeanTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1
            com.drabelix.android.binding.image.ViewAdapter.setImageSrc(this.mboundView3, viewModelIsSelectedDrawableRadiobtnSelectDrawableRadiobtnNone);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean
        flag 1 (0x2L): viewModel.isSelected
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
