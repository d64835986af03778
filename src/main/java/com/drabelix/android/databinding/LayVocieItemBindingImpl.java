/*
 * Binds a voice item layout to a VoiceItemViewModel and shows the duration of the view model's
 * bean as text in tvLength. A bitmask in mDirtyFlags records what changed. setViewModel,
 * field-change callbacks from the observed bean and invalidateAll each set a bit and ask for a
 * rebind. executeBindings later reads and clears the mask, re-registers the observable and pushes
 * the text. The constructor must call invalidateAll so that the first pass fills the view.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class LayVocieItemBindingImpl extends LayVocieItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get fixed slots in the bindings array:
        // iv_voice at index 2 and iv_anim at index 3. The root is slot 0 and tvLength, which
        // carries a binding expression, is slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_voice, 2);
        sViewsWithIds.put(R.id.iv_anim, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayVocieItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indexes 0 through 3, the highest index used here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayVocieItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is viewModel.bean, which matches
        // the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags are cleared once the views have been mapped into fields.
        this.mboundView0.setTag(null);
        this.tvLength.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x4, which belongs to no variable, is enough because
                // executeBindings recomputes everything whenever any bit of 0x7 is set. It also
                // replaces the all-ones starting value of the mask.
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
        // 7 is the generated id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.course.watch.addproduction.VoiceItemViewModel) variable);
        }
        else {
            // Ids this layout does not declare return false, so the caller can tell the variable
            // was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.course.watch.addproduction.VoiceItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: after a finished pass the mask is 0, and this call makes it 0x2. Because
            // 0x2 & 0x7 is nonzero, the next pass rereads the bean and its duration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is ever registered, so any other id falls through and returns
                // false.
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.VoiceBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.VoiceBean> ViewModelBean, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == BR._all) {
            // Only a whole-observable change sets bit 0x1; notifications for single field ids of
            // the bean return false and cause no rebind.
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
        synchronized(this) {
            // Copying and clearing the mask under the lock means that changes arriving while
            // binding runs set new bits and lead to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBeanDurationJavaLangString = null;
        com.drabelix.android.ui.main.course.watch.addproduction.VoiceItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<com.drabelix.android.bean.VoiceBean> viewModelBean = null;
        com.drabelix.android.bean.VoiceBean viewModelBeanGet = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.bean;
                }
                // This runs even when the bean is null, so the listener on a previously observed
                // field is dropped when the view model or its bean goes away.
                updateRegistration(0, viewModelBean);


                if (viewModelBean != null) {
                    // read viewModel.bean.get()
                    viewModelBeanGet = viewModelBean.get();
                }


                // When the view model, bean or duration is null, the String.valueOf call below
                // turns that null into the literal text null, and tvLength shows that text.
                if (viewModelBeanGet != null) {
                    // read viewModel.bean.get().duration
                    viewModelBeanDurationJavaLangString = viewModelBeanGet.getDuration();
                }
            // read String.valueOf(viewModel.bean.get().duration)
            viewModelBeanDurationJavaLangString = java.lang.String.valueOf(viewModelBeanDurationJavaLangString);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both checks use the same 0x7 mask, so the text is set only in a pass that has just
            // recomputed it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLength, viewModelBeanDurationJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
