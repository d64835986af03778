/*
 * Shows a baby's avatar and nickname, draws a yellow border around the avatar when the item is
 * selected, and wires a click command on the row. Changes are tracked in mDirtyFlags. setViewModel
 * and the listeners on the isSelected and bean observables set bits there and ask for a rebind.
 * executeBindings later takes and clears the bits and updates only the views whose bits are set.
 * updateRegistration inside executeBindings keeps the listeners attached to whichever observable
 * fields the current model holds.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class LayMyBabyItemBindingImpl extends LayMyBabyItemBinding {

    /**
     * Both tables are null: the layout has no included layouts and no id-only views to map, so
     * mapBindings collects just the three bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LayMyBabyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three is the size of the bindings array; slots 0 to 2 hold the root LinearLayout, the
        // ImageView and the TextView cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayMyBabyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match the two observables watched through onFieldChange: id 0 for
        // isSelected and id 1 for bean.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is contained in all three masks used by executeBindings (0xc, 0xd, 0xe), so
            // a full invalidation refreshes the click command, the border, and the avatar and
            // nickname at once.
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
        // 7: id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.course.watch.addproduction.MyBabyItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.course.watch.addproduction.MyBabyItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 also lies in 0xc, 0xd and 0xe, so swapping the model, or setting null,
            // reruns every group and re-registers listeners on the new model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.BabyBean>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField.set notifies with BR._all, so only that id marks bit 0x1; any other id is
     * ignored and reports no change.
     */
    private boolean onChangeViewModelIsSelected(androidx.databinding.ObservableField<java.lang.Integer> ViewModelIsSelected, int fieldId) {
        // 0: change of the whole field
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.BabyBean> ViewModelBean, int fieldId) {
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
        // Flags are copied and zeroed under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBeanAvatar = null;
        java.lang.String viewModelBeanBabyNickname = null;
        android.graphics.drawable.Drawable viewModelIsSelectedBorder = null;
        com.drabelix.android.ui.main.course.watch.addproduction.MyBabyItemViewModel viewModel = mViewModel;
        int viewModelIsSelectedGetInteger0 = 0;
        com.drabelix.android.bean.BabyBean viewModelBeanGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelClickBabyCommand = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.BabyBean> viewModelBean = null;
        java.lang.Integer viewModelIsSelectedGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelIsSelected = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc covers only the model bit and the full-invalidation bit, because the click
            // command is read straight from the model and is not observable.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.clickBabyCommand
                        viewModelClickBabyCommand = viewModel.clickBabyCommand;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isSelected
                        viewModelIsSelected = viewModel.isSelected;
                    }
                    // Attaches listener id 0 to the current isSelected field and drops the one on
                    // any previous field; with a null field nothing stays registered.
                    updateRegistration(0, viewModelIsSelected);


                    if (viewModelIsSelected != null) {
                        // read ViewModel.isSelected.get()
                        viewModelIsSelectedGet = viewModelIsSelected.get();
                    }


                    // read safeUnbox(ViewModel.isSelected.get())
                    viewModelIsSelectedGetInteger0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedGet);

                // Only a value of exactly 1 gives the yellow border. With isSelected holding 1 the
                // drawable is loaded, while 0, 2, a null value or a null model (safeUnbox turns
                // null into 0) set the background to null.
                viewModelIsSelectedBorder = ((viewModelIsSelectedGetInteger0) == (1)) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.shape_head_boder_yellow)) : (null);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    updateRegistration(1, viewModelBean);


                    if (viewModelBean != null) {
                        // read ViewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }


                    // With a null bean, avatar and nickname stay null, and the adapters below
                    // receive null values.
                    if (viewModelBeanGet != null) {
                        // read ViewModel.bean.get().avatar
                        viewModelBeanAvatar = viewModelBeanGet.getAvatar();
                        // read ViewModel.bean.get().babyNickname
                        viewModelBeanBabyNickname = viewModelBeanGet.getBabyNickname();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelClickBabyCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, viewModelIsSelectedBorder);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.drabelix.android.binding.image.ViewAdapter.setImageUriCircle(this.mboundView1, viewModelBeanAvatar, R.drawable.icon_head, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBeanBabyNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): viewModel.bean
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
