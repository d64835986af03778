/*
 * Connects the my-students campus layout to its binding. The constructor walks the inflated view
 * tree once through mapBindings, hands the back button, title text and list view to the parent
 * class, and marks the binding dirty so a rebind is scheduled. No view reads the view model, so
 * setViewModel only stores it, and executeBindings does nothing except clear the dirty flags. The
 * dirty flags are the only mutable state here, and every read or write of them locks this
 * instance.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class FragmentMyStudentsCampusBindingImpl extends FragmentMyStudentsCampusBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array that mapBindings returns. Slot 0 is
        // kept for the root layout, so 4 slots are requested: the root plus these three ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ibtn_back, 1);
        sViewsWithIds.put(R.id.tv_campus_title, 2);
        sViewsWithIds.put(R.id.lv, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMyStudentsCampusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMyStudentsCampusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ListView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout's binding tag from the root once it has been mapped. setRootTag then
        // stores this binding on the root view, so the binding can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.mystudents.MyStudentsCampusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.mystudents.MyStudentsCampusViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the field initializer runs before the constructor body, and
     * the constructor's invalidateAll then replaces the value with 0x2 before the first rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
