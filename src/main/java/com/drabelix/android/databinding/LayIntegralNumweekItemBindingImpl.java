/*
 * Keeps one day of a MyIntegralNumWeekItemViewModel in step with four views through a bit set of
 * dirty flags. Each of the three observable fields has its own flag: numweek, isCheckIn and
 * integral. There is also one flag for a replaced view model and one for a full refresh. Setters
 * and onFieldChange only set bits and request a rebind. executeBindings then takes and clears the
 * bits, reads just the fields whose flags are set, registers listeners on them with
 * updateRegistration and writes the results to the views.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;

/**
 * Binds one day of the sign-in week: the day label, a ticked or empty mark for the sign-in,
 * and the points for that day.
 */
public class LayIntegralNumweekItemBindingImpl extends LayIntegralNumweekItemBinding {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public LayIntegralNumweekItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers 4 views, indices 0 to 3, which the private constructor unpacks into the row, day
        // label, mark image and points label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayIntegralNumweekItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable fields can be watched, as local ids 0 (numweek), 1 (isCheckIn) and 2
        // (integral). These ids must match updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask (0x19, 0x1a and 0x1c), so the first pass after
                // construction, or any later call here, rewrites all three views.
                mDirtyFlags = 0x10L;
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
        // Only BR.viewModel is accepted, and other ids return false. An object that is not a
        // MyIntegralNumWeekItemViewModel fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.integral.MyIntegralNumWeekItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.integral.MyIntegralNumWeekItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks a new view model. It lies in all three masks, so every view is refreshed
            // from the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to the field registered under it in executeBindings. Unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNumweek((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCheckIn((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIntegral((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNumweek(androidx.databinding.ObservableField<java.lang.String> ViewModelNumweek, int fieldId) {
        // Only whole-object change notifications (BR._all) set a flag. A notification for a single
        // property id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCheckIn(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsCheckIn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIntegral(androidx.databinding.ObservableField<java.lang.String> ViewModelIntegral, int fieldId) {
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
        synchronized(this) {
            // The flags are copied and zeroed under the lock. Changes that arrive while the views
            // are being written then set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.main.my.integral.MyIntegralNumWeekItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelNumweek = null;
        java.lang.String viewModelNumweekGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsCheckIn = null;
        java.lang.Boolean viewModelIsCheckInGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelIntegral = null;
        java.lang.String viewModelIntegralGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsCheckInGet = false;
        int viewModelIsCheckInDrawableCheckboxSelectDrawableCheckboxNone = 0;

        // 0x1f covers all five flags. Example: setting integral notifies local id 2, which sets
        // 0x4. 0x4 & 0x1c is nonzero but 0x4 & 0x19 and 0x4 & 0x1a are zero, so only the points
        // text is read and written.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.numweek
                        viewModelNumweek = viewModel.numweek;
                    }
                    // This runs even when viewModelNumweek is null, so a listener on a previous
                    // view model's field is dropped.
                    updateRegistration(0, viewModelNumweek);

                    // With no view model or no field, the day label is given null text.
                    if (viewModelNumweek != null) {
                        // read viewModel.numweek.get()
                        viewModelNumweekGet = viewModelNumweek.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCheckIn
                        viewModelIsCheckIn = viewModel.isCheckIn;
                    }
                    updateRegistration(1, viewModelIsCheckIn);

                    // A null field or value leaves viewModelIsCheckInGet null. safeUnbox turns
                    // that into false, so the day shows checkbox_none.
                    if (viewModelIsCheckIn != null) {
                        // read viewModel.isCheckIn.get()
                        viewModelIsCheckInGet = viewModelIsCheckIn.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCheckIn.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsCheckInGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCheckInGet);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCheckIn.get()) ? com.drabelix.android.R.drawable.checkbox_select : com.drabelix.android.R.drawable.checkbox_none
                    viewModelIsCheckInDrawableCheckboxSelectDrawableCheckboxNone = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCheckInGet) ? com.drabelix.android.R.drawable.checkbox_select : com.drabelix.android.R.drawable.checkbox_none;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.integral
                        viewModelIntegral = viewModel.integral;
                    }
                    updateRegistration(2, viewModelIntegral);

                    if (viewModelIntegral != null) {
                        // read viewModel.integral.get()
                        viewModelIntegralGet = viewModelIntegral.get();
                    }
            }
        }
        // Writes use the same masks as the reads, so each view is touched only when its own value
        // was recomputed.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelNumweekGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1
            com.drabelix.android.binding.image.ViewAdapter.setImageSrc(this.mboundView2, viewModelIsCheckInDrawableCheckboxSelectDrawableCheckboxNone);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelIntegralGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.numweek
        flag 1 (0x2L): viewModel.isCheckIn
        flag 2 (0x4L): viewModel.integral
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
