/*
 * Only the history field is observed, as local id 0. Setting it marks bit 0x1, and the next
 * executeBindings rewrites the keyword text alone. The two commands are plain fields, reread only
 * when setViewModel sets bit 0x2 or invalidateAll sets 0x4. The keyword's TextView receives both
 * its text and the search command.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;

/**
 * Binds one search history entry: the keyword searches again on tap, the icon deletes it.
 */
public class LaySearchHistoryItemBindingImpl extends LaySearchHistoryItemBinding {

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
    /**
     * mboundView1 holds the keyword and its click; mboundView2 holds the delete icon.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public LaySearchHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LaySearchHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable, history, so a single local field slot.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0x4, which both masks contain, so the
                // first pass binds the text and both commands.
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
        // Any variable other than viewModel is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.imagination.search.SearchHistoryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.main.imagination.search.SearchHistoryItemViewModel ViewModel) {
        // The model is stored before bit 0x2 is set, so the scheduled pass reads the new commands
        // and moves the history listener to the new model's field.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHistory((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHistory(androidx.databinding.ObservableField<java.lang.String> ViewModelHistory, int fieldId) {
        // Only BR._all, which ObservableField.set reports, marks the text dirty.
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
        synchronized(this) {
            // Swapping the bits out under the lock means a history change made during binding sets
            // a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.main.imagination.search.SearchHistoryItemViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelDeleteHistoryCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelHistoryCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHistory = null;
        java.lang.String viewModelHistoryGet = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // After history.set alone, dirtyFlags is 0x1, so this block is skipped and the click
            // listeners stay as they were.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deleteHistoryCommand
                        viewModelDeleteHistoryCommand = viewModel.deleteHistoryCommand;
                        // read viewModel.historyCommand
                        viewModelHistoryCommand = viewModel.historyCommand;
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.history
                        viewModelHistory = viewModel.history;
                    }
                    // Passing a null field still releases any listener kept on an earlier model's
                    // history.
                    updateRegistration(0, viewModelHistory);

                    if (viewModelHistory != null) {
                        // read viewModel.history.get()
                        viewModelHistoryGet = viewModelHistory.get();
                    }
            }
        }
        // Both commands are set together, under the same mask as their read, so they always come
        // from the same model.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelHistoryCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelDeleteHistoryCommand, false);
        }
        // A null model, field or value reaches setText as null and clears the keyword.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelHistoryGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.history
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
