/*
 * Keeps the art item views in step with an ArtItemViewModel through a bit mask of dirty flags.
 * setViewModel, invalidateAll and the change callbacks of the two observed fields (releaseTime and
 * bean) only set bits and request a rebind. executeBindings later takes the bits and rewrites just
 * the views whose inputs changed. While it reads the model, it also re-registers listeners on
 * whichever ObservableField objects the model currently holds, so later set() calls on those
 * fields come back through onFieldChange.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;

public class LayArtItemBindingImpl extends LayArtItemBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every view this binding needs is found by its binding tag, not by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;

    public LayArtItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array from the tagged views: slot 0 is the root LinearLayout,
        // 1 the CardView, 2 the cover, 3 the title, 4 the update time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayArtItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 holds releaseTime and slot 1 holds bean,
        // matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the marker tags that mapBindings used to find the views, so the views no longer
        // carry them.
        this.ivCover.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvTitleArtistic.setTag(null);
        this.tvUpdateTime.setTag(null);
        setRootTag(root);
        // Sets the first bind in motion so the views are filled even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in every mask that executeBindings tests (0xc, 0xd and 0xe), so a
                // full invalidation rewrites every bound view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means a change has been recorded that executeBindings has not yet
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id leaves the binding unchanged and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.imagination.art.ArtItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.imagination.art.ArtItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is also in the 0xc, 0xd and 0xe masks, so replacing the model re-reads the
            // click command, releaseTime and bean.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for
        // releaseTime and 1 for bean.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReleaseTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.ArtBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReleaseTime(androidx.databinding.ObservableField<java.lang.String> ViewModelReleaseTime, int fieldId) {
        switch (fieldId) {
            // Only a change reported for the whole field (BR._all) marks it dirty; any other
            // property id is ignored and returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.ArtBean> ViewModelBean, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and is applied on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReleaseTimeGet = null;
        com.drabelix.android.bean.ArtBean viewModelBeanGet = null;
        java.lang.String viewModelBeanGetImageBig = null;
        java.lang.String viewModelBeanGetTitle = null;
        com.drabelix.android.ui.main.imagination.art.ArtItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<com.drabelix.android.bean.ArtBean> viewModelBean = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelReleaseTime = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // itemClickCommand is a plain field with no listener, so it is re-read only when
                // the model is replaced (0x4) or everything is invalidated (0x8).
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.itemClickCommand
                        viewModelItemClickCommand = viewModel.itemClickCommand;
                    }
                }
                // Example: releaseTime.set fires BR._all and sets 0x1; 0x1 & 0xd is nonzero but
                // 0x1 & 0xe and 0x1 & 0xc are zero, so only tvUpdateTime is rewritten.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.releaseTime
                            viewModelReleaseTime = viewModel.releaseTime;
                        }
                        // Moves the slot 0 listener to the model's current releaseTime, or removes
                        // it when the model or field is null.
                        updateRegistration(0, viewModelReleaseTime);


                        if (viewModelReleaseTime != null) {
                            // read viewModel.releaseTime.get()
                            viewModelReleaseTimeGet = viewModelReleaseTime.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bean
                            viewModelBean = viewModel.bean;
                        }
                        updateRegistration(1, viewModelBean);


                        if (viewModelBean != null) {
                            // read viewModel.bean.get()
                            viewModelBeanGet = viewModelBean.get();
                        }


                        // A null model, field or bean leaves the title and image URL null, and
                        // those nulls are still passed to the views below.
                        if (viewModelBeanGet != null) {
                            // read viewModel.bean.get().getTitle()
                            viewModelBeanGetTitle = viewModelBeanGet.getTitle();
                            // read viewModel.bean.get().getImageBig()
                            viewModelBeanGetImageBig = viewModelBeanGet.getImageBig();
                        }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The cover and the title depend only on bean, so they share the 0xe mask.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivCover, viewModelBeanGetImageBig, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleArtistic, viewModelBeanGetTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The click handler is attached to the CardView; the false argument is passed straight
            // to the adapter.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelItemClickCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdateTime, viewModelReleaseTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.releaseTime
        flag 1 (0x2L): viewModel.bean
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
