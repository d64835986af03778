/*
 * Keeps the article screen's title text and its back and share click commands in step with an
 * ArtDetailViewModel and the ObservableField bean inside it. Three dirty bits record what changed:
 * 0x1 when the bean field notifies, 0x2 when a new view model is set, and 0x4 for a full
 * invalidate. executeBindings reads these bits once under the lock and re-applies only the parts
 * they touch. The bean field is the one observed slot, and it is re-registered on every pass so
 * listening follows whichever field the current view model holds.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

/**
 * Binds the article detail screen: back and share buttons, the article title from
 * viewModel.bean, and the WebView the fragment loads the article into.
 */
public class FragmentArtDetailBindingImpl extends FragmentArtDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the WebView has an id; the back button, title and share button take slots 1 to 3
        // without ids, and slot 0 is the root.
        sViewsWithIds.put(R.id.webView, 4);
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

    public FragmentArtDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers the root, the three views at slots 1 to 3 and the WebView at slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentArtDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which executeBindings uses for viewModel.bean.
        super(bindingComponent, root, 1
            , (android.webkit.WebView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
                // 0x4 is the catch-all bit; both masks in executeBindings include it, so a full
                // invalidate rebinds the title and both click commands.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.imagination.art.detail.ArtDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.main.imagination.art.detail.ArtDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 forces the click commands and the title to be re-read; the notify lets
            // observers of this binding's viewModel property react.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the bean field registered in executeBindings; changes on any other
                // slot are ignored.
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.ArtBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.ArtBean> ViewModelBean, int fieldId) {
        // Only a whole-object change counts: ObservableField.set notifies with BR._all, so
        // replacing the ArtBean lands here. Returning true makes the base binding schedule a
        // rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.main.imagination.art.detail.ArtDetailViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShareCommand = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.ArtBean> viewModelBean = null;
        com.drabelix.android.bean.ArtBean viewModelBeanGet = null;
        java.lang.String viewModelBeanTitle = null;

        // 0x7 matches any change; the nested tests split the work so a bean-only change skips
        // re-reading the commands.
        if ((dirtyFlags & 0x7L) != 0) {

            // The commands depend only on which view model is set, so only 0x2 or 0x4 re-reads
            // them.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                        // read viewModel.shareCommand
                        viewModelShareCommand = viewModel.shareCommand;
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    // Registering even when viewModelBean is null drops the listener on the
                    // previous field, so an old view model's bean no longer triggers rebinds.
                    updateRegistration(0, viewModelBean);

                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }

                    // A null view model, bean field or ArtBean leaves the title null, and that
                    // null is passed on to the TextView.
                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().getTitle()
                        viewModelBeanTitle = viewModelBeanGet.getTitle();
                    }
            }
        }
        // Example: bean.set(newArt) sets only 0x1, and 0x1 & 0x6 is 0, so the click handlers are
        // left as they were; the null command locals are never applied.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelShareCommand, false);
        }
        // Any of the three bits refreshes the title, including the bean-only case 0x1.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBeanTitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
