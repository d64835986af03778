/*
 * Wires the student-list layout into its binding. It finds seven id-tagged views in one
 * mapBindings pass and passes them, cast to their widget types, to the parent constructor. The
 * layout has no binding expressions and registers no observable fields. A view model set through
 * setViewModel is therefore only kept for getViewModel and never pushed into a view. invalidateAll
 * and executeBindings only raise and clear the locked dirty flags that hasPendingBindings reads.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class FragmentMyStudentsStudentListBindingImpl extends FragmentMyStudentsStudentListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indices in the bindings array, and the constructor reads them back by
        // the same numbers. For example, bindings[5] is the dialog text and bindings[6] is the
        // side bar, while slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ibtn_back, 1);
        sViewsWithIds.put(R.id.tv_edit_title, 2);
        sViewsWithIds.put(R.id.tv_add_student, 3);
        sViewsWithIds.put(R.id.lv, 4);
        sViewsWithIds.put(R.id.textViewDialog, 5);
        sViewsWithIds.put(R.id.siderbar, 6);
        sViewsWithIds.put(R.id.tv_null, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMyStudentsStudentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root at 0 and the seven mapped ids at 1 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMyStudentsStudentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ListView) bindings[4]
            , (com.drabelix.android.widget.SideBar) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding with a pending rebind, so hasPendingBindings reports true until
        // executeBindings clears the flags.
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
            setViewModel((com.drabelix.android.ui.main.my.mystudents.MyStudentsStudentListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.mystudents.MyStudentsStudentListViewModel ViewModel) {
        // Only stores the reference. No dirty flag is set and no rebind is requested, since
        // executeBindings reads nothing from the view model.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
